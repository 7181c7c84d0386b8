package com.belsadex.melonwrapper.wrapper.adtype

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.repository.AdConfigRepository
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The container must be set before a render succeeds, otherwise the rendered ad is not attached
 * anywhere.
 */
class FeedWrapper(val activity: AppCompatActivity) {
    @JvmField
    var container: ViewGroup? = null

    // Every wrapper gets a new AdConfigRepository, never a shared one.
    private val reportRepository by lazy { AdConfigRepository() }

    val feedSlot = lazy {
        val context = activity
        // 容器不存在或尚未测量时使用屏幕宽度
        val container = this.container
        // Padding is removed. Example: width 1080 with 24 left and 24 right padding gives 1032.
        val containerW = if (container != null && container.width != 0) {
            container.width - container.paddingLeft - container.paddingRight
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        }

        // Built on first use, so the width is read when the first ad is requested.
        AdSlot.Builder()
            /**
             * @param codeId : 广告id
             * */
            .setCodeId(AdWrapperInit.getInstance().adConfig.feedId)
            /**
             * @param supportRenderControl
             * 支持模板渲染
             * */
            .supportRenderControl()
            .setImageAcceptedSize(containerW, 0)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1.0f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * Sends the CPM with channel, app, user id, brand and model. Launched on the process lifecycle
     * scope, so the report is not tied to the current activity. The response is collected, but the
     * handler ignores it.
     */
    fun reportCpm(
        sdkName: String?,
        adType: Int,
        cpm: Int,
        totalCpm: Int
    ) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            reportRepository.reportAdCpm(
                ReportAdCpmParams(
                    AdWrapperInit.getInstance().adConfig.channel,
                    AdWrapperInit.getInstance().adConfig.appPackageName,
                    AdRequestPreference.getInstance().getString(),
                    Build.BRAND,
                    Build.MODEL,
                    sdkName,
                    adType,
                    cpm,
                    totalCpm
                )
            ).collectLatest { baseBean ->

            }
        }
    }

    /**
     * Launched on the process-wide lifecycle scope, so the report does not depend on the activity
     * staying alive. Reports the given status for the stored user id; the reply is collected and
     * then discarded.
     */
    fun reportStatus(status: String) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            reportRepository.submitFeedBack(
                AdFeedBackParams(
                    AdWrapperInit.getInstance().adConfig.appPackageName,
                    AdWrapperInit.getInstance().adConfig.appName,
                    AdRequestPreference.getInstance().getString(),
                    status,
                )
            ).collectLatest { baseBean ->

            }
        }
    }
}
