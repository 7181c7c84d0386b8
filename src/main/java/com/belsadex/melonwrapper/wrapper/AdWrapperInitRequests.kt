/*
 * Top-level suspend functions that run AdWrapperInit's network steps on the report repository's
 * flows and return to the main thread for results. Each one collects its flow with collectLatest,
 * so a newer emission cancels whatever work is still running for an older one. The switch check
 * and the role check both end in handleSwitchStatus with a pair of ads-on and monitor flags.
 */
package com.belsadex.melonwrapper.wrapper

import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import com.belsadex.melonwrapper.http.bean.InitAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppParams
import com.belsadex.melonwrapper.storage.AdRequestPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import settings.AdInitConfig

/**
 * The switch check that AdWrapperInit.checkAdSwitchStatus launches: with the switch on, the privacy
 * step runs (and then the role check); with it off, or the request failed, ads stay off.
 */
suspend fun checkAdSwitchStatus(config: AdInitConfig, wrapperInit: AdWrapperInit) {
    wrapperInit.reportRepository.value.checkSwitchStatus(AppAdStatusParams(config.channel, config.appPackage, config.appVersion))
        .collectLatest {
            // Both conditions must hold. A code other than 200, or data that is null or false,
            // counts as off.
            val switchOn = it.code == 200 && it.data == true
            withContext(Dispatchers.Main) {
                // The switch to Main comes before the callback is touched. A null splashCallback
                // makes the on branch do nothing at all.
                if (switchOn) wrapperInit.splashCallback?.showPrivacyOrSplashAd(true, true) else AdWrapperInit.handleSwitchStatus(wrapperInit, Pair(false, false))
            }
        }
}

/**
 * The role check that AdWrapperInit.checkUserRoleAdStatus launches: sends both requests; ads are on
 * when showPrivacy is true and both succeed, and the monitor flag comes from the launch reply.
 */
suspend fun checkUserRoleAdStatus(wrapperInit: AdWrapperInit, launchParams: LaunchAppParams, initParams: InitAppParams, showPrivacy: Boolean) {
    val reportRepository = wrapperInit.reportRepository.value
    // The init request starts inside the launch collector. It therefore waits for a launch reply,
    // and a newer launch reply cancels and restarts it.
    reportRepository.launchAppInit(launchParams).collectLatest { launchReply ->
        reportRepository.launchAdInit(initParams).collectLatest { initReply ->
            val isMonitor = launchReply.data?.isMonitor == "1"
            // isMonitor is true only for the exact string "1", and a missing data field gives
            // false. For example, showPrivacy true, launch 200 and init 500 give ads off.
            val adsOn = showPrivacy && launchReply.code == 200 && initReply.code == 200
            withContext(Dispatchers.Main) { AdWrapperInit.handleSwitchStatus(wrapperInit, Pair(adsOn, isMonitor)) }
        }
    }
}

/** The status report that AdWrapperInit.reportStatus launches; the reply is ignored. */
suspend fun reportStatus(status: String, wrapperInit: AdWrapperInit) {
    val config = wrapperInit.adConfig
    // The android id is read from stored preferences when the report is sent. The empty
    // collectLatest is still needed, because collecting the flow is what runs the request.
    wrapperInit.reportRepository.value.submitFeedBack(AdFeedBackParams(config.appPackage, config.appName, AdRequestPreference.getInstance().getAndroidId(), status))
        .collectLatest { }
}
