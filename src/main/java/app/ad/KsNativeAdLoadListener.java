/*
 * Handles native ad results for a KsNativeAdRequest. Errors and empty lists are reported to the
 * owner's adLoader as failures. The first non-null KsNativeAd is reported as a success, wrapped in
 * a KsNativeAdHolder and passed with the owner's context.
 */
package app.ad;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class KsNativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final KsNativeAdRequest owner;

    public KsNativeAdLoadListener(KsNativeAdRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String msg) {
        owner.adLoader.notifyAdFailed(code, msg);
    }

    @Override
    public final void onNativeAdLoad(List<KsNativeAd> list) {
        // Failure code 80001 is used for a null or empty list.
        if (list == null || list.isEmpty()) {
            owner.adLoader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        // 只取第一个非空广告
        KsNativeAd ad = null;
        for (KsNativeAd it : list) {
            if (it != null) {
                ad = it;
                break;
            }
        }
        // A list with only null entries returns without any success or failure call.
        if (ad == null) {
            return;
        }

        owner.adLoader.notifyAdSuccess(
                new KsNativeAdHolder(owner, ad, owner.nativeLoader, owner.context),
                owner.context
        );
    }
}
