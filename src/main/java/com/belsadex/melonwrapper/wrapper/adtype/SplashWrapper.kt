/*
 * Loads cold and hot splash ads for one activity through the ad SDK, using a lazily built slot
 * sized to the screen, and hands each result to a cold or hot load listener that receives this
 * wrapper. The wrapper keeps the state those listeners can reach as public fields: the container,
 * the splash ad, a request counter for retries and the loading flag. reportCpm keeps a persisted
 * eCPM running total and posts it, while reportStatus posts status text, both in IO coroutines on
 * the process lifecycle scope. It observes its activity's lifecycle from construction, and on
 * destroy it releases the ad and empties the container.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.repository.AdConfigRepository
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

class SplashWrapper(
    val activity: AppCompatActivity,
) : DefaultLifecycleObserver {
    /**
     * Replaced on every load call and cleared in onDestroy after its views are removed.
     */
    @JvmField
    var adContainer: ViewGroup? = null
    /**
     * One repository per wrapper, built on first use and shared by reportCpm and reportStatus.
     */
    private val reportRepository by lazy {
        AdConfigRepository()
    }
    /**
     * Not assigned in this class, and onDestroy destroys its mediation manager before clearing it.
     */
    @JvmField
    var splashAd: CSJSplashAd? = null

    /**
     * Being lazy, the slot is sized once from the display at first load, and later size changes do
     * not alter it.
     */
    private val splashSlot by lazy {
        val wmManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val expressViewWidth = wmManager.defaultDisplay.width
        val expressViewHeight = wmManager.defaultDisplay.height
        val dpi = Resources.getSystem().displayMetrics.density
        // Pixels become dp rounded to nearest: 1080 px at density 3.0 gives 360.5, which truncates
        // to 360.
        val widthDp = (expressViewWidth / dpi + 0.5f).toInt()
        val heightDp = (expressViewHeight / dpi + 0.5f).toInt()
        // The express size is given in dp, while the image size takes the raw pixel values.
        AdSlot.Builder().setCodeId(AdWrapperInit.getInstance().adConfig.splashId)
            .setExpressViewAcceptedSize(widthDp * 1f, heightDp * 1f)
            .setImageAcceptedSize(expressViewWidth, expressViewHeight)
            .setMediationAdSlot(
                MediationAdSlot
                    .Builder()
                    .setSplashShakeButton(true)
                    .setSplashPreLoad(false)
                    .setMuted(false)
                    .setVolume(1f)
                    .setBidNotify(true)
                    .build(),
            ).build()
    }

    /**
     * The stored total is updated at once on the calling thread, before the network post, so it
     * grows even if the report fails.
     */
    fun reportCpm(
        adType: Int,
        cpm: Int,
        sdkName: String?,
    ) {
        // A stored total of 50 plus cpm 8 saves 58, and both 8 and 58 go into the report.
        val totalCpm = AdRequestPreference.instance.getTotalCpm() + cpm
        AdRequestPreference.instance.saveValue(totalCpm, "total_cpm")
        Logger.print("======ToolAdReport上报CPM---cpm:${cpm}---total:${totalCpm}--sdkName" + sdkName + "--adType:" + adType)
        // The empty collectLatest only makes the request flow run.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val params =
                ReportAdCpmParams(
                    AdWrapperInit.getInstance().adConfig.channel,
                    AdWrapperInit.getInstance().adConfig.appPackage,
                    AdRequestPreference.getInstance().getAndroidId(),
                    Build.BRAND,
                    Build.MODEL,
                    sdkName,
                    adType,
                    cpm,
                    totalCpm,
                )
            reportRepository
                .reportAdCpm(params)
                .collectLatest {
                }
        }
    }

    /**
     * 加载冷开屏
     * @param adContainer 开屏容器
     * @param onShow 开屏开始展示调用
     * @param onClose 开屏结束调用
     * @param isRetry 是否重新加载；第一次不需要重新加载，默认false
     */
    fun loadSplash(
        adContainer: ViewGroup?,
        onShow: () -> Unit,
        onClose: () -> Unit,
        isRetry: Boolean = false,
    ) {
        // The cold path reports its status before resetting state, while the hot path reports
        // after.
        reportStatus("冷开屏请求")
        loading = false
        // A first call restarts the count, so after the increment it is 1, and each retry adds
        // one: a first load plus two retries leaves 3.
        if (!isRetry) {
            adRequestCount = 0
        }
        this.adContainer = adContainer
        adRequestCount++
        TTAdSdk.getAdManager().createAdNative(activity).run {
            Logger.print("ToolAd开屏请求")
            loadSplashAd(
                splashSlot,
                ColdSplashLoadListener(this@SplashWrapper, onShow, onClose),
                3500,
            )
        }
    }

    /**
     * Counts the load attempts in the current retry chain and is reset only by a call with isRetry
     * false.
     */
    @JvmField
    var adRequestCount = 0

    fun loadHotSplash(
        adContainer: ViewGroup?,
        onShow: () -> Unit,
        onClose: () -> Unit,
        isRetry: Boolean = false,
    ) {
        // Same counting rule as loadSplash.
        loading = false
        if (!isRetry) {
            adRequestCount = 0
        }
        this.adContainer = adContainer
        adRequestCount++
        reportStatus("热开屏请求")
        TTAdSdk.getAdManager().createAdNative(activity).run {
            Logger.log("ToolAd热开屏请求")
            loadSplashAd(
                splashSlot,
                HotSplashLoadListener(this@SplashWrapper, onShow, onClose),
                3500,
            )
        }
    }

    fun reportStatus(status: String) {
        // The config is read inside the coroutine, so its values at send time are used.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val config = AdWrapperInit.getInstance().adConfig
            val params = AdFeedBackParams(config.appPackage, config.appName, AdRequestPreference.getInstance().getAndroidId(), status)
            reportRepository
                .submitFeedBack(params)
                .collectLatest {
                }
        }
    }

    // Set by a failed load, so a later render failure skips its fallbackAction; each load clears it.
    @JvmField
    var loading = false

    /**
     * Registering here means onDestroy is called when the activity is destroyed, with no separate
     * setup step needed.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    companion object {
        /** The form the splash listeners (Java) call. */
        @JvmStatic
        fun reportCpm(wrapper: SplashWrapper, adType: Int, cpm: Int, sdkName: String?) = wrapper.reportCpm(adType, cpm, sdkName)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.log("ToolAd开屏资源释放")
        // Any exception from the SDK's destroy is swallowed so that the clearing steps below still
        // run.
        try {
            splashAd?.mediationManager?.destroy()
        } catch (_: Exception) {
        }
        splashAd = null
        // The views are removed before the reference is dropped, so the activity's container is
        // left empty.
        adContainer?.removeAllViews()
        adContainer = null
    }
}
