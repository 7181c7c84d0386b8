/*
 * Returns the wrapped native ad's video width, or 0 when no native ad is set, so callers can read
 * it through an executor or a future.
 */
package app.ad;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoWidthCallable implements Callable {
    public final KsNativeAdWrapper owner;

    public VideoWidthCallable(KsNativeAdWrapper ksNativeAdWrapper) {
        this.owner = ksNativeAdWrapper;
    }

    @Override
    public final Object call() {
        KsNativeAd nativeAd = this.owner.nativeAd;
        return nativeAd != null ? nativeAd.getVideoWidth() : 0;
    }
}
