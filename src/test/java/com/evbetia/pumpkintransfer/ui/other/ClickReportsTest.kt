/*
 * Drives real app screens under Robolectric and checks the feedback reports that reach the local
 * BackendServer. setUp starts the server once per class, points the app at it through the
 * melon.api.base property and clears the recorded feedbacks. Tests click views, then poll with
 * until, which alternates a real sleep with advancing the main looper so both network threads and
 * main-thread callbacks make progress. reportsOf finds each report by its suggestInfo text.
 */
package com.evbetia.pumpkintransfer.ui.other

import android.os.Looper
import android.view.View
import backend.BackendServer
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.bytedance.sdk.openadsdk.StandInAd
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.storage.SettingPreference
import com.evbetia.pumpkintransfer.ui.other.activity.MainActivity
import com.evbetia.pumpkintransfer.ui.other.activity.SplashActivity
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The click and consent reports the app sends, as the backend replacement records them. */
@RunWith(RobolectricTestRunner::class)
class ClickReportsTest {
    @Before
    fun setUp() {
        // The address is kept in the companion field, so the server starts only for the first test
        // and later tests reuse it.
        if (base == null) base = "http://127.0.0.1:${BackendServer.start(0)}/"
        System.setProperty("melon.api.base", base!!)
        BackendServer.feedbacks.clear()
    }

    companion object {
        private var base: String? = null
    }

    /**
     * Sleeps for real so background threads can finish, then runs the main-looper tasks due within
     * the same span.
     */
    private fun idle(millis: Long = 50) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Polls up to 400 times, 50 ms each, about 20 seconds plus check time; it returns as soon as
     * done is true and fails the test otherwise.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            idle()
        }
        fail("waited in vain for $what")
    }

    /** The reports the backend recorded with these texts, in this order. */
    private fun reportsOf(vararg infos: String): List<Map<String, Any?>> {
        // Recomputed on every poll; a report is matched only by suggestInfo, the first match wins,
        // and the result keeps the order of infos, not the order of arrival.
        val found = { infos.map { info -> BackendServer.feedbacks.firstOrNull { it["suggestInfo"] == info } } }
        until("the reports ${infos.toList()}") { found().all { it != null } }
        return found().map { it!! }
    }

    private fun assertReport(report: Map<String, Any?>, suggestWay: String) {
        assertEquals("com.csgz.guamovie", report["packageName"])
        assertEquals("呱呱解说大全", report["appName"])
        assertEquals(suggestWay, report["suggestWay"])
    }

    @Test
    fun eachTransferRowReportsItsClick() {
        SettingPreference.instance.value.setPrivacyAccepted(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = mapOf(
            R.id.layout_send_image to "图片click", R.id.layout_send_video to "视频click",
            R.id.layout_send_audio to "音频click", R.id.layout_send_file to "文件click",
            R.id.layout_contact to "联系人click", R.id.layout_send_apk to "apkclick",
            R.id.stv_receive to "立即接收click",
        )
        rows.keys.forEach { main.findViewById<View>(it)!!.performClick() }
        // Click reports are expected to carry the wrapper's random device id as their suggestWay.
        val device = AdWrapperInit.getInstance().getMRandomDevicesId()
        reportsOf(*rows.values.toTypedArray()).forEach { assertReport(it, device) }
    }

    @Test
    fun theMainScreensConsentDialogReportsShowingAndAgreeing() {
        // an earlier start got through the splash screen, which hands the ad wrapper its config
        SettingPreference.instance.value.setPrivacyAccepted(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each poll closes a splash ad whose view is attached, so the splash can move on; the wait
        // ends once the splash is finishing.
        until("the main screen") { StandInAd.lastShown?.takeIf { it.adView?.parent != null }?.close(); splash.isFinishing }
        // this start finds consent missing
        SettingPreference.instance.value.setPrivacyAccepted(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until("the consent dialog") {
            // the interstitial that greets the main screen is closed first, as a person would
            main.window.decorView.findViewWithTag<View>("close")?.performClick()
            ShadowDialog.getLatestDialog() is PrivacyDialog
        }
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<View>(R.id.layout_agree_privacy)!!.performClick()
        // The consent reports carry the ad config's app version as suggestWay, where the click
        // reports carried the device id.
        val version = AdWrapperInit.getInstance().adConfig.appVersion
        reportsOf("内部显示了隐私", "同意隐私").forEach { assertReport(it, version) }
    }
}
