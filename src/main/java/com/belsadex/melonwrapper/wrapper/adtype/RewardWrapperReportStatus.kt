/*
 * Submits a status feedback entry for a reward wrapper, combining the caller's status string with
 * app identity from the shared config and the stored Android id.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import kotlinx.coroutines.flow.collectLatest

suspend fun RewardWrapper.reportStatus(status: String) {
    val androidId = AdRequestPreference.getInstance().getAndroidId()
    // The status goes out unchanged, and collecting with an empty block suspends this call until
    // the feedback flow completes while ignoring its results.
    reportRepository.value.submitFeedBack(
            AdFeedBackParams(
                appPackageName = AdWrapperInit.getInstance().adConfig.appPackage,
                appName = AdWrapperInit.getInstance().adConfig.appName,
                androidId = androidId,
                status = status
            )
    ).collectLatest {}
}
