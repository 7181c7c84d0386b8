/*
 * Wraps one Kuaishou feed ad so that GroMore's native-ad bridge can use it. The constructor first
 * hands the loader and bridge to MediationNativeAd. It then makes itself the ad's interaction
 * listener, and only after that asks the ad for its view, once, keeping the result in feedView.
 * From then on the SDK's callbacks arrive here, and only show and click are passed on.
 */
package app.ad;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;

/**
 * A Kuaishou express feed ad as GroMore's native ad (path A): feedView is the ad's view; its shows
 * and clicks reach GroMore.
 */
public final class KsExpressFeedWrapper extends MediationNativeAd implements KsFeedAd.AdInteractionListener {
    public final KsFeedAd feedAd;
    public final MediationAdSlotValueSet slot;
    public final boolean loaded;
    public final View feedView;

    public KsExpressFeedWrapper(Context context, KsFeedAd feedAd, MediationAdSlotValueSet slot, Bridge bridge,
                                KsNativeLoader loader, boolean loaded) {
        super(loader, bridge);
        this.feedAd = feedAd;
        this.slot = slot;
        this.loaded = loaded;
        // The wrapper has to be the ad's listener for notifyOnShowAd and notifyOnClickAd to fire
        // at all, and it is registered before getFeedView is called.
        feedAd.setAdInteractionListener(this);
        this.feedView = feedAd.getFeedView(context);
    }

    @Override
    public void onAdClicked() {
        notifyOnClickAd();
    }

    @Override
    public void onAdShow() {
        notifyOnShowAd();
    }

    /**
     * Dislike and the download tips dialog are accepted and dropped; GroMore never hears of them.
     */
    @Override
    public void onDislikeClicked() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
