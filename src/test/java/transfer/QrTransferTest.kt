/*
 * Drives the QR route: CodeReceiveActivity shows a code and listens on port 20001, while
 * ChooseSendTypeActivity opens ScanCodeActivity, reads the code and sends. Native graphics mode
 * gives bitmaps real pixels, so the shown code can be decoded with the zxing analyzer and the
 * scanner can read frames drawn with QrCodeUtil and handed in through PreviewView.frame. The
 * receiving test covers having no Wi-Fi, the address inside the code, the 60 s expiry with
 * refresh, and a transfer from CodeSendViewModelOp. The sending test selects images in
 * SendImageActivity, then scans a foreign code, the receiver's code with nobody listening, and
 * that code again once CodeReceiveViewModelOp listens.
 */
package transfer

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.ui.receive.activity.CodeReceiveActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.ImageCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.viewmodel.CodeReceiveViewModelOp
import com.evbetia.pumpkintransfer.ui.send.activity.ChooseSendTypeActivity
import com.evbetia.pumpkintransfer.ui.send.activity.ScanCodeActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendImageActivity
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.QrCodeUtil
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer
import host.Phone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import transfer.Steps.listening
import transfer.Steps.tap
import transfer.Steps.text
import transfer.Steps.toast
import transfer.Steps.waitFor
import java.io.File
import kotlin.random.Random

