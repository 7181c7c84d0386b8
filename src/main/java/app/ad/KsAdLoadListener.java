/*
 * Loads a Kuaishou interstitial for a KsInterstitialAdapter. The SDK answers through adListener.
 * On success the first ad is stored in adapter.interstitialAd, gets this object as its interaction
 * listener, and the loader is told with the adapter and bridge. On failure, the SDK's code and
 * message go to the adapter's loader.
 */
package app.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * The interstitial load of a KsInterstitialAdapter: adListener takes the SDK's answer, keeps the ad
 * in the adapter and reports to its loader; the ad's show (1008), click (1009) and close (1014) go
 * to the bridge.
 */
public final class KsAdLoadListener implements KsInterstitialAd.AdInteractionListener {
    public final KsInterstitialAdapter adapter;
    public final MediationAdSlotValueSet slot;
    public final Bridge bridge;
    /**
     * An inner listener, so that this object's own interface can handle the ad's interactions.
     */
    public final KsLoadManager.InterstitialAdListener adListener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            adapter.loader.notifyAdFailed(code, msg);
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            // A null list, an empty list or a null first entry becomes failure 80001.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                adapter.loader.notifyAdFailed(80001, "请求成功，但无广告可用");
                return;
            }
            // The ad is stored before success is reported, so the adapter already holds it when
            // the loader reacts.
            adapter.interstitialAd = ads.get(0);
            // KsAdLoadListener.this is the outer object, so show, click and dismiss reach the
            // bridge calls below.
            adapter.interstitialAd.setAdInteractionListener(KsAdLoadListener.this);
            // The loader receives the adapter as the ad, not the Kuaishou object.
            adapter.loader.notifyAdSuccess(adapter, bridge);
        }
    };

    public KsAdLoadListener(KsInterstitialAdapter adapter, MediationAdSlotValueSet slot, Bridge bridge) {
        this.adapter = adapter;
        this.slot = slot;
        this.bridge = bridge;
    }

    @Override
    public void onAdShow() {
        bridge.call(1008, null, Void.class);
    }

    @Override
    public void onAdClicked() {
        bridge.call(1009, null, Void.class);
    }

    @Override
    public void onPageDismiss() {
        // A page dismiss is reported as a close (1014).
        bridge.call(1014, null, Void.class);
    }
}
