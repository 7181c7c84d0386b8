/*
 * Relays the native ad's video playback callbacks to the KsNativeAdWrapper: start, completion and
 * error are forwarded, while pause, ready and resume are ignored.
 */
package app.ad;

import com.kwad.sdk.api.KsNativeAd;

public final class VideoPlayListenerAdapter implements KsNativeAd.VideoPlayListener {
    public final KsNativeAdWrapper owner;

    public VideoPlayListenerAdapter(KsNativeAdWrapper ksNativeAdWrapper) {
        this.owner = ksNativeAdWrapper;
    }

    @Override
    public final void onVideoPlayComplete() {
        this.owner.notifyOnVideoComplete();
    }

    @Override
    public final void onVideoPlayError(int i, int i2) {
        // Only the second code goes into the message text; the first is passed on as the error
        // code.
        String message = "Android MediaPlay Error Code :" + i2;
        this.owner.notifyOnVideoError(i, message);
    }

    @Override
    public final void onVideoPlayPause() {
    }

    @Override
    public final void onVideoPlayReady() {
    }

    @Override
    public final void onVideoPlayResume() {
    }

    @Override
    public final void onVideoPlayStart() {
        this.owner.notifyOnVideoStart();
    }
}
