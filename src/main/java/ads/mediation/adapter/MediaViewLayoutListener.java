/*
 * Waits for the media view's first global layout, then binds it to the adapter's native ad, using
 * the adapter's video option and media listener.
 */
package ads.mediation.adapter;

import android.view.ViewTreeObserver;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;

/**
 * Binds the custom MediaView (method 6164) to the ad on its first layout, then stops listening.
 * kind is always 1 at the one caller.
 */
public final class MediaViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GdtNativeAdAdapter adapter;
    public final MediaView mediaView;
    public final int kind;

    public MediaViewLayoutListener(GdtNativeAdAdapter adapter, MediaView mediaView, int kind) {
        this.adapter = adapter;
        this.mediaView = mediaView;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes the bind happen at most once, even though layouts
        // repeat.
        mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (adapter.nativeAd != null) {
            // When the adapter has no video option, the bind uses a default-built VideoOption.
            adapter.nativeAd.bindMediaView(mediaView,
                    adapter.videoOption == null ? new VideoOption.Builder().build() : adapter.videoOption, adapter.mediaListener);
        }
    }
}
