/*
 * Receives the result of an interstitial request and shows the ad as soon as it loads. A loaded ad
 * is stored on the wrapper and given an InterstitialInteractionListener. It is shown on the
 * wrapper's activity if its mediation manager is ready. A load error, a null ad or an unready
 * manager runs the failure callback and reports a failed status.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger;

public final class InterstitialLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final Function0<Unit> failCallback;
    public final InterstitialWrapper interstitialWrapper;

    // 构造函数，接收失败回调和插页Wrapper
    public InterstitialLoadListener(final InterstitialWrapper interstitialWrapper, final Function0<Unit> callback) {
        this.failCallback = callback;
        this.interstitialWrapper = interstitialWrapper;
    }
    // 广告加载失败回调
    @Override
    public final void onError(final int n, final String s) {
        Logger.logAd("ToolAd插屏加载失败" + n + ' ' + s);
        this.failCallback.invoke();
        this.interstitialWrapper.reportStatus("插屏请求失败");
    }
    // 广告加载完成回调
    @Override
    public final void onFullScreenVideoCached() {
    }
    // 广告加载成功回调
    @Override
    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
        final InterstitialWrapper interstitialWrapper = this.interstitialWrapper;
        final Function0<Unit> callback = this.failCallback;
        if (ttFullScreenVideoAd != null) {
            Logger.logAd("ToolAd插屏加载成功");
            // Stored before the interaction listener is attached, because that listener reads the
            // ad from the wrapper when the ad is shown.
            interstitialWrapper.interstitialAd = ttFullScreenVideoAd;
            final AppCompatActivity activity = interstitialWrapper.getActivity();
            interstitialWrapper.getClass();
            // The failure callback is reused as the close callback, so the caller hears from the
            // same function on failure and on close.
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new InterstitialInteractionListener(interstitialWrapper, callback));
            if (ttFullScreenVideoAd.getMediationManager().isReady()) {
                // Shows on the activity the wrapper was built with.
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
            else {
                Logger.logAd("ToolAd插屏mediationManagerNotReady：" + ttFullScreenVideoAd.getMediationManager().isReady());
                callback.invoke();
                interstitialWrapper.reportStatus("插屏请求失败SDK没有准备好");
            }
        }
        else {
            Logger.logAd("ToolAd插屏加载失败");
            callback.invoke();
            interstitialWrapper.reportStatus("插屏请求失败");
        }
    }
    // 广告加载完成回调
    @Override
    public final void onFullScreenVideoCached(final TTFullScreenVideoAd ttFullScreenVideoAd) {
    }
}
