/*
 * Loads one Kuaishou reward video for GroMore's reward loader and relays its playback. The
 * listener field receives the SDK's load answer. On failure it calls notifyAdFailed; on success it
 * keeps the first ad, subscribes this object to it, and reports this object together with the
 * bridge. After that, showAd plays the kept ad, and the ad's own callbacks drive the bridge calls
 * and the rewarded flag.
 */
package app.ad;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * A Kuaishou reward video: listener takes the SDK's answer and reports to the loader; the video's
 * start (1008), click (1009) and close (1014) go to the bridge, and a verified reward sets rewarded.
 */
public final class RewardVideoLoader implements KsRewardVideoAd.RewardAdInteractionListener {
    public final KsRewardLoader loader;
    public final MediationAdSlotValueSet slot;
    public final Bridge bridge;
    public final boolean bidding;
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Declared volatile so that a write from an SDK callback is seen by a reader on any thread.
     * This class only ever sets it to true and never resets it.
     */
    public volatile boolean rewarded;
    /**
     * No method in this class starts a load, so whoever starts one must pass this field to the
     * load manager as the listener.
     */
    public final KsLoadManager.RewardVideoAdListener listener = new KsLoadManager.RewardVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            loader.notifyAdFailed(code, msg);
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
            // A null list, an empty list or a null first element all count as failure even though
            // the request itself succeeded. When several ads arrive, only the first is kept.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                loader.notifyAdFailed(80001, "请求成功，但无广告可用");
                return;
            }
            rewardVideoAd = ads.get(0);
            // RewardVideoLoader.this is required here, because a plain this would refer to the
            // anonymous listener.
            rewardVideoAd.setRewardAdInteractionListener(RewardVideoLoader.this);
            loader.notifyAdSuccess(RewardVideoLoader.this, bridge);
        }
    };

    public RewardVideoLoader(KsRewardLoader loader, MediationAdSlotValueSet slot, Bridge bridge, boolean bidding) {
        this.loader = loader;
        this.slot = slot;
        this.bridge = bridge;
        this.bidding = bidding;
    }

    public void showAd(Activity activity) {
        // Before a successful load, or with a null activity, this silently does nothing.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void onVideoPlayStart() {
        bridge.call(1008, null, Void.class);
    }

    @Override
    public void onAdClicked() {
        bridge.call(1009, null, Void.class);
    }

    @Override
    public void onPageDismiss() {
        bridge.call(1014, null, Void.class);
    }

    @Override
    public void onRewardVerify() {
        rewarded = true;
    }

    /**
     * Play end is not forwarded; rewarded is set only through onRewardVerify.
     */
    @Override
    public void onVideoPlayEnd() {
    }
}
