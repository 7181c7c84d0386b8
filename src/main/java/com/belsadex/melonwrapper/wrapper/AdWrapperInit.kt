package com.belsadex.melonwrapper.wrapper

import android.app.Application
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import com.belsadex.melonwrapper.http.bean.InitAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppParams
import com.belsadex.melonwrapper.http.repository.AdConfigRepository
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.evbetia.pumpkintransfer.ui.other.activity.MainActivity
import com.evbetia.pumpkintransfer.ui.other.activity.SplashAdController
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import settings.AdInitConfig
import java.util.UUID

class AdWrapperInit {
    @JvmField
    var application: Application? = null

    /**
     * adConfig must be set before any method that reads it. A read throws while it is still unset.
     */
    @Volatile
    lateinit var adConfig: AdInitConfig

    @JvmField
    var splashCallback: SplashAdController? = null

    @JvmField
    var isShowAd = false

    /** Whether the screens offer rewarded videos (their reward icon): while ads are on. */
    val rewardEnabled: Boolean get() = isShowAd

    /**
     * The publisher id handed to GroMore: a random id, made once and kept in AdRequestPreference.
     */
    val mRandomDevicesId by lazy {
        val mmkv = AdRequestPreference.getInstance().mmkv
        mmkv.decodeString("random_devices_id") ?: UUID.randomUUID().toString().also { mmkv.encode("random_devices_id", it) }
    }

    /**
     * When the ad request counters were last reset (ms), read once per process.
     */
    val adRequestDate = lazy { AdRequestPreference.getInstance().dateStore.getTimestamp() }
    val reportRepository by lazy { AdConfigRepository() }

    @JvmField
    val activityTracker = ActivityNameTracker()

