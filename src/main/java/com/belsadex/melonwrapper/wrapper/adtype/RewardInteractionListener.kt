/*
 * Implements TTRewardVideoAd.RewardAdInteractionListener by logging events and calling the
 * matching lambda. Show calls onShown and then sends a status report through host. Close, video
 * completion and video error map to onClosed, onComplete and onFailed. Bar clicks and skips are
 * only logged.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Forwards the events of a shown reward video to the caller's callbacks. mHasShowDownloadActive is
 * the flag box that RewardAdListener shares with it for the ad's lifetime.
 */
class RewardInteractionListener(
    private val onShown: () -> Unit,
    private val host: RewardWrapper,
    private val mHasShowDownloadActive: Ref.BooleanRef,
    private val onRewarded: () -> Unit,
    private val onComplete: () -> Unit,
    private val onFailed: () -> Unit,
    private val onClosed: () -> Unit,
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        Logger.log("ToolAd激励视频显示")
        // The caller's callback runs first, and only then does host.reportStatus send the show
        // status.
        onShown()
        host.reportStatus("激励视频请求显示")
    }

    override fun onAdVideoBarClick() {
        Logger.log("ToolAd激励视频点击")
    }

    override fun onAdClose() {
        Logger.log("ToolAd激励视频关闭")
        onClosed()
    }

    override fun onVideoComplete() {
        onComplete()
    }

    override fun onVideoError() {
        Logger.log("ToolAd激励视频播放失败")
        onFailed()
    }

    override fun onSkippedVideo() {
        Logger.log("ToolAd激励视频跳过")
    }

    // The reward is granted only when the SDK says it is valid.
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        Logger.log("ToolAd激励视频奖励:$isRewardValid")
        // An invalid reward is logged but triggers nothing, and rewardType and extraInfo are never
        // read.
        if (isRewardValid) onRewarded()
    }
}
