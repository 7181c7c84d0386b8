/*
 * Drives each ad format's loader through AdapterHost the way the mediation host does: a slot is
 * created from a format name and a loader class, then loaded, shown, tapped and closed. The test
 * reads back the callbacks the host heard and the request the SDK last received, via
 * KsAdSDK.lastScene. Beyond callback order, it checks what each loader leaves behind (wrappers,
 * renderers, ready states) and that destroy or MediationTask releases the held ad. The last test
 * samples the cb_test preferences to check that a load marker is written on only a fraction of
 * loads.
 */
package app.ad

import app.ads.mediation.MediationListenerAdapter
import com.bytedance.msdk.adapter.ks.KsFullVideoLoader
import com.bytedance.msdk.adapter.ks.KsInterstitialLoader
import com.bytedance.msdk.adapter.ks.KsNativeLoader
import com.bytedance.msdk.adapter.ks.KsSplashLoader
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.StandInKsAd
import host.AdapterHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The Kuaishou adapter's jobs, each driven as the mediation host (GroMore) and the Kuaishou SDK drive it. */
@RunWith(RobolectricTestRunner::class)
class KsAdaptersTest {
    /**
     * print = false stops the host from echoing every event. All tests in the class share this one
     * host.
     */
    private val host = AdapterHost(print = false)

    /**
     * Entries the host records for its own actions start with ">", so dropping them leaves only
     * what the adapter reported back.
     */
    private val AdapterHost.Slot.callbacks get() = heard.filterNot { it.startsWith(">") }

    private fun AdapterHost.Slot.play(): AdapterHost.Slot {
        load(); show(); tap()
        // Sixteen seconds of host time pass between the tap and the close. That is long enough for
        // the reward test's "reward verified" to arrive before "closed".
        host.settle(Duration.ofSeconds(16))
        close()
        return this
    }

    @Test
    fun drawVideoRendersEachAdIntoItsContainer() {
        val slot = host.slot("draw", "ks.KsDrawLoader") { adCount = 2; width = 720; height = 1280 }.play()
        // Two ads load because adCount = 2, and each is shown, but there is only one tap, so there
        // is a single "clicked".
        assertEquals(listOf("loaded", "loaded", "shown", "shown", "clicked"), slot.callbacks)
        assertEquals(2, KsAdSDK.lastScene.adNum)
        val renderer = (slot.loader.ads[0] as MediationGMAd).adnAd as DrawViewRenderer
        assertSame(renderer.drawView, renderer.container.getChildAt(0))
        assertEquals(listOf("renderSuccess 0x0"), renderer.events)
        // An adnId that does not parse as a number fails the load with code 80001 before any ad
        // comes back.
        val invalid = host.slot("draw", "ks.KsDrawLoader") { adnId = "not a number" }.apply { load() }
        assertEquals(listOf("failed 80001 代码位ID不合法"), invalid.callbacks)
    }

    @Test
    fun nativePathAReportsEveryAdAsABridge() {
        val feed = host.slot("feed", "ks.KsNativeLoader") { express = true; adCount = 2; expressWidth = 360f }.play()
        assertEquals(listOf("loaded", "loaded", "shown", "shown", "clicked"), feed.callbacks)
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // The express width is given in dp and reaches the SDK in pixels, rounded to nearest. For
        // example, at density 2.0, 360 * 2 + 0.5 = 720.5, which becomes 720.
        assertEquals((360 * density + 0.5f).toInt(), KsAdSDK.lastScene.width)
        assertTrue((feed.loader.ads[0] as MediationGMAd).adnAd is KsExpressFeedWrapper)

        val native = host.slot("native", "ks.KsNativeLoader").play()
        assertEquals(listOf("loaded", "shown", "clicked"), native.callbacks)
        val wrapper = (native.loader.ads[0] as MediationGMAd).adnAd as KsNativeAdWrapper
        assertNull(wrapper.nativeAd) // destroyed by MediationTask 3
    }

