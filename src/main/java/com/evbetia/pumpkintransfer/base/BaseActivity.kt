package com.evbetia.pumpkintransfer.base

import android.content.res.Resources
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.drake.channel.receiveEvent
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.belsadex.melonwrapper.wrapper.WrapperManager
import com.belsadex.melonwrapper.wrapper.adtype.FeedLoadListener
import com.belsadex.melonwrapper.wrapper.adtype.InterstitialLoadListener
import event.HotSplashEvent
import log.Logger

open class BaseActivity : AppCompatActivity() {
    // Adswrapper模块管理
    val adWrapperManager = lazy {
        WrapperManager(this)
    }

    //全局解决APP字体大小导致的UI变形问题
    override fun getResources(): Resources {
        val resource = super.getResources()
        resource.configuration.apply {
            // Rewrites only when the scale differs, so later calls skip updateConfiguration. The
            // configuration is changed in place, e.g. a system scale of 1.3 renders as 1.0.
            if (fontScale != 1.0f) {
                fontScale = 1.0f
                resource.updateConfiguration(this, resource.displayMetrics)
            }
        }
        return resource
    }

    fun showInterstitialAd(onClose: () -> Unit) {
        val manager = adWrapperManager.value
        // onClose runs at once on every path that shows no ad, so callers always continue.
        if (!TTAdSdk.isSdkReady()) {
            onClose()
            Logger.debug("ToolAdInterstitialRequest:\u4e0d\u663e\u793a\u5e7f\u544a--\u6ca1\u6709\u521d\u59cb\u5316Gromore")
        } else {
            // 累计插屏请求次数，超过配置上限后不再请求
            val preference = AdRequestPreference.instance
            // The counter rises before the limit check, even when ads are disabled or the request
            // is refused. With a max of 3, the fourth call onward gets no ad.
            preference.saveValue(preference.getInt("inters_request_count", 0) + 1, "inters_request_count")
            val count = AdRequestPreference.instance.getInt("inters_request_count", 0)
            Logger.debug("ToolAdInterstRequestCount:$count")
            if (AdWrapperInit.getInstance().isShowAd && count <= AdWrapperInit.getInstance().adConfig.interstitialMaxCount) {
                val wrapper = manager.interstitialWrapper.value
                Logger.info("ToolAd\u63d2\u5c4f\u8bf7\u6c42")
                wrapper.reportStatus("\u63d2\u5c4f\u8bf7\u6c42")
                TTAdSdk.getAdManager().createAdNative(wrapper.activity)
                    .loadFullScreenVideoAd(wrapper.interstitialSlot.value, InterstitialLoadListener(wrapper, onClose))
            } else {
                onClose()
                Logger.debug("ToolAdInterstitialRequest:\u4e0d\u663e\u793a\u5e7f\u544a")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The interstitial is requested only while resumed. onAfterAds runs right away either way
        // and does not wait for the ad to close.
        receiveEvent<HotSplashEvent> {
            if (resumed && interstitialEnabled) showInterstitialAd {}
            onAfterAds()
        }
    }

    var resumed: Boolean = false
    /**
     * Final so subclasses cannot skip clearing resumed.
     */
    final override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * 开屏广告后执行
     * 如果要在开屏后做处理的话写在这个方法里，不要写在[onCreate]
     */
    open fun onAfterAds() {
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /** Loads a feed ad into [adContainer]. */
    fun loadFeedAd2(adContainer: FrameLayout) = Companion.loadFeedAd2(this, adContainer)

    fun showReward(onClose: () -> Unit) = Companion.showReward(this, onClose)

    fun showDefaultInterstitial() = Companion.showDefaultInterstitial(this)

    /** 连接动态插屏开关 */
    var interstitialEnabled = true

    /**
     * Java 静态方法
     */
    companion object {
        @JvmStatic
        fun loadFeedAd2(activity: BaseActivity, c:FrameLayout) {
            var onShow: () -> Unit = {
            }
            var onFail: () -> Unit = {}
            val manager = activity.adWrapperManager.value
            if (!TTAdSdk.isSdkReady()) {
                Logger.debug("ToolAdFeedRequest:\u4e0d\u663e\u793a\u5e7f\u544a--\u6ca1\u6709\u521d\u59cb\u5316Gromore")
            } else {
                // 累计信息流请求次数，超过配置上限后不再请求
                val preference = AdRequestPreference.instance
                // Same counting as the interstitial: the current request is included, and refused
                // requests still count.
                preference.saveValue(preference.getInt("feed_request_count", 0) + 1, "feed_request_count")
                val count = AdRequestPreference.instance.getInt("feed_request_count", 0)
                Logger.debug("ToolAdfeedRequestCount:$count")
                if (AdWrapperInit.getInstance().isShowAd && count <= AdWrapperInit.getInstance().adConfig.feedMaxCount) {
                    val wrapper = manager.feedWrapper.value
                    wrapper.container = c
                    wrapper.reportStatus("\u4fe1\u606f\u6d41\u8bf7\u6c42")
                    Logger.info("ToolAd\u4fe1\u606f\u6d41\u8bf7\u6c42")
                    TTAdSdk.getAdManager().createAdNative(wrapper.activity)
                        .loadFeedAd(wrapper.feedSlot.value, FeedLoadListener(onFail, wrapper, onShow))
                } else {
                    Logger.debug("ToolAdFeedRequest:\u4e0d\u663e\u793a\u5e7f\u544a")
                    onFail()
                }
            }
        }

        /**
         * onClose runs once: when the ad closes, or at once when no ad is shown (the wrapper's
         * continue callback), whichever comes first.
         */
        @JvmStatic
        fun showReward(activity: BaseActivity, onClose: () -> Unit) {
            var done = false
            val once = { if (!done) { done = true; onClose() } }
            WrapperManager.showRewardAd(activity.adWrapperManager.value, once, once)
        }

        @JvmStatic
        fun showDefaultInterstitial(activity: BaseActivity) {
            activity.showInterstitialAd() {}
        }
    }
}
