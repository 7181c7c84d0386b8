package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Build
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import extensions.collectCatching

/**
 * Reports a reward ad's cpm and totalCpm (as abEcpm), tagged with channel, package and device
 * brand and model.
 */
private suspend fun RewardWrapper.reportCpm(
        sdkName: String,
        adType: Int,
        cpm: Int,
        totalCpm: Int
) {
    val androidId = AdRequestPreference.getInstance().getAndroidId()
    // The response is collected with an empty handler, so its content is ignored.
    reportRepository.value.reportAdCpm(
            ReportAdCpmParams(
                    androidId = androidId,
                    channelCode = AdWrapperInit.getInstance().appConfig().channelCode,
                    sourceName = sdkName,
                    sourceId = adType,
                    ecpm = cpm,
                    abEcpm = totalCpm,
                    appPackageName = AdWrapperInit.getInstance().appConfig().appPkgName,
                    deviceBand = Build.BRAND,
                    deviceModel = Build.MODEL
            )
    ).collectCatching {}
}
