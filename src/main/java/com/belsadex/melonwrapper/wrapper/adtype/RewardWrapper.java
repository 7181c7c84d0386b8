package com.belsadex.melonwrapper.wrapper.adtype;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlinx.coroutines.b0_2;
import logging.Logger;

/**
 * 处理广告请求
 */
public final class RewardWrapper {
    public final AppCompatActivity activity;
    public final q2.b reportRepository = kotlin.a_2.c(RewardWrapper$reportRepository$2.INSTANCE);
    public final q2.b rewardSlot = kotlin.a_2.c(RewardWrapper$rewardSlot$2.INSTANCE);

    public RewardWrapper(AppCompatActivity activity) {
        o2.a_2.j(activity, "activity");
        this.activity = activity;
    }

    /**
     * Parameters, in order: show, the caller's continue callback, close, fail. The request status
     * is reported before loading, so it is sent even if the load never calls back.
     */
    public static void loadReward(RewardWrapper wrapper, z2.a_2 callback, z2.a_2 callback2, z2.a_2 callback3, z2.a_2 callback4) {
        RewardWrapper$loadReward$2 skip = RewardWrapper$loadReward$2.INSTANCE;
        wrapper.getClass();
        o2.a_2.j(skip, "skip");
        Logger.logAd("ToolAd激励视频请求");
        wrapper.reportStatus("激励视频请求");
        // A new TTAdNative is created for each request and bound to this wrapper's activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(wrapper.activity);
        AdSlot adSlot = (AdSlot) wrapper.rewardSlot.getValue();
        // The listener takes the fail callback first. Its argument order differs from this
        // method's.
        RewardLoadListener rewardAdListener = new RewardLoadListener(callback4, wrapper, callback, skip, callback2, callback3);
        adNative.loadRewardVideoAd(adSlot, rewardAdListener);
    }

    /**
     * reportStatus用于报告广告请求的当前状态
     *
     * @param status 当前广告请求的状态描述
     */
    public final void reportStatus(String status) {
        h0.b.v(
                LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                b0_2.b,
                null,
                new RewardWrapper$reportStatus$1(status, this, null),
                2
        );
    }


    public final AppCompatActivity getActivity() {
        return this.activity;
    }
}
