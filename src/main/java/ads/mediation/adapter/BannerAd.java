/*
 * Loads a GDT banner for the loader's slot as soon as it is constructed. The banner id comes from
 * the loader's adn id, and mGMAd is taken from the loader's GroMore bridge. The price fields stay
 * at their defaults until the setters are called.
 */
package ads.mediation.adapter;

import android.app.Activity;

import app.ads.mediation.MediationListenerAdapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * A GDT banner for the loader's slot, loaded when made. MediationListenerAdapter kind 13 reports
 * its result once (notified) to the loader and its show, click and close to mGMAd.
 */
public final class BannerAd {
    public final MediationAdLoader loader;
    public final Caller mGMAd;
    public UnifiedBannerView bannerView;
    public boolean notified;
    /**
     * Starts at 0.0 until setCpm is called; getCpm returns it unchanged.
     */
    public double cpm;
    public String cpmLevel;

    public BannerAd(MediationAdLoader loader, Activity activity) {
        this.loader = loader;
        this.mGMAd = loader.getGMBridge();
        // The listener receives this object, so callbacks can read and set notified and the price
        // fields.
        this.bannerView = new UnifiedBannerView(activity, loader.getAdnId(), new MediationListenerAdapter(13, this));
        // Loading starts inside the constructor, after bannerView is set, so a callback never
        // finds the view missing.
        bannerView.loadAD();
    }

    public double getCpm() {
        return cpm;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(String cpmLevel) {
        this.cpmLevel = cpmLevel;
    }
}