/** A transfer by QR code: one phone shows its code and receives, the other scans it and sends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrTransferTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * 5000 random bytes each under distinct names; as with newFile anywhere, a second call in one
     * test would throw on the existing names.
     */
    private fun images() = listOf("a.png", "b.png").map { folder.newFile(it).apply { writeBytes(Random.nextBytes(5000)) } }

    private fun shows(screen: CodeReceiveActivity, id: Int) = screen.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun receiveByQr() {
        // no Wi-Fi network: the screen says so, and neither shows a code nor listens
        val offline = Robolectric.buildActivity(CodeReceiveActivity::class.java).setup()
        // Idling runs the work the screen posted during setup, so the toast exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先连接Wi-Fi", toast())
        assertNull(offline.get().findViewById<ImageView>(R.id.iv_qr_code)!!.drawable)
        // listening reads the kernel's socket tables, so checking does not take the port from the
        // app.
        assertFalse(listening(20001))
        offline.pause().stop().destroy()

        // on Wi-Fi: the code holds the phone's address, port 20001 listens until the screen is left
        Phone.wifi("127.0.0.1")
        val left = Robolectric.buildActivity(CodeReceiveActivity::class.java).setup()
        waitFor("the server") { listening(20001) }
        val qr = (left.get().findViewById<ImageView>(R.id.iv_qr_code)!!.drawable as BitmapDrawable).bitmap
        // Full-area scanning makes the analyzer search the whole bitmap for the code.
        val code = MultiFormatAnalyzer(DecodeConfig().apply { isFullAreaScan = true }).analyze(qr)!!.text
        // The code's text is the address in Base64; decoded, it must give back exactly the address
        // set by Phone.wifi.
        assertEquals("127.0.0.1", String(Base64.decode(code, Base64.DEFAULT)))
        left.pause().stop().destroy()
        waitFor("the port closed") { !listening(20001) }

        // the code holds for 60 s, is then lost, and refresh (after the reward ad) brings it back
        val screen = Robolectric.buildActivity(CodeReceiveActivity::class.java).setup().get()
        // "5\d" accepts 50 to 59 seconds left, so the countdown began at 60 and is ticking.
        waitFor("the countdown") { text(screen, R.id.tv_time_count_down).matches(Regex("连接有效期5\\d秒倒计时")) }
        // 62 seconds covers the 60 s validity plus slack; the default 10 s wait would give up
        // first.
        waitFor("the code lost", 62) { shows(screen, R.id.tv_lose_status) }
        assertTrue(shows(screen, R.id.tv_refresh_connect))
        assertFalse(shows(screen, R.id.tv_time_count_down))
        // Steps.pause, which every tap runs, closes the ad that refresh shows, letting the code
        // come back.
        tap(screen, R.id.tv_refresh_connect)
        waitFor("the code again") { shows(screen, R.id.tv_time_count_down) && !shows(screen, R.id.tv_lose_status) && listening(20001) }

        // a sender's files: the progress dialog, the files in their place, the images received
        val images = images()
        CodeSendViewModelOp().codeSendFile(FileSendType.ImageType.type, "127.0.0.1", images.map { it.path })
        waitFor("the transfer") { screen.isFinishing }
        assertEquals("接收完成", toast())
        // getShownDialogs keeps dismissed dialogs too, so single() checks that exactly one
        // progress dialog was ever shown, and that it is now closed.
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<SendProgressDialog>().single().isShowing)
        images.forEach { assertArrayEquals(it.readBytes(), File(app.externalCacheDir, "Image/${it.name}").readBytes()) }
        // The first screen started is the image cache screen, opened as the receiver closes.
        assertEquals(ImageCacheActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun sendByQr() {
        // Granted ahead of time so the scanner opens without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val images = images()
        val sender = Robolectric.buildActivity(SendImageActivity::class.java).setup().get()
        // Fills the adapter's selection directly, as if the images had been ticked.
        sender.adapter.selectedItems.addAll(images.map { it.path })
        // Each chooser is built from this intent, which carries the image type.
        val choose = Intent(app, ChooseSendTypeActivity::class.java).putExtra("file_send_type", FileSendType.ImageType.type)

        /** The chooser's scanner, its camera on a QR code of [content]; what it reads goes back to the chooser. */
        fun scan(content: String): ChooseSendTypeActivity {
            // A fresh chooser for each scan, so an earlier result or finish cannot carry over.
            val chooser = Robolectric.buildActivity(ChooseSendTypeActivity::class.java, choose).setup().get()
            tap(chooser, R.id.layout_scan_send)
            val intent = shadowOf(chooser).nextStartedActivityForResult.intent
            // Set before the scanner is built, so the frames it analyses show a 300 px code
            // holding content.
            PreviewView.frame = QrCodeUtil.createQrBitmap(300, content)
            val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, intent).setup().get()
            waitFor("the code read") { scanner.isFinishing }
            // Hands the scanner's result back, as the system does when a screen started for a
            // result finishes; idling then runs the chooser's handling of it.
            shadowOf(chooser).receiveResult(intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            return chooser
        }
        // The same Base64 form the receiving screen puts in its code.
        val receiver = Base64.encodeToString("127.0.0.1".toByteArray(), Base64.DEFAULT)

        // another QR code, not an address
        assertFalse(scan("https://example.com/app").isFinishing)
        // A readable QR code that is not an encoded address leaves the chooser open with this
        // toast.
        assertEquals("二维码地址错误", toast())

        // the receiver's code, and nobody listening
        assertTrue(scan(receiver).isFinishing)
        // The chooser finishes once it has an address; the connection failure only shows
        // afterwards, and the sending screen stays open.
        waitFor("the failure") { toast() == "传输失败请检测接收端是否开启了监听" }
        assertFalse(sender.isFinishing)

        // the receiver listening: the files go, with progress; then done, and the screen closes
        CodeReceiveViewModelOp(app).startServer()
        waitFor("the receiver") { listening(20001) }
        scan(receiver)
        waitFor("the transfer") { sender.isFinishing }
        assertEquals("传输完成", toast())
        val dialog = SendImageActivity.getProgressDialog(sender)
        // The dialog must have been shown at some point, and be closed now.
        assertTrue(dialog in ShadowDialog.getShownDialogs() && !dialog.isShowing)
        // the sender is done once its bytes are out; the receiver may still be writing them
        waitFor("the files stored") { images.all { File(app.externalCacheDir, "Image/${it.name}").length() == it.length() } }
        images.forEach { assertArrayEquals(it.readBytes(), File(app.externalCacheDir, "Image/${it.name}").readBytes()) }
    }
}
