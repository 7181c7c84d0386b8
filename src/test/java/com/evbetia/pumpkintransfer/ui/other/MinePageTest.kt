/*
 * Opens the main screen, switches to its second tab, and checks where the mine page's rows lead.
 * Robolectric only records a startActivity, so each started intent is read from the shadow
 * application and its activity is built by hand from that same intent. The backend address comes
 * from the melon.api.base property, pointed at a local BackendServer started once per class. The
 * last test points it at a closed port and restores it in finally.
 */
package com.evbetia.pumpkintransfer.ui.other

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.storage.SettingPreference
import com.evbetia.pumpkintransfer.ui.other.activity.DownLoadCodeActivity
import com.evbetia.pumpkintransfer.ui.other.activity.MainActivity
import com.evbetia.pumpkintransfer.ui.other.activity.SecureWebViewClient
import com.evbetia.pumpkintransfer.ui.other.activity.WebViewActivity
import com.evbetia.pumpkintransfer.ui.other.fragment.MineFragment
import com.evbetia.pumpkintransfer.widget.dialog.ContactServiceDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import transfer.Steps.waitFor

/** The mine page and what its rows open: the web pages, the contact dialog, the download QR code. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started only on the first test; the companion field keeps the address for the rest of
        // the class.
        if (base == null) base = "http://127.0.0.1:${BackendServer.start(0)}/"
        System.setProperty("melon.api.base", base!!)
        SettingPreference.instance.value.setPrivacyAccepted(true)
    }

    companion object {
        private var base: String? = null
    }

    /**
     * Real sleep for background work, then the main looper is advanced by the same span so
     * callbacks posted meanwhile run.
     */
    private fun idle(millis: Long = 100) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The main screen with its second tab, the mine page, tapped as a person would. */
    private fun openMinePage(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.findViewById<View>(R.id.bottom_tab) as android.view.ViewGroup).getChildAt(1).performClick()
        idle()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vp_main_tab)!!.currentItem)
        return main
    }

    /**
     * Returns and consumes the next activity the app started after the tap, or null when none was
     * started.
     */
    private fun tapRow(main: MainActivity, id: Int): Intent? {
        main.findViewById<View>(id)!!.performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun minePageShowsTheVersionAndItsFeedContainer() {
        val main = openMinePage()
        // single fails the test if there is no MineFragment or more than one.
        val mine = main.supportFragmentManager.fragments.single { it is MineFragment }
        assertTrue(mine.isResumed)
        assertEquals("V1.0.0", mine.requireView().findViewById<TextView>(R.id.tv_app_version)!!.text.toString())
        assertTrue(mine.requireView().findViewById<View>(R.id.feed_container) != null)
    }

    @Test
    fun privacyAgreementAndIcpRowsOpenTheirPagesAndBackReturnsToTheMinePage() {
        val main = openMinePage()
        val rows = listOf(
            Triple(R.id.layout_privacy, "隐私政策", "${base}h5/privacy.html"),
            Triple(R.id.layout_protocol, "用户协议", "${base}h5/protocol.html"),
            Triple(R.id.tv_app_bei_an, "备案", "https://beian.miit.gov.cn/"),
        )
        for ((row, title, url) in rows) {
            val intent = tapRow(main, row)!!
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            // The recorded intent is replayed into a real WebViewActivity, so the title and URL
            // checked next come from what the mine page put into that intent.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(title, web.findViewById<TextView>(R.id.tv_title_name)!!.text.toString())
            val webView = shadowOf(web.findViewById<WebView>(R.id.wv_webview)!!)
            assertEquals(url, webView.lastLoadedUrl)
            // Each page must load through SecureWebViewClient rather than a default client.
            assertTrue(webView.webViewClient is SecureWebViewClient)
            // the backend replacement serves the two pages the app names
            if (url.startsWith(base!!)) assertTrue(URL(url).readText().contains(title))
            // Back finishes only the web screen; the pager check after it shows the main screen is
            // still on the mine tab, so every row starts from the same state.
            web.findViewById<View>(R.id.iv_title_back)!!.performClick()
            assertTrue(web.isFinishing)
            assertEquals(1, main.findViewById<ViewPager2>(R.id.vp_main_tab)!!.currentItem)
        }
    }

    @Test
    fun contactRowShowsTheDialogAndCopyingTheNumberClosesIt() {
        val main = openMinePage()
        tapRow(main, R.id.layout_connect_service)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ContactServiceDialog && dialog.isShowing)
        // One tap must both copy the number and dismiss the dialog, which the checks below verify
        // after the looper runs.
        dialog.findViewById<View>(R.id.tv_copy_qq)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1234567890", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功！", (ShadowToast.getLatestToast().view as TextView).text)
    }

    private fun openDownloadCode(): DownLoadCodeActivity {
        val intent = tapRow(openMinePage(), R.id.layout_other_device)!!
        assertEquals(DownLoadCodeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DownLoadCodeActivity::class.java, intent).setup().get()
    }

    @Test
    fun otherDeviceRowShowsTheBackendsDownloadLinkAsAQrCode() {
        val screen = openDownloadCode()
        val qr = screen.findViewById<ImageView>(R.id.iv_qr_code)!!
        // Polls until the image view holds a BitmapDrawable, since the image may not be there
        // right after setup.
        waitFor("the QR code") { qr.drawable is BitmapDrawable }
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // Copies the ARGB pixels with a row stride equal to the width into a luminance source that
        // ZXing binarizes and decodes as a QR code.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        // The decoded text must equal the link the backend holds under the channel code and
        // package key, so the screen shows exactly what it fetched.
        assertEquals(BackendServer.apkLinks["oppo/${BackendServer.PACKAGE}"], text)
    }

    @Test
    fun withTheBackendDownTheQrScreenSaysSoAndStays() {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so requests to it fail to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("melon.api.base", "http://127.0.0.1:$closedPort/")
        try {
            val screen = openDownloadCode()
            waitFor("the error toast") { (ShadowToast.getLatestToast()?.view as? TextView)?.text == "下载链接获取失败，请检测网络！" }
            // No QR image was set and the screen is not finishing, so a failed fetch leaves the
            // screen open with only the toast.
            assertNull(screen.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable)
            assertFalse(screen.isFinishing)
        } finally {
            // Restored in finally so later tests use the live backend even when this one fails.
            System.setProperty("melon.api.base", base!!)
        }
    }
}
