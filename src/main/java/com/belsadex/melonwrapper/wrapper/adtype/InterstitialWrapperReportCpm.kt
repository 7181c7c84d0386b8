/*
 * Sends an interstitial ad's price report through the wrapper's report repository and suspends
 * until that report's flow finishes.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Build
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import kotlinx.coroutines.flow.collectLatest

/**
 * Reports cpm and totalCpm, tagged with channel, package and device brand and model.
 */
suspend fun InterstitialWrapper.reportCpm(
        sdkName: String,
        adType: Int,
        cpm: Int,
        totalCpm: Int
) {
    // The Android id is read from the stored request preferences on every call rather than cached
    // here.
    val androidId = AdRequestPreference.getInstance().getAndroidId()
    // Channel and package come from the shared wrapper config; the empty collectLatest block
    // discards any emitted values and only returns once the flow completes.
    reportRepository.value.reportAdCpm(
            ReportAdCpmParams(
                AdWrapperInit.getInstance().adConfig.channel,
                AdWrapperInit.getInstance().adConfig.appPackage,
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
