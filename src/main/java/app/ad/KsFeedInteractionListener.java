/*
 * Relays Kuaishou feed ad click, show and dislike events to the mediation ad held by a
 * KsFeedAdWrapper, giving each event its own call code.
 */
package app.ad;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {

    public final KsFeedAdWrapper feedAd;

    public KsFeedInteractionListener(KsFeedAdWrapper feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public final void onAdClicked() {
        // mGMAd is read from the wrapper on every event rather than captured once, so later
        // assignments are seen. A null value drops the event.
        Caller mGMAd = feedAd.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1009, null, Void.class); // 点击
        }
    }

    @Override
    public final void onAdShow() {
        Caller mGMAd = feedAd.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1008, null, Void.class); // 曝光
        }
    }

    @Override
    public final void onDislikeClicked() {
        Caller mGMAd = feedAd.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1014, null, Void.class); // 关闭回调
        }
    }

    /**
     * Download tip dialog events are not passed on.
     */
    @Override
    public final void onDownloadTipsDialogShow() {
        // no-op
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
        // no-op
    }
}
