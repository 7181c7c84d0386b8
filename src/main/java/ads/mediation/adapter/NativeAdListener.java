/*
 * Receives a native ad's event and video-playback callbacks on behalf of a VideoAdHolder. Video
 * lifecycle events from init through stop are only logged under the holder's tag, while exposure
 * and click are forwarded to the holder's mGMAd caller with codes 1008 and 1009. Errors, status
 * changes, pause, resume and completion are accepted and ignored.
 */
package ads.mediation.adapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdListener implements NativeADEventListener, NativeADMediaListener {
    public final VideoAdHolder adHolder;

    @Override
    public final void onVideoClicked() {
        MediationApiLog.i(adHolder.tag, "onVideoClicked");
    }

    @Override
    public final void onVideoInit() {
        MediationApiLog.i(adHolder.tag, "onVideoInit: ");
    }

    @Override
    public final void onVideoLoaded(int i) {
        // The int argument is not used; only the event is logged.
        MediationApiLog.i(adHolder.tag, "onVideoLoaded: ");
    }

    @Override
    public final void onVideoLoading() {
        MediationApiLog.i(adHolder.tag, "onVideoLoading: ");
    }

    @Override
    public final void onVideoReady() {
        MediationApiLog.i(adHolder.tag, "onVideoReady");
    }

    @Override
    public final void onVideoStart() {
        MediationApiLog.i(adHolder.tag, "onVideoStart");
    }

    @Override
    public final void onVideoStop() {
        MediationApiLog.i(adHolder.tag, "onVideoStop");
    }

    public NativeAdListener(VideoAdHolder videoAdHolder) {
        adHolder = videoAdHolder;
    }

    @Override
    public final void onADClicked() {
        // mGMAd is read into a local once, so the null check and the call use the same reference;
        // with no caller attached the click is dropped.
        Caller caller = adHolder.mGMAd;
        if (caller != null) {
            // The call passes null arguments and asks for a Void result.
            caller.call(1009, null, Void.class);
        }
    }

    @Override
    public final void onADError(AdError adError) {
        // ignored
    }

    @Override
    public final void onADExposed() {
        // Same pattern as the click: an exposure is forwarded only when a caller is attached.
        Caller caller = adHolder.mGMAd;
        if (caller != null) {
            caller.call(1008, null, Void.class);
        }
    }

    @Override
    public final void onADStatusChanged() {
        // ignored
    }

    @Override
    public final void onVideoCompleted() {
        // ignored
    }

    @Override
    public final void onVideoError(AdError adError) {
        // ignored
    }

    @Override
    public final void onVideoPause() {
        // ignored
    }

    @Override
    public final void onVideoResume() {
        // ignored
    }
}
