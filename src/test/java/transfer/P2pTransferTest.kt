/*
 * Drives the app's Wi-Fi Direct screens under Robolectric, with P2pRadio registered as the shadow
 * behind the radio, and checks both ends of a transfer over loopback. The receiving test takes the
 * chooser through its Wi-Fi and permission prompts, then checks pairing, leaving mid-way, and a
 * real transfer that SendFileViewModel sends to 127.0.0.1. The sending test lists the peer named
 * by P2pRadio.peer, makes one connect fail and the next succeed, then sends to a
 * ReceiverFileViewModel listening on port 2000. Every step goes through Steps, whose waits advance
 * the main looper in step with real time so the app's socket threads keep moving. The files are
 * random bytes in a TemporaryFolder, compared byte for byte with what lands under the app's
 * external cache.
 */
package transfer

import android.Manifest
import android.content.Intent
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.ui.receive.activity.AudioCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.ChooseReceiveTypeActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.DevicesReceiveActivity
import com.evbetia.pumpkintransfer.ui.receive.viewmodel.ReceiverFileViewModel
import com.evbetia.pumpkintransfer.ui.send.activity.ScanDevicesActivity
import com.evbetia.pumpkintransfer.ui.send.viewmodel.SendFileViewModel
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.WifiP2pUtils
import host.P2pRadio
import host.Phone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import transfer.Steps.listening
import transfer.Steps.tap
import transfer.Steps.text
import transfer.Steps.toast
import transfer.Steps.waitFor
import java.io.File
import kotlin.random.Random

