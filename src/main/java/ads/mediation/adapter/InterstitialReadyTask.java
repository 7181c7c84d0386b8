/*
 * Answers whether the interstitial can be shown, returning the ready constant only when an ad
 * reference exists and reports itself valid; once InterstitialActionTask has destroyed and cleared
 * the ad, this returns not ready.
 */
package ads.mediation.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

public final class InterstitialReadyTask implements Callable {
    public final InterstitialAd interstitialAd;

    @Override
    public Object call() {
        boolean isValid = interstitialAd.ad != null && interstitialAd.ad.isValid();
        return isValid ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public InterstitialReadyTask(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
