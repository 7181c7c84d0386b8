/*
 * Starts the app's real activities under Robolectric against BackendServer and StandInAd, and
 * follows the ads a user meets: splash, interstitials, feed, reward, hot splash and the reports.
 * setUp points the API at one server started once for the class, then resets the ad switches, load
 * failures, eCPM, privacy acceptance, the 8-hour timestamp and each type's request count. tearDown
 * destroys every screen launched. Waits poll with waitFor while the looper clock moves on. Close
 * controls are found by the view tag "close".
 */
package com.belsadex.melonwrapper.wrapper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import backend.BackendServer
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.bytedance.sdk.openadsdk.StandInAd
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.storage.SettingPreference
import com.evbetia.pumpkintransfer.ui.other.activity.HotSplashActivity
import com.evbetia.pumpkintransfer.ui.other.activity.MainActivity
import com.evbetia.pumpkintransfer.ui.other.activity.SplashActivity
import com.evbetia.pumpkintransfer.ui.send.activity.ChooseSendTypeActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendApkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import transfer.Steps.waitFor

/** The ads in the app, from the start as Android starts it, with the stand-in SDK and backend. */
@RunWith(RobolectricTestRunner::class)
class AdsInAppTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val preference get() = AdRequestPreference.getInstance()

    @Before
    fun setUp() {
        // animations advance with the clock, as the waits move it (not ten seconds at each idle)
        ShadowChoreographer.setPaused(true)
        // The server is started once, and its base URL is kept in the companion so later tests
        // reuse it.
        if (base == null) base = "http://127.0.0.1:${BackendServer.start(0)}/"
        System.setProperty("melon.api.base", base!!)
        BackendServer.adSwitch.clear()
        StandInAd.failLoads = false
        StandInAd.ecpm = "100"
        SettingPreference.instance.value.setPrivacyAccepted(true)
        // Saving the current time keeps the 8-hour rule from resetting the counts in the middle of
        // a test.
        preference.dateStore.saveTimestamp(System.currentTimeMillis())
        // Each type's count starts at 0, so caps reached in an earlier test do not suppress ads
        // here.
        listOf("splash", "inters", "reward", "feed").forEach { preference.saveValue(0, "${it}_request_count") }
    }

    companion object {
        /**
         * The base URL is kept in the companion so it survives the new class instance JUnit
         * creates for each test.
         */
        private var base: String? = null
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }

    /** The screens go, so that their event receivers do not outlive the test. */
    @After
    fun tearDown() {
        // Screens are destroyed in reverse, so later screens go before the ones that launched
        // them. runCatching keeps one failing teardown from skipping the rest.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A person's tap; clicks closer than 600 ms are dropped by the app. */
    private fun tap(view: View?) {
        view!!.performClick()
        // Real time and looper time both advance 650 ms, so the click guard passes whichever clock
        // it reads, and posted work runs.
        Thread.sleep(650)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650))
    }

    /** The close control of the full-screen ad (or splash) on [activity], while one shows. */
    private fun adClose(activity: Activity): View? = activity.findViewById<ViewGroup>(android.R.id.content)!!.findViewWithTag("close")

    /**
     * Peeking does not consume the started intent, so this can be polled. nextStartedActivity
     * later takes it.
     */
    private fun started(): String? = shadowOf(app).peekNextStartedActivity()?.component?.className

    /** Cold start through the splash ads (skipped) to the main screen, whose greeting interstitial shows. */
    private fun startMain(): MainActivity {
        val splash = launch(SplashActivity::class.java).get()
        waitFor("the main screen", 20) {
            // Each cold splash ad is skipped through its close control as soon as it appears. The
            // loop ends when MainActivity is started.
            adClose(splash)?.performClick()
            started() == MainActivity::class.java.name
        }
        // The intent that SplashActivity sent is reused, so MainActivity gets the same extras.
        val main = launch(MainActivity::class.java, shadowOf(app).nextStartedActivity).get()
        waitFor("the greeting interstitial") { adClose(main) != null }
        return main
    }

    @Test
    fun interstitialsGreetTheMainScreenATabChangeAndASendScreenAndCloseToThem() {
        val main = startMain()
        tap(adClose(main))
        // Closing removes the close control, so no ad is left on the screen.
        assertNull(adClose(main))
        // Child 1 of the bottom tab bar is the second tab.
        tap((main.findViewById<View>(R.id.bottom_tab) as ViewGroup).getChildAt(1))
        waitFor("the tab's interstitial") { adClose(main) != null }
        tap(adClose(main))
        assertNull(adClose(main))
        tap(main.findViewById(R.id.layout_send_apk))
        val send = launch(SendApkActivity::class.java, shadowOf(app).nextStartedActivity).get()
        waitFor("the send screen's interstitial") { adClose(send) != null }
        tap(adClose(send))
        assertNull(adClose(send))
        // The send screen stays open behind its interstitial.
        assertFalse(send.isFinishing)
    }

    @Test
    fun feedAdsFillTheTransferAndMinePages() {
        val main = startMain()
        // Each feed ad shows an "AD" label two levels below its container, so going up two parents
        // finds the container whose id is compared.
        val containers = { main.window.decorView.let { root -> ArrayList<View>().also { root.findViewsWithText(it, "AD", View.FIND_VIEWS_WITH_TEXT) } }.map { it.parent.parent as View } }
        waitFor("the transfer page's feed ad") { containers().any { it.id == R.id.feed_container } }
        tap(adClose(main))
        tap((main.findViewById<View>(R.id.bottom_tab) as ViewGroup).getChildAt(1))
        waitFor("the mine page's feed ad") { containers().count { it.id == R.id.feed_container } == 2 }
        // Two pages each requested one feed ad, so the count is 2.
        assertEquals(2, preference.getInt("feed_request_count", 0))
    }

    @Test
    fun theRewardAdPlaysBeforeTheSendGoesOnAndIsSkippedWhenOffOrFailing() {
        val main = startMain()
        tap(adClose(main))
        tap(main.findViewById(R.id.layout_send_apk))
        val send = launch(SendApkActivity::class.java, shadowOf(app).nextStartedActivity).get()
        waitFor("the send screen's interstitial") { adClose(send) != null }
        tap(adClose(send))
        tap(send.findViewById(R.id.tv_select_handle))
        tap(send.findViewById(R.id.layout_start_send))
        waitFor("the reward ad") { adClose(send) != null }
        // While the reward ad shows, no screen has started yet. Closing the ad moves on to
        // ChooseSendTypeActivity.
        assertEquals(null, started())
        tap(adClose(send))
        assertEquals(ChooseSendTypeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // With loads failing, the send goes on at once without an ad.
        StandInAd.failLoads = true
        tap(send.findViewById(R.id.layout_start_send))
        assertEquals(ChooseSendTypeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        StandInAd.failLoads = false
        // With ads switched off, no ad shows and the send still goes on.
        AdWrapperInit.getInstance().isShowAd = false
        tap(send.findViewById(R.id.layout_start_send))
        assertNull(adClose(send))
        assertEquals(ChooseSendTypeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aTypeAtItsCapAsksForNoAdsUntilAStartEightHoursOn() {
        val main = startMain()
        tap(adClose(main))
        val config = AdWrapperInit.getInstance().adConfig
        // With the count at the cap, showInterstitialAd calls back at once without asking for an
        // ad. The reward works the same way below.
        preference.saveValue(config.interstitialMaxCount, "inters_request_count")
        var closed = false
        main.showInterstitialAd { closed = true }
        assertTrue(closed)
        assertNull(adClose(main))
        preference.saveValue(config.interRewardCount, "reward_request_count")
        closed = false
        main.showReward { closed = true }
        assertTrue(closed)
        assertNull(adClose(main))
        // a start within 8 hours keeps the counts, one 8 hours on starts them again
        preference.dateStore.saveTimestamp(System.currentTimeMillis() - 7 * 3600_000L)
        launch(SplashActivity::class.java)
        assertEquals(config.interstitialMaxCount + 1, preference.getInt("inters_request_count", 0))
        // Eight hours back reaches the limit, so the start resets both counts to 0 and an
        // interstitial can show again.
        preference.dateStore.saveTimestamp(System.currentTimeMillis() - 8 * 3600_000L)
        launch(SplashActivity::class.java)
        assertEquals(0, preference.getInt("inters_request_count", 0))
        assertEquals(0, preference.getInt("reward_request_count", 0))
        main.showInterstitialAd { }
        waitFor("an interstitial again") { adClose(main) != null }
    }

    @Test
    fun aTripToTheBackgroundOfFiveSecondsOrMoreBringsTheHotSplashAndItsInterstitial() {
        val main = startMain()
        tap(adClose(main))
        // screens of other test classes still listen for the hot splash's end and ask for interstitials too
        AdWrapperInit.getInstance().adConfig.interstitialMaxCount = Int.MAX_VALUE
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        fun trip(seconds: Long): String? {
            // ON_START comes before ON_STOP so the process is in the foreground first, making the
            // STOP a real trip to the background.
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            return shadowOf(app).nextStartedActivity?.component?.className
        }
        // Two seconds away is under five seconds, so no hot splash starts.
        assertNull(trip(2))
        // Six seconds away qualifies, so HotSplashActivity is started.
        assertEquals(HotSplashActivity::class.java.name, trip(6))
        val hot = Robolectric.buildActivity(HotSplashActivity::class.java).setup()
        val container = hot.get().findViewById<FrameLayout>(R.id.splash_container)!!
        // Two hot splash ads show one after the other, and the screen finishes after the second is
        // closed.
        repeat(2) {
            waitFor("a hot splash ad") { container.findViewWithTag<View>("close") != null }
            tap(container.findViewWithTag("close"))
        }
        assertTrue(hot.get().isFinishing)
        hot.pause().stop().destroy()
        waitFor("the interstitial that follows it") { adClose(main) != null }
    }

    @Test
    fun eachAdShownReportsItsEcpmAndTheRunningTotalAndTheFunnelReportsItsSteps() {
        StandInAd.ecpm = "37.9"
        val cpmBefore = BackendServer.cpmReports.size
        val statusBefore = BackendServer.statusReports.size
        startMain()
        // two cold splash ads, the greeting interstitial, the transfer page's feed ad, each at the ads' eCPM
        val reports = { BackendServer.cpmReports.drop(cpmBefore).filter { it["cpm"] == 37.0 } }
        waitFor("the reports") { reports().size >= 4 }
        assertTrue(reports().map { it["adType"] }.containsAll(listOf(1.0, 3.0, 4.0)))
        assertTrue(reports().all { it["packageName"] == BackendServer.PACKAGE && it["channelCode"] == "oppo" })
        val totals = reports().map { (it["totalCpm"] as Double).toInt() }.sorted()
        // Each report adds 37 to the running total, so the sorted totals step by 37: t, t + 37, t
        // + 74, t + 111.
        assertEquals(totals.indices.map { totals[0] + 37 * it }, totals)
        waitFor("the funnel reports") { BackendServer.statusReports.drop(statusBefore).map { it["status"] }.containsAll(listOf("冷开屏请求", "插屏请求", "插屏请求显示", "信息流请求")) }
        assertTrue(BackendServer.statusReports.drop(statusBefore).all { it["packageName"] == BackendServer.PACKAGE })
    }

    @Test
    fun theSplashAdIsReleasedWhenItsScreenIsDestroyed() {
        val splash = launch(SplashActivity::class.java)
        val container = splash.get().findViewById<FrameLayout>(R.id.splash_container)!!
        waitFor("the splash ad", 20) { container.childCount > 0 }
        val ad = StandInAd.lastShown!!
        splash.pause().stop().destroy()
        // Destroying the screen leaves the ad no longer ready and empties its container.
        assertFalse(ad.isReady)
        assertEquals(0, container.childCount)
    }
}