/** A transfer over Wi-Fi Direct: one phone makes a group and receives, the other finds it and sends. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [P2pRadio::class])
class P2pTransferTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Two files of 9000 random bytes each, so a dropped or reordered byte fails the comparison;
     * TemporaryFolder.newFile throws on a name it already made, so each test may call this only
     * once.
     */
    private fun audio() = listOf("morning.mp3", "night.mp3").map { folder.newFile(it).apply { writeBytes(Random.nextBytes(9000)) } }

    /**
     * The !! makes a missing view fail the test at once instead of reading as hidden.
     */
    private fun shows(screen: android.app.Activity, id: Int) = screen.findViewById<View>(id)!!.visibility == View.VISIBLE

    /** The screens the app started since the last look (the system's permission prompts aside). */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action != android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS }.toList()

    /** The group the receiving screen's radio has. */
    private fun group(screen: DevicesReceiveActivity): WifiP2pGroup? {
        var group: WifiP2pGroup? = null
        // The group comes back only through the listener, so the local var is filled by the
        // callback.
        WifiP2pUtils.wifiP2PManager.requestGroupInfo(screen.wifiP2pChannel) { group = it }
        // Idling lets a callback posted to the main looper run before the value is read; without
        // this, null could only mean "not answered yet".
        shadowOf(Looper.getMainLooper()).idle()
        return group
    }

    /** A receiving screen: paired with the sender that joins its group, listening on port 2000. */
    private fun listeningScreen() = Robolectric.buildActivity(DevicesReceiveActivity::class.java).setup().also {
        // The controller is returned, not the activity, so callers can still drive the lifecycle
        // to destroy.
        val screen = it.get()
        tap(screen, R.id.tv_start_pair)
        waitFor("the sender paired") { screen.isConnectedToOldPhone }
        assertTrue(shows(screen, R.id.layout_start_receive))
        tap(screen, R.id.layout_start_receive)
        waitFor("the server") { listening(2000) }
        assertTrue(shows(screen, R.id.layout_receive))
        // Matches "(110s)" through "(129s)", so the countdown has started and is still near its
        // 120 s start; "(98s)" would not match.
        waitFor("the 120 s window") { text(screen, R.id.tv_monitor_count).matches(Regex("\\(1[12]\\ds\\)")) }
    }

    @Test
    fun receiveOverWifiDirect() {
        // Wi-Fi off: the chooser asks for it, and opens its settings
        val chooser = Robolectric.buildActivity(ChooseReceiveTypeActivity::class.java).setup().get()
        val wifi = app.getSystemService(WifiManager::class.java)!!
        // Robolectric's WifiManager shadow keeps this flag, so the chooser reads Wi-Fi as off.
        @Suppress("DEPRECATION")
        wifi.isWifiEnabled = false
        tap(chooser, R.id.layout_direct_receive)
        tap(chooser, R.id.tv_confirm)
        // started() drains the queue of started screens, so later checks see only what was started
        // after this point.
        assertEquals(listOf(Settings.ACTION_WIFI_SETTINGS), started().map { it.action })
        @Suppress("DEPRECATION")
        wifi.isWifiEnabled = true
        // a permission missing: asked for, then the next one, then the receiving screen
        for (permission in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)) {
            // Each pass grants exactly one permission, so the next tap asks for the next one in
            // order: location first, then nearby Wi-Fi devices.
            tap(chooser, R.id.layout_direct_receive)
            tap(chooser, R.id.tv_confirm)
            assertEquals(listOf(permission), shadowOf(chooser).lastRequestedPermission.requestedPermissions.toList())
            Phone.answer(chooser, "allow")
        }
        // With Wi-Fi on and both permissions held, this single tap opens the receiving screen,
        // with no confirm step.
        tap(chooser, R.id.layout_direct_receive)
        assertEquals(listOf(DevicesReceiveActivity::class.java.name), started().map { it.component?.className })

        // nobody in range: leaving while pairing stops the pairing animation (moving with the clock)
        ShadowChoreographer.setPaused(true)
        // While the choreographer is paused, frames come only as the looper's clock moves, so the
        // animator is still running when checked and only leaving the screen can stop it.
        val pairing = Robolectric.buildActivity(DevicesReceiveActivity::class.java).setup()
        tap(pairing.get(), R.id.tv_start_pair)
        assertTrue(pairing.get().dotAnimator!!.isRunning)
        pairing.pause().stop().destroy()
        assertFalse(pairing.get().dotAnimator!!.isRunning)
        // Unpaused again so the screens that follow animate normally.
        ShadowChoreographer.setPaused(false)

        // not paired yet: receiving can't start
        P2pRadio.peer = "OldPhone"
        // A peer is set, but tv_start_pair is never tapped, so this screen has no pairing when
        // receiving is asked for.
        val left = Robolectric.buildActivity(DevicesReceiveActivity::class.java).setup()
        tap(left.get(), R.id.layout_start_receive)
        assertEquals("还未连接到旧手机!", toast())
        left.pause().stop().destroy()

        // leaving while listening: the group removed, the port closed
        val leaving = listeningScreen()
        // While listening, the screen's radio has a group.
        assertNotNull(group(leaving.get()))
        leaving.pause().stop().destroy()
        // The same channel is queried after destroy; null shows the group was removed as the
        // screen left.
        assertNull(group(leaving.get()))
        // The socket closes on another thread, so this is waited for rather than asserted at once.
        waitFor("the port closed") { !listening(2000) }

        // the sender's files: received in their place, then the audio received, and the screen closes
        val screen = listeningScreen().get()
        val audio = audio()
        // Loopback works because both ends run on this one host; the sender reaches the server
        // that listeningScreen left open on port 2000.
        SendFileViewModel().sendFile(FileSendType.MusicType.type, "127.0.0.1", ArrayList(audio.map { it.path }))
        waitFor("the transfer") { screen.isFinishing }
        assertEquals("接收完成", toast())
        // Music files land under Music in the external cache, under their own names.
        audio.forEach { assertArrayEquals(it.readBytes(), File(app.externalCacheDir, "Music/${it.name}").readBytes()) }
        // Only the last start matters; the receiving screen opens the audio cache screen as it
        // closes.
        assertEquals(AudioCacheActivity::class.java.name, started().last().component!!.className)
    }

    @Test
    fun sendOverWifiDirect() {
        // The name the radio reports for the other phone, which the list row below must show.
        P2pRadio.peer = "NewPhone"
        val audio = audio()
        SingletonSendData.getInstance().setFileList(audio.map { it.path })
        val screen = Robolectric.buildActivity(ScanDevicesActivity::class.java,
            Intent(app, ScanDevicesActivity::class.java).putExtra("file_send_type", FileSendType.MusicType.type)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_devices_list)!!
        // A lambda, so each click looks up the row as it is at that moment rather than keeping an
        // older view.
        val row = { list.getChildAt(0)!! }

        // the search finds the receiver's phone
        tap(screen, R.id.layout_search_device)
        waitFor("the peer listed") { list.childCount == 1 }
        assertEquals("NewPhone", text(screen, R.id.tv_device_name))
        assertEquals("连接", text(screen, R.id.tv_device_status))

        // a connect that fails, then one that joins its group
        Shadow.extract<P2pRadio>(WifiP2pUtils.wifiP2PManager).setNextActionFailure(WifiP2pManager.BUSY)
        row().performClick()
        waitFor("the failure") { toast() == "连接失败 ${WifiP2pManager.BUSY}" }
        // Same spacing as Steps.pause: the app drops clicks closer together than 600 ms, and 650
        // clears that.
        Thread.sleep(650)
        row().performClick()
        waitFor("the connection") { shows(screen, R.id.layout_send_file) && text(screen, R.id.tv_device_status) == "已连接" }

        // the receiver gone: nobody listens at the group's owner
        tap(screen, R.id.layout_send_file)
        // Connected, but nothing listens on port 2000 at the group's owner yet, so the send fails.
        waitFor("the failure") { toast() == "传输失败请确定是否开始接收" }
        // After the failure the screen stays open, so sending can be tried again.
        assertFalse(screen.isFinishing)

        // the receiver listening: the files go, with progress; then done, and the screen closes
        ReceiverFileViewModel(app).startReceiving()
        waitFor("the receiver") { listening(2000) }
        tap(screen, R.id.layout_send_file)
        waitFor("the transfer") { screen.isFinishing }
        assertEquals("传输完成", toast())
        // The progress dialog was shown during the send and is closed once it completes.
        assertFalse(ScanDevicesActivity.getProgressDialog(screen).isShowing)
        assertTrue(SingletonSendData.getInstance().fileList.isEmpty())
        audio.forEach { assertArrayEquals(it.readBytes(), File(app.externalCacheDir, "Music/${it.name}").readBytes()) }
    }
}
