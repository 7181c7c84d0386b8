package com.belsadex.melonwrapper.wrapper.adtype

import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.storage.AdRequestPreference
import extensions.collectCatching

/**
 * Sends the status string with the stored android id; the response goes to an empty handler.
 */
private suspend fun RewardWrapper.reportStatus(status: String) {
    val androidId = AdRequestPreference.getInstance().getAndroidId()
    reportRepository.value.submitFeedBack(
            AdFeedBackParams(
                appPackageName = "com.example.sampleapp",
                appName = "\u793a\u4f8b\u5e94\u7528",
                androidId = androidId,
                status = status
            )
    ).collectCatching {}
}
