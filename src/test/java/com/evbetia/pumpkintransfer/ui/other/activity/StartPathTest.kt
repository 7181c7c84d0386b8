/*
 * Walks the app's start the way Android runs it: the application object, then SplashActivity with
 * its network check and consent dialogs, then MainActivity. setUp reuses one local BackendServer,
 * clears its ad switches, lets StandInAd loads succeed, marks consent as not given and zeroes the
 * per-kind ad request counts, so each test begins like a first launch. Dialogs are driven with
 * tap, which outwaits the click throttle, and progress is polled with waitFor. started() peeks at
 * the next launched activity without consuming it.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.hjq.toast.ToastUtils
import backend.BackendServer
import com.belsadex.melonwrapper.storage.AdRequestPreference
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.bytedance.sdk.openadsdk.StandInAd
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.application.PumpkinApplication
import com.evbetia.pumpkintransfer.storage.SettingPreference
import com.evbetia.pumpkintransfer.ui.other.fragment.MineFragment
import com.evbetia.pumpkintransfer.widget.dialog.NoNetWorkDialog
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyContinueDialog
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyDialog
import logging.Logger
import me.jessyan.autosize.AutoSizeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import transfer.Steps.waitFor

/** The app's start, as Android starts it: process, splash and consent, main screen. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val pkg = BackendServer.PACKAGE

    @Before
    fun setUp() {
        // one backend for the class: the repositories keep the address they were built with
        if (base == null) base = "http://127.0.0.1:${BackendServer.start(0)}/"
        System.setProperty("melon.api.base", base!!)
        BackendServer.adSwitch.clear()
        StandInAd.failLoads = false
        SettingPreference.instance.value.setPrivacyAccepted(false)
        // Zeroes the stored count for each ad kind so requests made in earlier tests do not carry
        // over into this one.
        listOf("splash", "inters", "reward", "feed").forEach { AdRequestPreference.getInstance().saveValue(0, "${it}_request_count") }
    }

    companion object {
        private var base: String? = null
    }

    /**
     * Only a dialog still showing counts; a dismissed latest dialog gives null, so a check like
     * dialog() is PrivacyDialog fails once it has closed.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A person's tap: clicks closer than 600 ms are dropped by the app. */
    private fun tap(dialog: Dialog?, id: Int) {
        dialog!!.findViewById<View>(id)!!.performClick()
        // Both clocks move 650 ms: the real one by sleeping, the looper's by idleFor, which also
        // runs tasks the click queued, such as showing the next dialog.
        Thread.sleep(650)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650))
    }

    private fun startSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Peeking leaves the intent queued, so repeated polls keep seeing the same started activity.
     */
    private fun started(): String? = shadowOf(app).peekNextStartedActivity()?.component?.className

    /** Skips each splash ad, as a person would, until the app moves on to the main screen. */
    private fun skipSplashAdsToMain() = waitFor("the main screen", 20) {
        // Only an ad whose view is attached to a parent is closed, so loaded ads that are not on
        // screen are left alone.
        StandInAd.lastShown?.takeIf { it.adView?.parent != null }?.close()
        started() == MainActivity::class.java.name
    }

    @Test
    fun processStartSetsUpTheWrapperAndLibraries() {
        assertTrue(app is PumpkinApplication)
        assertSame(app, AdWrapperInit.getInstance().application)
        assertSame(app, ToastUtils.application)
        assertTrue(Logger.initialized)
        assertTrue(AutoSizeConfig.instance.isExcludeFontScale)
        SettingPreference.instance.value.setPrivacyAccepted(true)
        assertTrue(SettingPreference.instance.value.isPrivacyAccepted())
    }

    @Test
    fun firstStartAsksForConsentAndAgreeingReachesTheMainScreen() {
        startSplash()
        waitFor("the privacy dialog") { dialog() is PrivacyDialog }
        tap(dialog(), R.id.layout_agree_privacy)
        skipSplashAdsToMain()
        assertTrue(SettingPreference.instance.value.isPrivacyAccepted())
        // The launch report reaching the backend, with this package and version 1.0.0, shows the
        // app reported its start after consent.
        assertTrue(BackendServer.launches.any { it["packageName"] == pkg && it["appVersion"] == "1.0.0" })
    }

    @Test
    fun decliningAsksAgainAndDecliningTwiceLeaves() {
        val splash = startSplash()
        waitFor("the privacy dialog") { dialog() is PrivacyDialog }
        tap(dialog(), R.id.tv_disagree_privacy)
        // Declining once swaps in PrivacyContinueDialog, and confirming there brings PrivacyDialog
        // back; declining on both dialogs in the second round finishes the splash without storing
        // consent.
        assertTrue(dialog() is PrivacyContinueDialog)
        tap(dialog(), R.id.tv_confirm)
        assertTrue(dialog() is PrivacyDialog)
        tap(dialog(), R.id.tv_disagree_privacy)
        tap(dialog(), R.id.tv_disagree_privacy)
        assertTrue(splash.isFinishing)
        assertFalse(SettingPreference.instance.value.isPrivacyAccepted())
    }

    @Test
    fun aSecondStartDoesNotAskAgain() {
        SettingPreference.instance.value.setPrivacyAccepted(true)
        startSplash()
        skipSplashAdsToMain()
        assertFalse(ShadowDialog.getShownDialogs().any { it is PrivacyDialog && it.isShowing })
    }

    @Test
    fun withAdsOffTheAppGoesStraightToTheMainScreen() {
        // Turns off the ad switch for this channel and package; with lastShown cleared first, a
        // null afterwards shows no splash ad was shown on the way to the main screen.
        BackendServer.adSwitch["oppo/$pkg"] = false
        SettingPreference.instance.value.setPrivacyAccepted(true)
        StandInAd.lastShown = null
        startSplash()
        waitFor("the main screen") { started() == MainActivity::class.java.name }
        assertEquals(null, StandInAd.lastShown)
    }

    @Test
    fun withoutNetworkTheStartWaitsOnTheRetryDialog() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With no active network the splash shows NoNetWorkDialog straight away, before any
        // consent dialog.
        connectivity.setActiveNetworkInfo(null)
        val splash = startSplash()
        assertTrue(dialog() is NoNetWorkDialog)
        // The network is restored before the retry tap so the retry can reach the consent step;
        // declining twice there then finishes this splash.
        connectivity.setActiveNetworkInfo(network)
        tap(dialog(), R.id.ll_retry)
        waitFor("the privacy dialog after a retry") { dialog() is PrivacyDialog }
        tap(dialog(), R.id.tv_disagree_privacy)
        tap(dialog(), R.id.tv_disagree_privacy)
        // A second start with the network off again is left through the dialog's quit button,
        // which finishes that splash too.
        connectivity.setActiveNetworkInfo(null)
        val again = startSplash()
        tap(dialog(), R.id.tv_quit)
        assertTrue(again.isFinishing)
        assertTrue(splash.isFinishing)
    }

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // an interstitial that greets the main screen is closed, as a person would
        runCatching { waitFor("an interstitial", 1) { StandInAd.lastShown?.adView?.parent != null } }
        StandInAd.lastShown?.takeIf { it.adView?.parent != null }?.close()
        // Runs the tasks posted by the close before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun mainScreenTabsShowTheirPagesAndBackTwiceLeaves() {
        SettingPreference.instance.value.setPrivacyAccepted(true)
        AdWrapperInit.getInstance().isShowAd = true
        val main = startMain()
        val pager = main.findViewById<ViewPager2>(R.id.vp_main_tab)!!
        assertEquals(0, pager.currentItem)
        (main.findViewById<View>(R.id.bottom_tab) as android.view.ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed })
        // The first back only shows the exit toast and keeps the screen; a second back right after
        // it finishes the activity, with no looper idle in between.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertEquals("再按一次退出", (ShadowToast.getLatestToast().view as TextView).text)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mainScreenAsksForConsentWhenItIsMissing() {
        AdWrapperInit.getInstance().isShowAd = true
        startMain()
        // MainActivity shows PrivacyDialog itself when consent is missing, and agreeing there
        // stores consent, which is polled for because it may be saved after the tap returns.
        assertTrue(dialog() is PrivacyDialog)
        tap(dialog(), R.id.layout_agree_privacy)
        waitFor("consent") { SettingPreference.instance.value.isPrivacyAccepted() }
    }
}
