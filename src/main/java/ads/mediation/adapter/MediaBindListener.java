/*
 * Passes the bound media view's video events to the adapter: start, completion and error reach the
 * adapter's notices. Every other event is received and dropped, so pause, resume, loading and
 * click go unreported.
 */
package ads.mediation.adapter;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * The bound MediaView's video events, passed to the adapter's start, end and error notices; the
 * others need none.
 */
public final class MediaBindListener implements NativeADMediaListener {
    public final GdtNativeAdAdapter adapter;

    public MediaBindListener(GdtNativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoStart() {
        adapter.notifyOnVideoStart();
    }

    @Override
    public void onVideoCompleted() {
        adapter.notifyOnVideoComplete();
    }

    @Override
    public void onVideoError(AdError error) {
        // A null error is reported as code -1 with a null message.
        adapter.notifyOnVideoError(error != null ? error.getErrorCode() : -1, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int duration) {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoClicked() {
    }
}
