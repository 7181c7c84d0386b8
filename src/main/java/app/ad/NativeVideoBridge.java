/*
 * Lets the mediation layer drive video reporting for a native ad. Calls arriving through the
 * Bridge interface are routed by code to the start and finish reports, which forward to the
 * wrapped ad. Every other report method does nothing, and the video URL and value set are null.
 */
package app.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.kwad.sdk.api.KsNativeAd;

/**
 * 原生单图及视频广告回调桥类
 * 实现了自定义视频的 IMediationCustomizeVideo 接口
 */
public final class NativeVideoBridge implements Bridge, IMediationCustomizeVideo {

    public final KsNativeAd nativeAd;

    public NativeVideoBridge(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // Only codes 8165 and 8168 are acted on; any other code is ignored, and every call returns
        // null whatever class is requested.
        if (i == 8165) {
            reportVideoStart();
        } else if (i == 8168) {
            reportVideoFinish();
        }
        return null;
    }

    @Override
    public final String getVideoUrl() {
        return null;
    }

    @Override
    public final void reportVideoAutoStart() {
    }

    @Override
    public final void reportVideoBreak(long j) {
    }

    @Override
    public final void reportVideoContinue(long j) {
    }

    @Override
    public final void reportVideoError(long j, int i, int i2) {
    }

    @Override
    public final void reportVideoFinish() {
        KsNativeAd ksNativeAd = this.nativeAd;
        // A null ad makes both forwarding reports do nothing.
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public final void reportVideoPause(long j) {
    }

    @Override
    public final void reportVideoStart() {
        KsNativeAd ksNativeAd = this.nativeAd;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayStart();
        }
    }

    @Override
    public final void reportVideoStartError(int i, int i2) {
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
