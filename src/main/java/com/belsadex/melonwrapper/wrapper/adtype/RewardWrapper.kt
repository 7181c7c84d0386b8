package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.repository.AdConfigRepository
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

/**
 * 处理广告请求
 */
class RewardWrapper(val activity: AppCompatActivity) {
    // Each wrapper creates its own repository instance.
    private val reportRepository by lazy { AdConfigRepository() }

    /**
     * The reward code id from the app config; the slot asks for vertical orientation, unmuted, at
     * full volume.
     */
    private val rewardSlot by lazy {
        AdSlot.Builder()
            .setCodeId(AdWrapperInit.getInstance().adConfig.rewardId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder().setMuted(false).setVolume(1f).setBidNotify(true).build()
            )
            .build()
    }

    /**
     * Parameters, in order: show, the caller's continue callback, close, fail. The request status
     * is reported before loading, so it is sent even if the load never calls back.
     */
    fun loadReward(callback: () -> Unit, callback2: () -> Unit, callback3: () -> Unit, callback4: () -> Unit) {
        // no-op, for the listener's onComplete
        val skip: () -> Unit = {}
        Logger.logAd("ToolAd激励视频请求")
        reportStatus("激励视频请求")
        // A new TTAdNative is created for each request and bound to this wrapper's activity.
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The listener takes the fail callback first. Its argument order differs from this
        // method's.
        val rewardAdListener = RewardAdListener(callback4, this, callback, callback3, callback2, skip)
        adNative.loadRewardVideoAd(rewardSlot, rewardAdListener)
    }

    /**
     * Reports a reward ad's cpm and totalCpm, tagged with channel, package and device brand and
     * model, on the process scope.
     */
    fun reportCpm(
            sdkName: String,
            adType: Int,
            cpm: Int,
            totalCpm: Int
    ) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val androidId = AdRequestPreference.getInstance().getString()
            // The response is collected with an empty handler, so its content is ignored.
            reportRepository.reportAdCpm(
                    ReportAdCpmParams(
                        AdWrapperInit.getInstance().adConfig.channel,
                        AdWrapperInit.getInstance().adConfig.appPackageName,
                        androidId,
                        Build.BRAND,
                        Build.MODEL,
                        sdkName,
                        adType,
                        cpm,
                        totalCpm
                    )
            ).collectLatest {}
        }
    }

    /**
     * reportStatus用于报告广告请求的当前状态
     *
     * @param status 当前广告请求的状态描述
     */
    fun reportStatus(status: String) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val androidId = AdRequestPreference.getInstance().getString()
            reportRepository.submitFeedBack(
                    AdFeedBackParams(
                        appPackageName = AdWrapperInit.getInstance().adConfig.appPackageName,
                        appName = AdWrapperInit.getInstance().adConfig.appName,
                        androidId = androidId,
                        status = status
                    )
            ).collectLatest {}
        }
    }
}
