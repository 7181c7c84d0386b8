/*
 * Requests a Kuaishou interstitial ad on behalf of a KsInterstitialLoader and can show it
 * afterwards. loadAd turns the loader's adn id into a position id, builds a KsScene, and gives the
 * SDK the listener held inside a KsAdLoadListener built from this adapter, the slot and a bridge.
 */
package app.ad;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;

public final class KsInterstitialAdapter {
    public final KsInterstitialLoader loader;

    public KsInterstitialAdapter(KsInterstitialLoader loader) {
        this.loader = loader;
    }

    public boolean adLoading;

    /** The loaded ad (set by KsAdLoadListener); destroy clears it. */
    public KsInterstitialAd interstitialAd;

    /**
     * Does nothing unless both interstitialAd and the activity are non-null, so a call made before
     * any ad is stored has no effect.
     */
    public final void showAd(Activity activity) {
        if (interstitialAd != null && activity != null) {
            interstitialAd.showInterstitialAd(activity);
        }
    }

    public final void loadAd(MediationAdSlotValueSet adSlot) {
        long posId;
        // If parsing throws for any reason, 80001 is reported and the method returns before any
        // scene or SDK call.
        try {
            posId = Long.valueOf(loader.getAdnId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        Bridge bridge = loader.getGMBridge();
        // The adapter passes itself in, which lets the listener reach this object's fields and its
        // loader.
        KsAdLoadListener adListener = new KsAdLoadListener(this, adSlot, bridge);
        MediationApiLog.i("TMe", "ks_KsInterstitialLoader loadAd");
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, adListener.adListener);
    }


}
