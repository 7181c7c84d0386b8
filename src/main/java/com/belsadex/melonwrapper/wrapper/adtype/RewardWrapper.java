/*
 * Starts rewarded-video requests for one activity. loadReward reports a request status and builds
 * an ad loader from the activity. It loads with a slot that is built once and reused. The outcome
 * is left to a RewardAdListener, which gets the caller's callbacks and a fixed skip callback.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belsadex.melonwrapper.http.repository.AdConfigRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import logging.Logger;

/**
 * 处理广告请求
 */
public final class RewardWrapper {
    public final AppCompatActivity activity;
    public final Lazy<AdConfigRepository> reportRepository = LazyKt.lazy(RewardReportRepositoryProvider.INSTANCE);
    public final Lazy<AdSlot> rewardSlot = LazyKt.lazy(RewardSlotProvider.INSTANCE);

    public RewardWrapper(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * From WrapperManager.showRewardAd, these arrive as the show callback, the caller's callback,
     * the close callback and that same caller's callback again. The listener takes them in the
     * order callback4, wrapper, callback, callback3, callback2, skip.
     */
    public static void loadReward(RewardWrapper wrapper, Function0<Unit> callback, Function0<Unit> callback2, Function0<Unit> callback3, Function0<Unit> callback4) {
        RewardLoadRewardCallback skip = RewardLoadRewardCallback.INSTANCE;
        wrapper.getClass();
        Intrinsics.checkNotNullParameter(skip, "skip");
        Logger.logAd("ToolAd激励视频请求");
        // Reported before the load starts, so every request is recorded even if loading fails.
        wrapper.reportStatus("激励视频请求");
        // A new loader is created on each call, tied to the activity this wrapper was built with.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(wrapper.activity);
        AdSlot adSlot = wrapper.rewardSlot.getValue();
        RewardAdListener rewardAdListener = new RewardAdListener(callback4, wrapper, callback, callback3, callback2, skip);
        adNative.loadRewardVideoAd(adSlot, rewardAdListener);
    }

    /**
     * reportStatus用于报告广告请求的当前状态
     *
     * @param status 当前广告请求的状态描述
     */
    public final void reportStatus(String status) {
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> RewardWrapperReportStatusKt.reportStatus(this, status, continuation)
        );
    }


    public final AppCompatActivity getActivity() {
        return this.activity;
    }
}
