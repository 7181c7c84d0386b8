/*
 * Follows a rendered feed ad onto the screen. A successful render swaps the ad view into the
 * wrapper's container, and a failed one runs the failure callback. When the ad is shown, it runs
 * the show callback and adds the shown ad's eCPM to the running "total_cpm", which interstitial
 * ads share. It sends both values off on a background coroutine and then reports the shown status.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.belsadex.melonwrapper.storage.AdRequestPreference;
import com.belsadex.melonwrapper.utils.WrapperUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import logging.Logger;

public final class FeedRenderListener implements MediationExpressRenderListener {
    public final TTFeedAd feedAd;
    public final FeedWrapper feedWrapper;
    public final Function0<Unit> failCallback;
    public final Function0<Unit> showCallback;


    public FeedRenderListener(final TTFeedAd feedAd, final FeedWrapper feedWrapper, final Function0<Unit> callback, final Function0<Unit> callback2) {
        this.feedAd = feedAd;
        this.feedWrapper = feedWrapper;
        this.failCallback = callback;
        this.showCallback = callback2;
    }

    @Override
    public final void onAdClick() {
        Logger.logAd("ToolAd信息流点击");
    }

    @Override
    public final void onAdShow() {
        Logger.logAd("ToolAd信息流显示");
        // The show callback runs before any eCPM work, so it fires even when no eCPM info is
        // available.
        this.showCallback.invoke();
        final MediationBaseManager mediationManager = this.feedAd.getMediationManager();
        final FeedWrapper feedWrapper = this.feedWrapper;
        if (mediationManager != null) {
            final MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                //将ecpm转换成数字类型上报
                final String ecpm = showEcpm.getEcpm();
                // The eCPM arrives as a string. Null or unparseable text gives 0, and a decimal is
                // truncated toward zero, so "12.7" becomes 12 and "abc" becomes 0.
                final Float ecpmValue = ecpm != null ? StringsKt.toFloatOrNull(ecpm) : null;
                final int i = (int)(ecpmValue == null ? 0.0f : ecpmValue);
                Logger.logAd("ToolAd信息流CPM---" + i + "--" + showEcpm.getSdkName());
                final int type = WrapperUtils.AdType.FEED.getType();
                final String sdkName = showEcpm.getSdkName();
                // Throws NullPointerException when the SDK name is null, which skips the total
                // update and both reports below.
                Intrinsics.checkNotNullExpressionValue(sdkName, "ecpmInfo.sdkName");
                // Reads the stored total, adds to it and saves it back; with a stored 100 and an
                // ad at 12, the saved and reported total is 112. The interstitial listener updates
                // the same "total_cpm" key.
                final int totalCpm = AdRequestPreference.getInstance().getTotalCpm() + i;
                AdRequestPreference.getInstance().saveValue(totalCpm, "total_cpm");
                Logger.log("======ToolAdReport上报CPM---cpm:" + i + "---total:" + totalCpm + "--sdkName:" + sdkName + "--adType:" + type);
                // Launched in the process-wide lifecycle scope on the IO dispatcher, so the report
                // is not cancelled when the activity goes away and does not block the callback
                // thread.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> FeedWrapperReportsKt.reportFeedCpm(sdkName, type, i, totalCpm, feedWrapper, continuation)
                );

            }
        }
        // Runs whether or not eCPM info was present.
        feedWrapper.reportStatus("信息流请求显示");
    }

    @Override
    public final void onRenderFail(final View view, final String s, final int i) {
        Logger.logAd("ToolAd信息流渲染失败" + s + ' ' + i);
        this.failCallback.invoke();
        this.feedWrapper.reportStatus("信息流请求渲染失败");
    }

    @Override
    public final void onRenderSuccess(final View view, final float n, final float n2, final boolean b) {
        Logger.logAd("ToolAd信息流渲染成功");
        final View adView = this.feedAd.getAdView();
        Intrinsics.checkNotNullExpressionValue(adView, "feedAd.adView");
        final FeedWrapper feedWrapper = this.feedWrapper;
        final ViewGroup container = feedWrapper.container;
        // Any previous content is cleared first so the container holds only this ad. With no
        // container set, the view is not shown, but success is still reported.
        if (container != null) {
            container.removeAllViews();
        }
        final ViewGroup container2 = feedWrapper.container;
        if (container2 != null) {
            container2.addView(adView);
        }
        feedWrapper.reportStatus("信息流请求渲染成功");
    }
}
