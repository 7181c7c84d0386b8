/*
 * Shared steps for the transfer tests: taps followed by a pause, waits that advance Robolectric's
 * main looper alongside real time, and readers for toasts, text and listening sockets. Every tap
 * ends in pause, so clicks stay beyond the app's 600 ms guard and the ad last shown through
 * StandInAd is closed before the next step. listening scans /proc/net/tcp and tcp6: field 1 holds
 * the local address with the port in hex after the colon, and field 3 holds the state, where 0A
 * means listening; 00000000:07D0 in state 0A is a server on port 2000.
 */
package transfer

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.openadsdk.StandInAd
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** A person's steps on the app's screens, and what a tester looks at. */
object Steps {
    /** Runs the main looper in step with the clock (the network's threads keep pace) until [done]. */
    fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        // Twenty rounds per second, so the default of 10 gives 200 tries, each with 50 ms of real
        // time and 50 ms of looper time.
        repeat(seconds * 20) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        fail("waited in vain for $what")
    }

    /** Taps [id] on the dialog that shows, or else on [screen]. */
    fun tap(screen: Activity, id: Int) =
        tap(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id) ?: screen.findViewById<View>(id)!!)

    /** A person's tap, then a pause. */
    fun tap(view: View) {
        view.performClick()
        pause()
    }

    /** A person's pause: the app drops clicks closer than 600 ms; a shown ad is closed. */
    fun pause() {
        Thread.sleep(650)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650))
        StandInAd.lastShown?.takeIf { it.adView?.parent != null }?.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast. */
    fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    /** Whether a server listens on [port] on this machine, as the kernel's socket tables say (a probe bound to the port would take it from the app). */
    fun listening(port: Int) = listOf("/proc/net/tcp", "/proc/net/tcp6").map(::File).filter { it.exists() }.any { table ->
        table.readLines().drop(1).map { it.trim().split(Regex("\\s+")) }.any { it[1].substringAfter(':').toInt(16) == port && it[3] == "0A" }
    }
}
