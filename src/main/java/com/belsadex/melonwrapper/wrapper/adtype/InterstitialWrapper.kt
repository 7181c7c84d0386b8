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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * interstitialAd holds the latest loaded ad for the eCPM lookup at show time. Each successful load
 * replaces it.
 */
class InterstitialWrapper(val activity: AppCompatActivity) {
    @JvmField
    var interstitialAd: TTFullScreenVideoAd? = null

    // Each wrapper creates its own repository instance.
    private val reportRepository by lazy { AdConfigRepository() }

    /**
     * The interstitial code id from the app config; the slot asks for vertical orientation,
     * unmuted, at full volume.
     */
    val interstitialSlot = lazy {
        AdSlot.Builder()
            .setCodeId(AdWrapperInit.getInstance().adConfig.interstitialId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(1f)
                .setBidNotify(true).build())
            .build()
    }

    /**
     * Reports cpm and totalCpm, tagged with channel, package and device brand and model. Launched
     * on the process scope so the report outlives the activity.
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
     * Launched on the process-wide lifecycle scope rather than the activity's. Sends the status
     * string with the stored user id; the response goes to an empty handler.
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
