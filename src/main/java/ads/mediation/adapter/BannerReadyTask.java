/*
 * Answers whether a banner can be shown, returning one of the SDK's two ready-status constants as
 * the Callable result.
 */
package ads.mediation.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

public final class BannerReadyTask implements Callable {
    public final BannerAd bannerAd;

    @Override
    public Object call() {
        // A missing view counts as not ready, and isValid is asked only when a view exists.
        boolean isValid = bannerAd.bannerView != null && bannerAd.bannerView.isValid();
        return isValid ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public BannerReadyTask(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
