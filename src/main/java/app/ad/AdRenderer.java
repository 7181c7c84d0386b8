/*
 * Loads a Kuaishou splash ad and shows it in a container. loadSplashAd stores the slot and calls
 * load. load turns the slot's adn id into a numeric position id and asks the Kuaishou load manager
 * for a splash, with this as the listener. A successful load keeps the ad in splashAd and reports
 * this object to the loader; render then puts the ad's view into a container. A skip is not
 * reported.
 */
package app.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * A Kuaishou splash for the loader's slot: loadSplashAd (or load, for the slot already set) loads
 * it, render shows it in a container. The load result goes to the loader, the show (1008), click
 * (1009) and end (1014) to mGMAd.
 */
public final class AdRenderer implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final MediationAdLoader loader;
    public final Caller mGMAd;
    /**
     * load reads this field, so load must not run before a slot is set.
     */
    public MediationAdSlotValueSet slot;
    public KsSplashScreenAd splashAd;

    public AdRenderer(MediationAdLoader loader) {
        this.loader = loader;
        this.mGMAd = loader.getGMBridge();
    }

    public void loadSplashAd(MediationAdSlotValueSet slot) {
        this.slot = slot;
        load();
    }

    public void load() {
        long posId;
        try {
            // Any exception, whether from a non-numeric id or a null slot, is reported as failure
            // 80001, and the SDK is never called.
            posId = Long.valueOf(slot.getADNId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(posId).build(), this);
    }

    public void render(ViewGroup container) {
        // Does nothing until a load has succeeded, and does nothing for a null container.
        if (splashAd != null && container != null) {
            container.removeAllViews();
            // -1 for both sizes is MATCH_PARENT, so the splash fills the container; passing this
            // also routes the show events here.
            container.addView(splashAd.getView(container.getContext(), this), -1, -1);
        }
    }

    @Override
    public void onError(int code, String msg) {
        loader.notifyAdFailed(code, msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // A successful callback with a null ad is still reported as failure 80001.
        if (ad == null) {
            loader.notifyAdFailed(80001, "请求成功，但无广告可用");
            return;
        }
        // The ad is stored before success is reported, so render works as soon as the loader hears
        // of it.
        splashAd = ad;
        loader.notifyAdSuccess(this, mGMAd);
    }

    @Override
    public void onAdShowStart() {
        mGMAd.call(1008, null, Void.class);
    }

    @Override
    public void onAdClicked() {
        mGMAd.call(1009, null, Void.class);
    }

    @Override
    public void onAdShowEnd() {
        mGMAd.call(1014, null, Void.class);
    }

    @Override
    public void onSkippedAd() {
    }
}
