/*
 * Wraps a GDT interstitial and acts as its own listener. loadAd creates the ad with this as the
 * listener and starts the load. Success passes this object and mGMAd to the loader, and a failure
 * passes on the GDT error code and message. Show, click, close and leaving the app become fixed
 * calls on mGMAd. Render, cache and open events are not reported.
 */
package ads.mediation.adapter;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT interstitial for the loader's slot. It listens to its own ad: the load result goes to the
 * loader, show (1008), click (1009), close (1014) and leaving the app (1016) to mGMAd.
 */
public class InterstitialAd implements UnifiedInterstitialADListener {
    public final MediationAdLoader loader;
    public final Caller mGMAd;
    /**
     * Stays null until loadAd, and getCpm gives 0 while it is null.
     */
    public UnifiedInterstitialAD ad;

    public InterstitialAd(MediationAdLoader loader) {
        this.loader = loader;
        this.mGMAd = loader.getGMBridge();
    }

    public double getCpm() {
        // Negative eCPM is clamped, so -3 reads as 0.0.
        return ad != null ? Math.max(ad.getECPM(), 0) : 0;
    }

    public void loadAd(Context context) {
        // Passing this as the listener sends every callback below back into this object.
        ad = new UnifiedInterstitialAD(context, loader.getAdnId(), this);
        ad.loadAD();
    }

    @Override
    public void onADReceive() {
        // The loader receives this wrapper as the ad, not the GDT object.
        loader.notifyAdSuccess(this, mGMAd);
    }

    @Override
    public void onNoAD(AdError error) {
        loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        mGMAd.call(1008, null, Void.class);
    }

    @Override
    public void onADClicked() {
        mGMAd.call(1009, null, Void.class);
    }

    @Override
    public void onADClosed() {
        mGMAd.call(1014, null, Void.class);
    }

    @Override
    public void onADLeftApplication() {
        mGMAd.call(1016, null, Void.class);
    }

    /**
     * The four empty callbacks below send nothing to GroMore.
     */
    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }
}
