/*
 * Holds what one path-B native ad needs later: its request, the SDK ad, the loader and the
 * context. All of these are fixed at construction and never change. It has no behaviour of its
 * own.
 */
package app.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.kwad.sdk.api.KsNativeAd;

/**
 * The native ad of a path-B load, as reported to the request's adLoader.
 */
public final class KsNativeAdHolder {
    public final KsNativeAdRequest request;
    public final KsNativeAd nativeAd;
    public final KsNativeLoader loader;
    public final Context context;

    public KsNativeAdHolder(KsNativeAdRequest request, KsNativeAd nativeAd, KsNativeLoader loader, Context context) {
        this.request = request;
        this.nativeAd = nativeAd;
        this.loader = loader;
        this.context = context;
    }
}
