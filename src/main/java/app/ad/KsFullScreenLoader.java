/*
 * Loads one Kuaishou full-screen video by the slot's numeric id, acting as both the SDK's load
 * listener and the video's interaction listener. loadAd starts the request, and then onError or
 * onFullScreenVideoAdLoad reports failure or success to the loader. On success the first ad is
 * stored and subscribed to. showAd works only after that success, and every forwarded event goes
 * through mGMAd, which is fetched once from the loader.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * A Kuaishou full-screen video for the loader's slot: the load result goes to the loader, the
 * video's start (1008), click (1009) and close (1014) to mGMAd.
 */
public final class KsFullScreenLoader implements KsLoadManager.FullScreenVideoAdListener,
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final MediationAdLoader loader;
    public final Caller mGMAd;
    public KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenLoader(MediationAdLoader loader) {
        this.loader = loader;
        // Fetched once here; every later event call goes to this same bridge object.
        this.mGMAd = loader.getGMBridge();
    }

    public void loadAd(Context context, MediationAdSlotValueSet slot) {
        long posId;
        try {
            // The ADN id must parse as a long. A null, empty or non-numeric id such as "12a"
            // throws, and the load fails with 80001 before any SDK call is made.
            posId = Long.valueOf(slot.getADNId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        // Passing this as the listener makes the answer arrive in onError or
        // onFullScreenVideoAdLoad.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(posId).build(), this);
    }

    public void showAd(Activity activity) {
        // Before a successful load, or with a null activity, this does nothing and reports no
        // failure.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void onError(int code, String msg) {
        loader.notifyAdFailed(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
        // A null list, an empty list or a null first element all count as failure even though the
        // request itself succeeded. When several ads arrive, only the first is kept.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            loader.notifyAdFailed(80001, "请求成功，但无广告可用");
            return;
        }
        fullScreenVideoAd = ads.get(0);
        // The ad is subscribed to before notifyAdSuccess, so the listener is in place before the
        // loader learns the ad is ready.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        loader.notifyAdSuccess(this, mGMAd);
    }

    @Override
    public void onVideoPlayStart() {
        mGMAd.call(1008, null, Void.class);
    }

    @Override
    public void onAdClicked() {
        mGMAd.call(1009, null, Void.class);
    }

    @Override
    public void onPageDismiss() {
        mGMAd.call(1014, null, Void.class);
    }

    /**
     * End of play and skip are not forwarded.
     */
    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
