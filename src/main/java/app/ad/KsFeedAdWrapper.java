/*
 * Ties one feed ad to its request, its context and the bridge fetched from the loader at
 * construction. Nothing happens until load is called. feedView stays null until a render listener
 * sets it. Both listeners receive this wrapper, and through it reach host, context and mGMAd.
 */
package app.ad;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.kwad.sdk.api.KsFeedAd;

/**
 * A Kuaishou feed ad of path B. load renders it (on the main thread); KsFeedRenderListener then
 * keeps its view and reports it, KsFeedInteractionListener sends its events to mGMAd.
 */
public final class KsFeedAdWrapper {
    public final KsNativeAdRequest host;
    public final KsFeedAd ksFeedAd;
    public final Caller mGMAd;
    public final Context context;
    public View feedView;

    public KsFeedAdWrapper(KsNativeAdRequest host, KsFeedAd ksFeedAd, KsNativeLoader loader, Context context) {
        this.host = host;
        this.ksFeedAd = ksFeedAd;
        this.mGMAd = loader.getGMBridge();
        this.context = context;
    }

    public void load() {
        // The interaction listener is attached first, so it is already in place when render
        // begins.
        ksFeedAd.setAdInteractionListener(new KsFeedInteractionListener(this));
        ksFeedAd.render(new KsFeedRenderListener(this));
    }
}
