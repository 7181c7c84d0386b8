/*
 * Loads the interstitial in full-screen mode, using the InterstitialAd callbacks. It keeps its GDT
 * ad in interstitialAd, so the base class's ad field stays unset. The overridden getCpm therefore
 * reads interstitialAd instead.
 */
package ads.mediation.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * The full-screen form of InterstitialAd: it loads with loadFullScreenAD and is shown with
 * showFullScreenAD; the callbacks are InterstitialAd's.
 */
public final class InterstitialAdAdapter extends InterstitialAd {
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdAdapter(MediationAdLoader loader) {
        super(loader);
    }

    @Override
    public double getCpm() {
        // Before loadAd this gives 0; a negative eCPM such as -2 also gives 0.0.
        return interstitialAd != null ? Math.max(interstitialAd.getECPM(), 0) : 0;
    }

    @Override
    public void loadAd(Context context) {
        interstitialAd = new UnifiedInterstitialAD(context, loader.getAdnId(), this);
        // Passing this as the listener sends the load result and events to the inherited
        // callbacks.
        interstitialAd.loadFullScreenAD();
    }
}
