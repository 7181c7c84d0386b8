/*
 * Reports whether the loader's full-screen video ad can be shown, as a mediation ready-status
 * constant, and logs each check.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.concurrent.Callable;

public final class ReadyStatusCallable implements Callable {
    public final KsFullScreenLoader loader;

    public ReadyStatusCallable(KsFullScreenLoader ksFullScreenLoader) {
        this.loader = ksFullScreenLoader;
    }

    @Override
    public final Object call() {
        KsFullScreenLoader loader = this.loader;
        MediationApiLog.i("TMe", "ks_KsFullVideoLoader isReadyStatus");
        KsFullScreenVideoAd ad = loader.fullScreenVideoAd;
        // An ad is ready only when it has loaded and the SDK still reports it enabled; a null ad
        // counts as not ready.
        return ad != null && ad.isAdEnable() ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