    companion object {
        /**
         * The shared instance is built under LazyThreadSafetyMode.SYNCHRONIZED, so concurrent first
         * reads get the same object.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdWrapperInit() }

        @JvmStatic
        fun getInstance() = instance.value
    }

    // Pair holds (ads on, monitor flag) from the switch status and user role requests.
    fun handleSwitchStatus(pair: Pair<Boolean, Boolean>) {
        // isShowAd is stored before branching, so it follows the latest response even when ads are
        // off.
        isShowAd = pair.first
        if (!pair.first) {
            Logger.log("ToolAd广告开关--广告开关关闭/该用户角色关闭广告/接口请求失败2--触发showPrivacy() isMonitor" + pair.second)
            splashCallback?.showPrivacyOrSplashAd(false, false)
            reportStatus("不显示广告")
        } else {
            // When the second flag is true, analytics and the ad SDK start here without calling
            // showPrivacyOrSplashAd. When it is false, showPrivacyOrSplashAd(true, false) runs
            // first.
            if (pair.second) {
                Logger.log("ToolAd广告开关--显示广告--初始化广告sdk isMonitor: true")
                val app = application!!
                val umengAppId = adConfig.umengAppId
                val channel = adConfig.channel
                // This is the same analytics start-up as in onPrivacyAgreed: the policy grant is
                // submitted before UMConfigure.init. Keep the two copies in step.
                UMConfigure.submitPolicyGrantResult(app, true)
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                MobclickAgent.setCatchUncaughtExceptions(true)
                UMConfigure.setLogEnabled(false)
                UMConfigure.init(app, umengAppId, channel, 1, "")
                initAdSdk()
            } else {
                Logger.log("ToolAd广告开关--显示广告--先showPrivacy() isMonitor: false")
                splashCallback?.showPrivacyOrSplashAd(true, false)
            }
            // Both "on" branches report "显示广告", whether the ad SDK started just now or the privacy
            // step is still pending.
            reportStatus("显示广告")
        }
    }

    /**
     * checkRole takes precedence. When it is true, the role check decides what follows, and showAd
     * goes on to it.
     */
    fun onPrivacyAgreed(showAd: Boolean, checkRole: Boolean) {
        Logger.log("ToolAd隐私弹框同意checkRole:$checkRole")
        val app = application!!
        val umengAppId = adConfig.umengAppId
        val channel = adConfig.channel
        UMConfigure.submitPolicyGrantResult(app, true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        MobclickAgent.setCatchUncaughtExceptions(true)
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(app, umengAppId, channel, 1, "")
        if (checkRole) {
            requestOaid(app, showAd)
        } else if (showAd) {
            initAdSdk()
        } else {
            // With no role check and no ads, startup goes straight to MainActivity and the splash
            // activity is finished. Without a splash controller, nothing happens here.
            Logger.log("ToolAd不显示广告直接进入主界面isShowAd:$showAd checkRole:$checkRole")
            val activity = splashCallback?.activity ?: return
            MainActivity.start(activity)
            activity.finish()
        }
    }

    /**
     * Runs on the process lifecycle scope, so it outlives any single activity. With the switch on,
     * the privacy step runs and then the user role check; with it off (or the request failed), the
     * app goes on without ads.
     */
    fun checkAdSwitchStatus(application: Application, config: AdInitConfig) {
        Logger.log("ToolAd检查广告开关")
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            reportRepository.checkSwitchStatus(AppAdStatusParams(config.channel, config.appPackageName, config.appVersionName))
                .collectLatest {
                    val switchOn = it.code == 200 && it.data == true
                    withContext(Dispatchers.Main) {
                        if (switchOn) splashCallback?.showPrivacyOrSplashAd(true, true) else handleSwitchStatus(Pair(false, false))
                    }
                }
        }
    }

    fun requestOaid(application: Application, showPrivacy: Boolean) {
        val oaid = AdRequestPreference.getInstance().getString()
        // A stored non-empty OAID skips UMConfigure.getOaid. While the stored value is "", every
        // call goes back to the callback path.
        if (oaid.isNotEmpty()) {
            Logger.log("ToolAd用户:$oaid")
            checkUserRoleAdStatus(application, oaid, showPrivacy)
        } else {
            // getOaid is given the application field. The parameter goes to the listener and
            // reaches checkUserRoleAdStatus.
            UMConfigure.getOaid(this.application, OaidResultListener(this, application, showPrivacy))
        }
    }

    /**
     * Needs adConfig. Builds LaunchAppParams and InitAppParams with the same values: channel,
     * package, version, brand, model, OS release and OAID, and sends both. Ads are on when
     * showPrivacy is true and both requests succeed; the monitor flag comes from the launch reply.
     */
    fun checkUserRoleAdStatus(context: Application, oaid: String, showPrivacy: Boolean) {
        val channel = adConfig.channel
        val appVersion = adConfig.appVersionName
        val appPackage = adConfig.appPackageName
        // Device fields are read once, so both requests carry the same values.
        val brand = Build.BRAND
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val launchParams = LaunchAppParams(channel, appPackage, appVersion, brand, model, release, oaid)
        val initParams = InitAppParams(channel, appPackage, appVersion, brand, model, release, oaid)
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            reportRepository.launchAppInit(launchParams).collectLatest { launchReply ->
                reportRepository.launchAdInit(initParams).collectLatest { initReply ->
                    val isMonitor = launchReply.data?.isMonitor == "1"
                    val adsOn = showPrivacy && launchReply.code == 200 && initReply.code == 200
                    withContext(Dispatchers.Main) { handleSwitchStatus(Pair(adsOn, isMonitor)) }
                }
            }
        }
    }

    fun initAdSdk() {
        Logger.log("ToolAdsdkInit广告sdk初始化")
        val segment = MediationConfigUserInfoForSegment()
        // The segment's user id is always empty. Only the channel varies.
        segment.setUserId("")
        segment.setChannel(adConfig.channel)
        // Mediation is on, debug is off and HTTPS is on. The publisher id comes from
        // mRandomDevicesId. init runs before start, and start reports through SdkInitCallback.
        TTAdSdk.init(
            application,
            TTAdConfig.Builder().appId(adConfig.appId).appName(adConfig.appName).debug(false).useMediation(true).directDownloadNetworkType(2, 3, 5, 4, 1, 6)
                .titleBarTheme(1).paid(false).allowShowNotify(true)
                .setMediationConfig(
                    MediationConfig.Builder().setMediationConfigUserInfoForSegment(segment)
                        .setOpenAdnTest(false).setPublisherDid(mRandomDevicesId).setHttps(true).build(),
                ).build(),
        )
        TTAdSdk.start(SdkInitCallback(this))
    }

    /**
     * Fire-and-forget on the process lifecycle scope. Callers do not wait for the report.
     */
    fun reportStatus(status: String) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            reportRepository.submitFeedBack(AdFeedBackParams(adConfig.appPackageName, adConfig.appName, AdRequestPreference.getInstance().getString(), status))
                .collectLatest { }
        }
    }
}
