/*
 * Cold-start screen that shows a looping progress bar, prepares the ad wrapper, and then starts
 * the ad switch check or shows a no-network dialog. onCreate makes the bars transparent and full
 * screen, then calls initConfig, which does all of this in one pass. showSplashAd shows the cold
 * splash into the container, then opens MainActivity and finishes. The two privacy dialogs are
 * public lazy fields, built on first access, whose callbacks get the flag 1 or 0. Back presses are
 * ignored, and onDestroy cancels the animator.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants
import com.evbetia.pumpkintransfer.databinding.ActivitySplashBinding
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.widget.dialog.NoNetWorkDialog
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyContinueDialog
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyDialog
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.belsadex.melonwrapper.wrapper.HotSplashObserver
import com.gyf.immersionbar.ImmersionBar
import settings.AdInitConfig
import kotlin.math.abs

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>({
    ActivitySplashBinding.inflate(it)
}) {
    private var progressAnimator: ObjectAnimator? = null

    /**
     * 初始化广告
     */
    private fun initConfig() {
        // 启动app动画
        if (progressAnimator?.isRunning == true) progressAnimator?.cancel()
        // Animates the bar's progress from 0 to 100 every 5000 ms and repeats until onDestroy
        // cancels it, so the bar moves on a timer rather than with load progress.
        progressAnimator = ObjectAnimator.ofInt(binding.pbSplashLoading, "progress", 0, 100)
        progressAnimator?.duration = 5000
        progressAnimator?.repeatCount = ValueAnimator.INFINITE
        progressAnimator?.start()

        // 初始化各种广告集合
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

        // The same object is stored as adConfig below and is the source of both splash class names
        // handed to the hot splash observer.
        val wrapperConfig = AdInitConfig(
            appId = Constants.GromoreSDK.APPID.id,
            appName = getString(R.string.app_name),
            appVersionName = appVersion,
            umengAppId = Constants.UMengConfig.APPID.id,
            channel = CommonUtil.getChannel(),
            appPackageName = packageName,
            hotSplashActivityName = HotSplashActivity::class.java.name,
            coldSplashActivityName = SplashActivity::class.java.name,
            splashId = Constants.GromoreSDK.splashAdId.id,
            interstitialId = Constants.GromoreSDK.interstitialAdId.id,
            rewardId = Constants.GromoreSDK.rewardAdId.id,
            feedId = Constants.GromoreSDK.feedAdId.id
        )

        // 启动广告
        AdWrapperInit.getInstance().apply {
            // This controller and the one given to the no-network dialog are separate instances.
            splashCallback = SplashAdController(this@SplashActivity)
            application = this@SplashActivity.application
            // 距上次重置超过 8 小时则清零各类广告请求次数
            if (abs((adRequestDate.value as Long) - System.currentTimeMillis()) >= 28800000) {
                // Example: a stored time 9 hours old gives a difference of 32,400,000 ms, which is
                // at least 28,800,000, so the timestamp moves to now and all four counters reset.
                // Because of abs, a stored time 8 hours ahead also resets them.
                // adRequestDate.value must hold a Long for the cast.
                AdRequestPreference.instance.dateStore.saveTimestamp(System.currentTimeMillis())
                AdRequestPreference.instance.saveValue(0, "splash_request_count")
                AdRequestPreference.instance.saveValue(0, "inters_request_count")
                AdRequestPreference.instance.saveValue(0, "reward_request_count")
                AdRequestPreference.instance.saveValue(0, "feed_request_count")
            }
            // adConfig must be assigned before checkAdSwitchStatus reads it below.
            adConfig = wrapperConfig
            // Registering with the process lifecycle makes the observer follow the whole app going
            // to foreground and background, not just this activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(HotSplashObserver.instance.value)
            HotSplashObserver.instance.value.apply {
                slotCode = wrapperConfig.coldSplashActivityName
                activityClassName = wrapperConfig.hotSplashActivityName
            }
            // With no network the start waits on the dialog, whose retry runs the check.
            val network = getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo
            // activeNetworkInfo is null when there is no network, and the null case takes the
            // dialog branch.
            if (network?.isConnected == true) {
                checkAdSwitchStatus(this@SplashActivity.application, adConfig)
            } else {
                noNetTipsDialog.show()
            }
        }
    }

    /**
     * 显示启动闪屏广告
     */
    fun showSplashAd() {
        // The lambda runs when the cold splash ends, and finish keeps the splash out of the back
        // stack.
        adWrapperManager.value.showColdSplash(binding.splashContainer) {
            MainActivity.start(this@SplashActivity)
            finish()
        }
    }

    @JvmField
    val privacyDialog = lazy {
        PrivacyDialog(this@SplashActivity).apply {
            listener = PrivacyDialogCallback(this@SplashActivity, 1)
        }
    }

    @JvmField
    val privacyContinueDialog = lazy {
        PrivacyContinueDialog(this@SplashActivity).apply {
            listener = PrivacyDialogCallback(this@SplashActivity, 0)
        }
    }

    // Only built when initConfig finds no connected network.
    private val noNetTipsDialog by lazy {
        NoNetWorkDialog(this@SplashActivity).apply {
            host = SplashAdController(this@SplashActivity)
        }
    }

    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColorInt(Color.TRANSPARENT)
            statusBarDarkFont(false)
            autoDarkModeEnable(true)
            navigationBarColorInt(Color.TRANSPARENT)
            fullScreen(true)
            init()
        }

        initConfig()
    }

    // The empty body swallows the back press, so the splash can only be left through the ad flow.
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite animator so it does not keep driving the view after the activity is
        // destroyed.
        progressAnimator?.cancel()
    }
}
