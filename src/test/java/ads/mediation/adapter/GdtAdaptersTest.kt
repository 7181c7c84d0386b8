/*
 * Drives the GDT adapter end to end through AdapterHost slots, whose heard lists record the
 * callbacks in order. It also builds adapters, tasks and MediationListenerAdapter relays by hand
 * to check codes, prices and ad state directly. Posted work is given time by settling the host for
 * a duration, so checks on destroys, video progress and splash dismissal follow a settle.
 * StandInAd.failLoads is a static shared by all tests, which is why it is reset after each one.
 */
package ads.mediation.adapter

import android.widget.FrameLayout
import app.ad.MediationTask
import app.ads.mediation.MediationListenerAdapter
import com.bykv.vk.openvk.api.proto.Caller
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration
import com.bytedance.msdk.adapter.gdt.GdtBannerLoader
import com.bytedance.msdk.adapter.gdt.GdtExpressLoader
import com.bytedance.msdk.adapter.gdt.GdtFullVideoLoader
import com.bytedance.msdk.adapter.gdt.GdtInterstitialLoader
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader
import com.bytedance.msdk.adapter.gdt.GdtRewardLoader
import com.bytedance.msdk.adapter.gdt.GdtSplashLoader
import com.bytedance.sdk.openadsdk.StandInAd
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.BiddingLossReason
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.comm.util.AdError
import gdt.CachedInterstitialHolder
import gdt.CachedNativeHolder
import gdt.CachedNativeListHolder
import gdt.CachedSplashHolder
import gdt.CachedVideoHolder
import gdt.NativeExpressHolder
import gdt.NativeUnifiedAdWrapper
import host.AdapterHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The GDT adapter's jobs, each driven as the mediation host (GroMore) and the GDT SDK drive it. */
@RunWith(RobolectricTestRunner::class)
class GdtAdaptersTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh host.
     */
    private val host = AdapterHost(print = false)

    /**
     * Runs after every test, failed ones included, so a test that sets failLoads cannot make later
     * loads fail.
     */
    @After
    fun loadsWork() {
        StandInAd.failLoads = false
    }

    /**
     * Lines beginning with ">" are dropped: a heard list of one such line followed by "shown"
     * yields just "shown".
     */
    private val AdapterHost.Slot.callbacks get() = heard.filterNot { it.startsWith(">") }

    /** A caller that keeps what it is told, as GroMore's side of a cached holder. */
    private class Heard : Caller {
        val codes = mutableListOf<Int>()
        val values = mutableListOf<ValueSet?>()
        override fun <T> call(id: Int, values: ValueSet?, type: Class<T>?): T? {
            codes += id
            this.values += values
            return null
        }
    }

    /**
     * Loading the configuration reports "init done" once, and the helper's ad points back at the
     * configuration itself. A second params call still holds the key from the first, so params
     * accumulate rather than replace.
     */
    @Test
    fun initKeepsTheConfigurationThenInitsOnTheMainThread_versionAndParams() {
        val init = host.slot("init", "gdt.GdtAdapterConfiguration").apply { load() }
        val config = init.loader as GdtAdapterConfiguration
        assertEquals(listOf("init done"), init.callbacks)
        assertSame(config, config.helper.ad)
        assertEquals("stand-in", config.networkSdkVersion)
        config.params(mapOf("gdt.a" to 1))
        assertEquals(1, config.params(mapOf("gdt.b" to 2))["gdt.a"])
    }

    @Test
    fun selfRenderNativeBindsItsViewsAndAnswersGroMoresCalls() {
        // Client bidding is set before the load, so the win and loss notices below reach the ad.
        val slot = host.slot("native", "gdt.GdtNativeLoader").apply { loader.biddingType = MediationAdLoader.CLIENT_BIDDING }
        slot.load()
        slot.show()
        val adapter = (slot.loader.ads.single() as MediationGMAd).adnAd as GdtNativeAdAdapter
        // The adapter's value set answers key 8045 with a String taken from the ad.
        assertEquals("Stand-in ad", adapter.values().objectValue(8045, String::class.java))
        // The layout's views went into a NativeAdContainer, each tagged as the developer's.
        assertTrue((slot.container.getChildAt(0) as android.view.ViewGroup).getChildAt(0) is NativeAdContainer)
        slot.tap()
        // One load, show and tap give exactly these three lines, in this order. The 100.0 eCPM
        // matches the winPrice that 8142 records below.
        assertEquals(listOf("loaded eCPM 100.0", "shown", "clicked"), slot.callbacks)

        val data = adapter.nativeAd
        // 8149 pauses and 8148 resumes the video, observed through data.videoPaused.
        adapter.call(8149, null, Void::class.java)
        assertTrue(data.videoPaused)
        adapter.call(8148, null, Void::class.java)
        assertFalse(data.videoPaused)
        // The win notice passes the 100 eCPM on to the ad as winPrice.
        adapter.call(8142, null, Void::class.java)
        assertEquals(100, data.winPrice)
        // 8144 carries a map under 8006; a TIME_OUT loss reason reaches the ad as 2.
        adapter.call(8144, MediationValueSetBuilder.create().add(8006, mapOf("bidding_lose_reason" to BiddingLossReason.TIME_OUT)).build(), Void::class.java)
        assertEquals(2, data.lossReason)
        // 8147 returns the request_id from the ad's extra info.
        assertEquals(data.extraInfo["request_id"], adapter.call(8147, null, String::class.java))
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.call(8121, null, AdIsReadyStatus::class.java))
        // 8193 reports the video state, 0 for this ad.
        assertEquals(0, adapter.call(8193, null, Int::class.java))
        assertTrue(adapter.call(6164, null, MediaView::class.java) is MediaView)
        // 8120 answers true straight after 8109. data.destroyed is checked only after 200 ms of
        // settled time, giving posted work the chance to run.
        adapter.call(8109, null, Void::class.java)
        assertEquals(true, adapter.call(8120, null, Boolean::class.java))
        host.settle(Duration.ofMillis(200))
        assertTrue(data.destroyed)
    }

    @Test
    fun asyncNativeRunsItsCallsThroughAdExecutor_aVideoAdGetsAMediaView() {
        val loader = GdtNativeLoader()
        // The adapter turns adPatternType 2 into imageMode 5. appStatus 4 is read back by 8193 as
        // 2 until the posted pause changes it.
        val data = NativeUnifiedADData().apply { adPatternType = 2; appStatus = 4 }
        val gmAd = loader.gmBridge as MediationGMAd
        // Built by hand rather than through a slot, so each call's effect can be checked step by
        // step.
        val adapter = GdtNativeAdAdapter(host.activity, loader, gmAd, data, null, null, true)
        assertEquals(5, adapter.imageMode)
        val layout = FrameLayout(host.activity)
        // The media frame's id goes into the view binder; that is how the MediaView later ends up
        // inside this frame.
        val media = FrameLayout(host.activity).apply { id = 0x7f0a7001 }
        layout.addView(media)
        host.activity.setContentView(layout)
        // 8159 binds the ad: the activity under 20033, the root layout under 8067 and the binder
        // under 8071.
        adapter.call(8159, MediationValueSetBuilder.create().add(20033, host.activity).add(8067, layout)
            .add(8071, MediationViewBinder(media.id, 0)).build(), Void::class.java)
        adapter.call(8191, null, Void::class.java)
        assertEquals(2, adapter.call(8193, null, Int::class.java)) // still downloading: the pause is posted
        // Settling lets the posted work run: the MediaView is added, the video starts and the
        // pause lands.
        host.settle(Duration.ofMillis(200))
        assertTrue(media.getChildAt(0) is MediaView)
        assertTrue("videoStart" in adapter.events)
        assertEquals(3, adapter.call(8193, null, Int::class.java)) // paused (32) is 3
        adapter.call(8142, null, Void::class.java)
        host.settle(Duration.ofMillis(200))
        assertEquals(0, data.winPrice) // no client bidding, so no price
    }

    @Test
    fun nativeExpressRendersThroughItsTasksAndReportsShowsAndClicks() {
        // Client bidding again, so the win notice records a price.
        val slot = host.slot("express", "gdt.GdtExpressLoader").apply { loader.biddingType = MediationAdLoader.CLIENT_BIDDING }
        slot.load()
        slot.show()
        slot.tap()
        assertEquals(listOf("loaded eCPM 100.0", "shown", "clicked"), slot.callbacks)
        val ad = (slot.loader.ads.single() as MediationGMAd).adnAd as NativeAd
        // Action 2 records the win price here, whereas the banner and interstitial tasks below use
        // 1.
        NativeActionTask(ad, 2).run()
        assertEquals(100, ad.ad.winPrice)
        assertEquals(ad.ad.extraInfo["request_id"], NativeRequestIdTask(ad).call())
        // Running ExpressLoader through MediationTask with -1 leaves the recorded price unchanged.
        MediationTask(-1, ExpressLoader(ad.ad)).run()
        assertEquals(100, ad.ad.winPrice)
        // Closing destroys both the express ad and the data behind it.
        slot.close()
        assertTrue(ad.ad.destroyed)
        assertTrue(ad.ad.data.destroyed)
    }

    @Test
    fun bannerReportsItsResultOnceThenShowClickLeaveClose() {
        val slot = host.slot("banner", "gdt.GdtBannerLoader").apply { loader.biddingType = MediationAdLoader.CLIENT_BIDDING }
        slot.load()
        val banner = (slot.loader as GdtBannerLoader).bannerAd
        // A no-ad report after a successful load is dropped, so the callback list below holds no
        // failure.
        MediationListenerAdapter(13, banner).onNoAD(AdError(1, "late"))
        slot.show()
        slot.tap()
        slot.close()
        assertEquals(listOf("loaded eCPM 100.0", "shown", "clicked", "left the app", "closed"), slot.callbacks)
        assertEquals(AdIsReadyStatus.AD_IS_READY, BannerReadyTask(banner).call())
        assertEquals(banner.bannerView.extraInfo["request_id"], BannerRequestIdTask(banner).call())
        // Action 1 records the banner's win price.
        BannerActionTask(banner, 1).run()
        assertEquals(100, banner.bannerView.winPrice)

        // Static and shared; the @After method sets it back.
        StandInAd.failLoads = true
        val failed = host.slot("banner", "gdt.GdtBannerLoader").apply { load() }
        // Likewise, an onADReceive after the failure adds nothing: only the failure line is heard.
        MediationListenerAdapter(13, (failed.loader as GdtBannerLoader).bannerAd).onADReceive()
        assertEquals(listOf("failed 20001 no ad (StandInAd.failLoads)"), failed.callbacks)
    }

    @Test
    fun interstitialAndFullScreenInterstitialLoadShowAndDestroy() {
        // Both loaders must give the same four callbacks for the same four steps. Unlike the
        // banner, neither reports leaving the app.
        for (entry in listOf("gdt.GdtInterstitialLoader", "gdt.GdtFullVideoLoader")) {
            val slot = host.slot(entry, entry)
            slot.load()
            slot.show()
            slot.tap()
            slot.close()
            assertEquals(listOf("loaded eCPM 100.0", "shown", "clicked", "closed"), slot.callbacks)
        }
        val interstitial = host.slot("i", "gdt.GdtInterstitialLoader").apply { load() }.loader as GdtInterstitialLoader
        InterstitialActionTask(interstitial.interstitialAd, 1).run()
        assertEquals(100, interstitial.interstitialAd.ad.winPrice)
        assertEquals(AdIsReadyStatus.AD_IS_READY, InterstitialReadyTask(interstitial.interstitialAd).call())
        // The destroy is posted; after settling, readiness falls to AD_IS_NOT_READY.
        interstitial.destroy()
        host.settle(Duration.ofMillis(200))
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, InterstitialReadyTask(interstitial.interstitialAd).call())
        // a win notice that comes after the destroy finds no ad, and passes
        InterstitialActionTask(interstitial.interstitialAd, 1).run()
        val fullScreen = host.slot("f", "gdt.GdtFullVideoLoader").apply { load() }.loader as GdtFullVideoLoader
        val ad = fullScreen.fullScreenAd.interstitialAd
        // Destroying the full-screen ad destroys the interstitial it holds and clears the field.
        // The runnable run afterwards meets null, and the test passes only if it does not throw.
        fullScreen.destroy()
        host.settle(Duration.ofMillis(200))
        assertTrue(ad.destroyed)
        assertNull(fullScreen.fullScreenAd.interstitialAd)
        InterstitialRunnable(fullScreen.fullScreenAd, 1).run()
    }

    @Test
    fun liteRewardVideoBidsItsOwnEcpmUnderServerBiddingAndGrantsTheReward() {
        // Under server bidding the lite ad's own bidECPM, 100, is the price.
        val slot = host.slot("reward", "gdt.GdtRewardLoader").apply { loader.biddingType = MediationAdLoader.SERVER_BIDDING }
        slot.load()
        slot.show()
        val lite = (slot.loader as GdtRewardLoader).liteAdapter
        assertEquals(100, lite.liteAd.bidECPM)
        // Sixteen seconds of settled time let the video complete and the reward be granted before
        // the close.
        host.settle(Duration.ofSeconds(16))
        slot.close()
        // Under server bidding the eCPM prints as 100, where client bidding prints 100.0.
        assertEquals(listOf("loaded eCPM 100", "video cached", "shown", "video complete"), slot.callbacks.take(4))
        // Only the "gdt-" prefix of the reward's transId is fixed.
        assertTrue(slot.callbacks[4].startsWith("reward {transId=gdt-"))
        assertEquals("closed", slot.callbacks[5])
        assertEquals(lite.liteAd.extraInfo["request_id"], RequestIdCallable(lite).call())
    }

    @Test
    fun cachedHoldersRelayTheirAdsEventsAsCodes() {
        val splash = host.slot("splash", "gdt.GdtSplashLoader").apply { load(); show(); tap() }
        val holder = (splash.loader as GdtSplashLoader).holder
        // Kind 14 relays the splash holder's zoom-out events, which are fed in by hand.
        MediationListenerAdapter(14, holder).apply { onZoomOut(); onZoomOutPlayFinish() }
        // Six seconds let the splash run out and report "dismissed".
        host.settle(Duration.ofSeconds(6))
        assertEquals(listOf("loaded eCPM 100", "exposed", "clicked", "zoomed out", "zoom-out play finished", "dismissed"), splash.callbacks)

        val interstitial = Heard()
        val interstitialHolder = CachedInterstitialHolder(interstitial)
        // Kind 19 is the interstitial's own listener, so its load and show come back through the
        // holder.
        interstitialHolder.ad = UnifiedInterstitialAD(host.activity, "1", MediationListenerAdapter(19, interstitialHolder)).apply { loadAD() }
        host.settle(Duration.ofMillis(100))
        // Later events go to the cached ad's caller. The test gives it the same Heard as the
        // holder, so one list holds every code.
        interstitialHolder.cachedAd.caller = interstitial
        interstitialHolder.ad.show(host.activity)
        MediationListenerAdapter(19, interstitialHolder).apply { onADClicked(); onADLeftApplication(); onADClosed() }
        // The last three codes come from the three hand-fed events, in order: click 60004, left
        // app 60012, close 60006.
        assertEquals(listOf(60008, 60011, 60009, 60004, 60012, 60006), interstitial.codes)

        val native = Heard()
        val nativeHolder = CachedNativeHolder(native)
        MediationListenerAdapter(18, nativeHolder).apply {
            // cachedAd exists only once onADReceive has run, so its caller is set between the
            // calls.
            onADReceive(); nativeHolder.cachedAd.caller = native
            onVideoCached(); onADExposure(); onADClicked(); onADClosed(); onNoAD(AdError(3, "x"))
        }
        // Each relayed event adds one code: receive 60008, cached 60003, exposure 60009, click
        // 60004, close 60006, no ad 60001.
        assertEquals(listOf(60008, 60003, 60009, 60004, 60006, 60001), native.codes)

        val video = Heard()
        val rewardLoader = RewardAdLoader(video)
        // Task kind 8 runs the reward loader's load; its 60000 and 60003 arrive after settling.
        app.ad.CallbackTask(rewardLoader, host.activity, MediationAdSlotValueSet(), 8).run()
        host.settle(Duration.ofMillis(100))
        rewardLoader.holder.cachedAd.caller = video
        MediationListenerAdapter(20, rewardLoader.holder).apply { onADShow(); onADClick(); onVideoComplete(); onReward(mapOf("k" to 1)); onADClose(); onError(AdError(5, "e")) }
        // After the load's two codes, the six relays add one each: show 60002, click 60004,
        // complete 60005, reward 60007, close 60006, error 60001.
        assertEquals(listOf(60000, 60003, 60002, 60004, 60005, 60007, 60006, 60001), video.codes)
        // values[5] is the reward's set (60007), which holds the reward map under 50010.
        assertEquals(mapOf("k" to 1), video.values[5]!!.objectValue(50010, Map::class.java))

        val list = Heard()
        // Kind 17 reports the list under 60000 and the failure under 60001; each item is wrapped
        // as NativeUnifiedAdWrapper under 50015.
        MediationListenerAdapter(17, CachedNativeListHolder(list)).apply { onADLoaded(listOf(NativeUnifiedADData())); onNoAD(AdError(4, "n")) }
        assertTrue(list.values[0]!!.objectValue(50015, List::class.java)!!.single() is NativeUnifiedAdWrapper)
        val express = Heard()
        MediationListenerAdapter(15, NativeExpressHolder(express)).apply {
            val view = NativeExpressADView(host.activity, NativeUnifiedADData())
            // Kind 15 turns a video completion into 60005 and a video error into 60010.
            onVideoComplete(view); onVideoError(view, AdError(6, "v"))
        }
        // Kind 16 with a null view reports nothing, so express still holds only the two codes from
        // kind 15.
        MediationListenerAdapter(16, NativeExpressHolder(express)).onVideoComplete(null)
        assertEquals(listOf(60000, 60001), list.codes)
        assertEquals(listOf(60005, 60010), express.codes)
    }

    @Test
    fun downloadDialogButtonGoesToTheInitCallbackOnceInitDone() {
        MediationListenerAdapter(8, AdHelper()).onButtonClick(1) // no init yet: dropped
        // After init, a show and a tap on the init slot press the download dialog's button 1,
        // which reaches the init callback exactly once.
        val init = host.slot("init", "gdt.GdtAdapterConfiguration").apply { load(); show(); tap() }
        assertEquals(listOf("init done", "download dialog button 1"), init.callbacks)
    }

    @Test
    fun nativeVideoListenerLogsVideoEventsAndReportsShowsAndClicks() {
        // Clears earlier logs, so the tag's list holds only this test's lines.
        ShadowLog.clear()
        val gmAd = MediationGMAd(null)
        val listener = NativeAdListener(VideoAdHolder("GdtVideo", gmAd))
        val data = NativeUnifiedADData()
        data.setNativeAdEventListener(listener)
        data.bindMediaView(MediaView(host.activity), VideoOption.Builder().build(), listener)
        val ad = FrameLayout(host.activity)
        host.activity.setContentView(NativeAdContainer(host.activity).also { data.bindAdToView(host.activity, it, null, listOf(ad), null); it.addView(ad) })
        // Settling lets the video go through init, load, ready and start, each logged under the
        // holder's "GdtVideo" tag.
        host.settle(Duration.ofMillis(100))
        ad.performClick()
        assertEquals(listOf("onVideoInit: ", "onVideoLoaded: ", "onVideoReady", "onVideoStart"), ShadowLog.getLogsForTag("GdtVideo").map { it.msg })
        // The exposure and then the click reach the GroMore ad as 1008 and 1009, in that order.
        assertEquals(listOf(1008, 1009), gmAd.calls)
        // A holder without a GroMore ad takes a click without throwing.
        NativeAdListener(VideoAdHolder("GdtVideo", null)).onADClicked()
    }
}
