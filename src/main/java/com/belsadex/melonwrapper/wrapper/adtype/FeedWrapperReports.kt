/*
 * Sends feed-ad reports through the FeedWrapper's report repository. The cpm report carries
 * channel, package, Android id, device brand and model, SDK name, ad type, cpm and total cpm. The
 * status report carries package, app name, Android id and a status string. Both suspend until the
 * returned flow completes and discard every emitted result.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import android.os.Build
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import kotlinx.coroutines.flow.collectLatest

suspend fun reportFeedCpm(
    sdkName: String?,
    adType: Int,
    cpm: Int,
    totalCpm: Int,
    feedWrapper: FeedWrapper
) {
    feedWrapper.reportRepository.reportAdCpm(
        ReportAdCpmParams(
            AdWrapperInit.getInstance().adConfig.channel,
            AdWrapperInit.getInstance().adConfig.appPackage,
            AdRequestPreference.getInstance().getAndroidId(),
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

/**
 * Must be called from a coroutine, and it returns only after the feedback flow finishes.
 */
suspend fun reportFeedStatus(
    status: String , feedWrapper: FeedWrapper) {
    feedWrapper.reportRepository.submitFeedBack(
        AdFeedBackParams(
            AdWrapperInit.getInstance().adConfig.appPackage,
            AdWrapperInit.getInstance().adConfig.appName,
            AdRequestPreference.getInstance().getAndroidId(),
            status,
        )
    ).collectLatest { baseBean ->

    }

}
