package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Build
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.storage.MMKVPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import coroutine.CoroutineLauncher

/**
 * Sends the CPM with app, channel, user id, brand and model. The response is collected, but the
 * handler ignores it.
 */
suspend fun reportFeedCpm(
    sdkName: String?,
    adType: Int,
    cpm: Int,
    totalCpm: Int,
    feedWrapper: FeedWrapper
) {
    CoroutineLauncher.collectFlow(
        feedWrapper.reportRepository.reportAdCpm(
            ReportAdCpmParams(
                AdWrapperInit.instance.appConfig.packageName,
                AdWrapperInit.instance.appConfig.channelCode,
                MMKVPreference.instance.melonUid,
                Build.BRAND,
                Build.MODEL,
                sdkName,
                adType,
                cpm,
                totalCpm
            )
        )
    ) { baseBean ->

    }
}

/**
 * Reports the given status for the stored user id. The reply is collected and then discarded.
 */
suspend fun reportFeedStatus(
    status: String , feedWrapper: FeedWrapper) {
    CoroutineLauncher.collectFlow(
        feedWrapper.reportRepository.submitFeedBack(
            AdFeedBackParams(
                "com.example.sampleapp",
                "示例应用",
                MMKVPreference.instance.melonUid,
                status,
            )
        )
    ) { baseBean ->

    }

}
