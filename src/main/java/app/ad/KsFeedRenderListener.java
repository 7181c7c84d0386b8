/*
 * Finishes the render step of a KsFeedAdWrapper. A render failure goes to the host's adLoader. A
 * success builds the feed view and then reports the wrapper and its mediation ad.
 */
package app.ad;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {

    public final KsFeedAdWrapper feedAd;

    public KsFeedRenderListener(KsFeedAdWrapper feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        feedAd.host.adLoader.notifyAdFailed(code, msg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        // 取可用的 context 生成 feed view，然后回调成功
        Context ctx = feedAd.host.contextRef.get();
        // If contextRef yields null, the context falls back to the rendered view's context.
        if (ctx == null && view != null) {
            ctx = view.getContext();
        }
        if (feedAd.ksFeedAd != null && ctx != null) {
            feedAd.feedView = feedAd.ksFeedAd.getFeedView(ctx);
        }
        // Success is reported even when feedView was not built, which happens when the ad or both
        // contexts are null.
        feedAd.host.adLoader.notifyAdSuccess(feedAd, feedAd.mGMAd);
    }
}