    @Test
    fun nativePathBTakesTheFirstAdOnly() {
        val feed = host.slot("feed", "ks.KsNativeLoader") { express = true; adCount = 2 }
        (feed.loader as KsNativeLoader).apply { firstOnly = true; async = true }
        // With firstOnly set, only one ad is reported although two were requested. This path also
        // reports "closed", which the feed slot in the previous test does not.
        feed.play()
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), feed.callbacks)
        val wrapper = feed.loader.ads.single() as KsFeedAdWrapper
        assertSame(wrapper.feedView, wrapper.ksFeedAd.getFeedView(host.activity))

        val native = host.slot("native", "ks.KsNativeLoader") { adCount = 3 }
        (native.loader as KsNativeLoader).firstOnly = true
        native.load()
        val holder = native.loader.ads.single() as KsNativeAdHolder
        // The holder keeps the application context rather than the activity the slot was loaded
        // from.
        assertSame(host.activity.applicationContext, holder.context)
    }

    @Test
    fun nativeAdWrapperGetsTheAdsVideoDownloadAndPlayerReports() {
        val slot = host.slot("native", "ks.KsNativeLoader").apply { load() }
        val wrapper = (slot.loader.ads[0] as MediationGMAd).adnAd as KsNativeAdWrapper
        val ad = wrapper.nativeAd as StandInKsAd
        // The wrapper answers video size from the loaded ad, which is 720 by 1280 here.
        assertEquals(720, VideoWidthCallable(wrapper).call())
        assertEquals(1280, VideoHeightCallable(wrapper).call())
        DownloadListenerAdapter(wrapper).apply { onDownloadStarted(); onProgressUpdate(40); onPaused(1); onDownloadFinished(); onInstalled() }
        VideoPlayListenerAdapter(wrapper).apply { onVideoPlayStart(); onVideoPlayError(1, 2); onVideoPlayComplete() }
        // "idle" comes first, before any adapter call. The player error becomes text built from
        // its second code.
        assertEquals(listOf("idle", "downloadStarted", "downloadProgress 40", "downloadPaused", "downloadFinished", "installed",
            "videoStart", "videoError 1 Android MediaPlay Error Code :2", "videoComplete"), wrapper.events)
        // The interaction listener returns false for download dialogs whatever handler is passed.
        assertFalse(NativeAdInteractionListener(wrapper).handleDownloadDialog { _, _ -> })
        MediationListenerAdapter(22, wrapper).reportVideoStart()
        assertTrue(ad.videoReportedStart)
        // Given call code 8168, the bridge marks the video end on the ad.
        NativeVideoBridge(ad).call(8168, null, Void::class.java)
        assertTrue(ad.videoReportedEnd)
        MediationTask(3, wrapper).run()
        // After MediationTask 3 releases the ad, the width query falls back to 0.
        assertEquals(0, VideoWidthCallable(wrapper).call())
    }

    @Test
    fun interstitialLoadsShowsAndIsDestroyed() {
        val slot = host.slot("interstitial", "ks.KsInterstitialLoader").play()
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), slot.callbacks)
        val adapter = (slot.loader as KsInterstitialLoader).adapter
        // The null check follows a 100 ms settle, so any work that destroy posts has already run.
        slot.loader.destroy()
        host.settle(Duration.ofMillis(100))
        assertNull(adapter.interstitialAd)
    }

    @Test
    fun rewardVideoAsksWithTheUserIdAndExtraDataAndGrantsTheReward() {
        val slot = host.slot("reward", "ks.KsRewardLoader") { userId = "user-1"; extraObject = mapOf("ks" to 7) }.play()
        // The value under "ks" in extraObject reaches the SDK as a string, next to the userId
        // stored under thirdUserId.
        assertEquals(mapOf("thirdUserId" to "user-1", "extraData" to "7"), KsAdSDK.lastScene.rewardCallbackExtraData)
        assertEquals(listOf("loaded", "shown", "clicked", "reward verified", "closed"), slot.callbacks)
        val video = slot.loader.ads.single() as RewardVideoLoader
        slot.loader.destroy()
        host.settle(Duration.ofMillis(100))
        assertNull(video.rewardVideoAd)
        // A slot with no userId and no extra data sends no reward extra data at all, not even an
        // empty map.
        host.slot("reward", "ks.KsRewardLoader").apply { load() }
        assertNull(KsAdSDK.lastScene.rewardCallbackExtraData)
    }

    @Test
    fun fullScreenVideoIsReadyUntilClosed() {
        val slot = host.slot("full", "ks.KsFullVideoLoader").apply { load() }
        val loader = (slot.loader as KsFullVideoLoader).fullScreenLoader
        // The ad is ready right after load and not ready once closed, so it can be shown only
        // once.
        assertEquals(AdIsReadyStatus.AD_IS_READY, ReadyStatusCallable(loader).call())
        slot.show(); slot.tap(); host.settle(Duration.ofSeconds(16)); slot.close()
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), slot.callbacks)
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, ReadyStatusCallable(loader).call())
        MediationTask(4, loader).run()
        assertNull(loader.fullScreenVideoAd)
    }

    @Test
    fun splashLoadsRendersAndAnswersReadyAndLlsid() {
        val slot = host.slot("splash", "ks.KsSplashLoader").apply { load() }
        val renderer = (slot.loader as KsSplashLoader).renderer
        assertEquals(AdIsReadyStatus.AD_IS_READY, SplashReadyChecker(renderer).call())
        // The llsid answer is read from the splash ad's mediaExtraInfo map.
        assertEquals(renderer.splashAd.mediaExtraInfo["llsid"], LlsidCallable(renderer).call())
        // Six seconds is enough for the splash to close by itself. The test never calls close(),
        // yet "closed" is heard.
        slot.show(); slot.tap(); host.settle(Duration.ofSeconds(6))
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), slot.callbacks)
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, SplashReadyChecker(renderer).call())
        // MediationTask 1 on the renderer leads to a new load, so after the settle the newest
        // callback is another "loaded" instead of "closed".
        MediationTask(1, renderer).run()
        host.settle(Duration.ofMillis(100))
        assertEquals("loaded", slot.callbacks.last())
    }

    @Test
    fun bannerShowsItsFeedView() {
        val slot = host.slot("banner", "ks.KsBannerLoader") { width = 600; height = 100 }.play()
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), slot.callbacks)
        // The banner width passes to the SDK unchanged, unlike the feed's dp width, which is
        // converted.
        assertEquals(600, KsAdSDK.lastScene.width)
    }

    @Test
    fun loadMarkerIsRecordedForAboutOneLoadInTwenty() {
        val context = RuntimeEnvironment.getApplication()
        // A null context must not throw; this call only exercises that path.
        ThreadUtils.saveCbTest(null, "none")
        var recorded = 0
        repeat(2000) {
            // Clearing the preferences first means any string found afterwards was written by this
            // very call.
            context.getSharedPreferences("cb_test", 0).edit().clear().commit()
            ThreadUtils.saveCbTest(context, "loader $it")
            if (context.getSharedPreferences("cb_test", 0).getString("ks", null) == "loader $it") recorded++
        }
        // One load in twenty out of 2000 is about 100. The range 50..160 leaves room for chance
        // without making the test flaky.
        assertTrue("$recorded of 2000", recorded in 50..160)
    }
}
