/*
 * Handles the result of a reward video load request. A null ad or an error calls onFailed and
 * reports a failure status through host. A loaded ad gets a RewardInteractionListener carrying the
 * same callbacks, and it is shown on host.activity only when its mediation manager is ready. After
 * showing, the ad's eCPM is added to a persisted running total, and both values are posted in an
 * IO coroutine on the process lifecycle scope.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.repository.AdConfigRepository
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.utils.WrapperUtils
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The callbacks go unchanged to each RewardInteractionListener, and onFailed is also called here
 * on load failure, so onFailed can come from either listener.
 */
class RewardAdListener(
    private val onFailed: () -> Unit,
    private val host: RewardWrapper,
    private val onShown: () -> Unit,
    private val onClosed: () -> Unit,
    private val onRewarded: () -> Unit,
    private val onComplete: () -> Unit,
) : TTAdNative.RewardVideoAdListener {
    override fun onError(
        code: Int,
        message: String?,
    ) {
        // onFailed runs before logging and the status report, so the caller hears of the failure
        // first.
        onFailed.invoke()
        Logger.log("ToolAd激励视频加载失败$code $message")
        host.reportStatus("激励视频请求 失败")
    }

    /**
     * Both cache callbacks do nothing; showing is driven only by onRewardVideoAdLoad.
     */
    override fun onRewardVideoCached() {
    }

    override fun onRewardVideoCached(adInfo: TTRewardVideoAd?) {
    }

    override fun onRewardVideoAdLoad(rewardAd: TTRewardVideoAd?) {
        if (rewardAd != null) {
            val ac: AppCompatActivity = host.activity
            // A new flag, starting false, is made for each loaded ad and shared only with that
            // ad's interaction listener.
            val mHasShowDownloadActive = Ref.BooleanRef()
            rewardAd.setRewardAdInteractionListener(
                RewardInteractionListener(
                    onShown,
                    host,
                    mHasShowDownloadActive,
                    onRewarded,
                    onComplete,
                    onFailed,
                    onClosed,
                ),
            )
            // When not ready, the ad is never shown, onFailed fires and the early return skips the
            // eCPM report.
            if (rewardAd.mediationManager.isReady) {
                rewardAd.showRewardVideoAd(ac)
            } else {
                Logger.log("ToolAd激励视频mediationManagerNotReady：" + rewardAd.mediationManager.isReady)
                onFailed.invoke()
                host.reportStatus("激励视频请求失败sdk没有准备好")
                return
            }
            Logger.log("ToolAd激励视频加载成功")
            // Add the eCPM of the shown ad to the running total and report it
            rewardAd.mediationManager?.getShowEcpm()?.let {
                // The string is parsed as a float and truncated, so "12.9" gives 12, while a null
                // or unparsable value gives 0, which is still added and reported.
                val cpm = it.ecpm?.toFloatOrNull()?.toInt() ?: 0
                Logger.log("ToolAd激励视频CPM---$cpm")
                val adType = WrapperUtils.AdType.REWARD.type
                val platformName = it.sdkName
                // With a stored total of 100 and cpm 12 this saves and reports 112 under
                // "total_cpm".
                val totalCpm = AdRequestPreference.instance.getTotalCpm() + cpm
                AdRequestPreference.instance.saveValue(totalCpm, "total_cpm")
                Logger.print("======ToolAdReport上报CPM---cpm:${cpm}---total:${totalCpm}--sdkName" + platformName + "--adType:" + adType)
                // The process-wide scope keeps the report running after this listener is gone, and
                // the empty collectLatest only drives the request flow.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    val params =
                        ReportAdCpmParams(
                            AdWrapperInit.getInstance().adConfig.channel,
                            AdWrapperInit.getInstance().adConfig.appPackage,
                            AdRequestPreference.getInstance().getAndroidId(),
                            Build.BRAND,
                            Build.MODEL,
                            platformName,
                            adType,
                            cpm,
                            totalCpm,
                        )
                    AdConfigRepository()
                        .reportAdCpm(params)
                        .collectLatest {
                        }
                }
            }
        } else {
            // A null ad follows the same path as onError.
            onFailed.invoke()
            Logger.log("ToolAd激励视频加载失败")
            host.reportStatus("激励视频请求失败")
        }
    }
}
