/*
 * Handles playback events of a shown full-screen interstitial. Closing runs the caller's callback,
 * which InterstitialLoadListener passes in as its own failure callback, so one function covers
 * both a failed request and a closed ad. On show, it reads the ad stored on the wrapper and
 * converts its eCPM to a whole number. It adds that to the shared "total_cpm", reports both values
 * in the background, then reports the shown status.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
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

public final class InterstitialInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final Function0<Unit> closeCallback;
    public final InterstitialWrapper interstitialWrapper;

    public InterstitialInteractionListener(final InterstitialWrapper interstitialWrapper, final Function0<Unit> callback) {
        this.interstitialWrapper = interstitialWrapper;
        this.closeCallback = callback;
    }
    // 广告关闭回调
    @Override
    public final void onAdClose() {
        Logger.logAd("ToolAd插屏关闭");
        // This is where the caller can continue after the interstitial.
        this.closeCallback.invoke();
    }
    // 广告视频条点击回调
    @Override
    public final void onAdVideoBarClick() {
    }
    // 广告显示回调
    @Override
    public final void onAdShow() {
        Logger.logAd("ToolAd插屏显示");
        final InterstitialWrapper interstitialWrapper = this.interstitialWrapper;
        // The ad is read from the wrapper, where InterstitialLoadListener stores it before
        // showing; if it is null, only the status below is reported.
        final TTFullScreenVideoAd interstitialAd = interstitialWrapper.interstitialAd;
        if (interstitialAd != null) {
            final MediationBaseManager mediationManager = interstitialAd.getMediationManager();
            if (mediationManager != null) {
                final MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm != null) {
                    final String ecpm = showEcpm.getEcpm();
                    final Float ecpmValue = ecpm != null ? StringsKt.toFloatOrNull(ecpm) : null;
                    // Same conversion as for feed ads: null or unparseable eCPM text counts as 0
                    // and decimals are truncated, so "8.9" adds 8.
                    final int i = (int)(ecpmValue == null ? 0.0f : ecpmValue);
                    final int type = WrapperUtils.AdType.INTERSTITIAL.getType();
                    final String sdkName = showEcpm.getSdkName();
                    Intrinsics.checkNotNullExpressionValue(sdkName, "ecpmInfo.sdkName");
                    // Adds to the same stored total the feed listener uses, so the reported total
                    // covers both ad kinds.
                    final int totalCpm = AdRequestPreference.getInstance().getTotalCpm() + i;
                    AdRequestPreference.getInstance().saveValue(totalCpm, "total_cpm");
                    Logger.log("======ToolAdReport上报CPM---cpm:" + i + "---total:" + totalCpm + "--sdkName" + sdkName + "--adType:" + type);
                    // Runs in the process lifecycle scope on IO, so the report outlives the
                    // activity and does not block the show callback.
                    BuildersKt.launch(
                            LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            (scope, continuation) -> InterstitialWrapperReportCpmKt.reportCpm(interstitialWrapper, sdkName, type, i, totalCpm, continuation)
                            );
                    Logger.logAd("ToolAd插屏CPM---" + i + "--" + showEcpm.getSdkName());
                }
            }
        }
        interstitialWrapper.reportStatus("插屏请求显示");
    }

    // 广告跳过视频回调
    @Override
    public final void onSkippedVideo() {
        Logger.logAd("ToolAd插屏跳过");
    }
    // 广告视频完成回调
    @Override
    public final void onVideoComplete() {
    }
}
