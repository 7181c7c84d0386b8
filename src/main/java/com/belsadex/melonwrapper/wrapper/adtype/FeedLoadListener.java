/*
 * Receives the result of a feed ad request. On an error or an empty result it runs the failure
 * callback and reports a failed status. Otherwise it takes the first ad, attaches a
 * FeedRenderListener carrying both callbacks, and starts rendering.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger;

public final class FeedLoadListener implements TTAdNative.FeedAdListener {
    public final Function0<Unit> failCallback;
    public final FeedWrapper feedWrapper;
    public final Function0<Unit> showCallback;


    public FeedLoadListener(final Function0<Unit> callback, final FeedWrapper feedWrapper, final Function0<Unit> callback2) {
        this.failCallback = callback;
        this.feedWrapper = feedWrapper;
        this.showCallback = callback2;
    }

    @Override
    public final void onError(final int n, final String s) {
        Logger.logAd("ToolAd信息流加载失败" + n + ' ' + s);
        this.failCallback.invoke();
        this.feedWrapper.reportStatus("信息流请求失败");
    }

    @Override
    public final void onFeedAdLoad(final List<TTFeedAd> list) {
        // Null and empty lists are treated alike, as a load that returned no ad.
        final boolean b = list == null || list.isEmpty() != false;
        final FeedWrapper feedWrapper = this.feedWrapper;
        final Function0<Unit> callback = this.failCallback;
        if (b) {
            Logger.logAd("ToolAd信息流加载成功没广告");
            this.failCallback.invoke();
            feedWrapper.reportStatus("信息流请求失败");
        }
        else {
            Logger.logAd("ToolAd信息流加载成功");
            // Only the first ad is used; any further ads in the list are left unused.
            final TTFeedAd ttFeedAd = list.get(0);
            feedWrapper.getClass();
            // The render listener must be attached before render() so that the render result and
            // the later show reach it.
            ttFeedAd.setExpressRenderListener(new FeedRenderListener(ttFeedAd, feedWrapper, callback, this.showCallback));
            if (ttFeedAd.getMediationManager().isReady()) {
                ttFeedAd.render();
            }
            else {
                // When mediation is not ready, rendering never starts and the request ends as a
                // failure.
                callback.invoke();
                Logger.logAd("ToolAd信息流渲染失败SDK没有准备好");
                feedWrapper.reportStatus("信息流请求失败SDK没有准备好");
            }
        }
    }

}
