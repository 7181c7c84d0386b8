/*
 * Runs the app under Robolectric as a person would, step by step. It sets up the backend and the
 * phone, launches the launcher activity, then applies each step from start.taps and lets the
 * looper run after each one. Activities live in a stack of controllers: show pushes one when the
 * app starts it, and back pops it when it finishes and hands its result down. settle drives both
 * while advancing the clock in 100 ms ticks and ends with a numbered PNG of the current screen.
 * The backend is stopped in the finally block whatever a step throws.
 */
package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The app's host here: Robolectric creates the Application from the manifest, this launches the
 * LAUNCHER activity and runs the main looper, starts each activity the app asks for, and prints
 * each one it shows with a PNG of the screen in target/screens. The backend replacement runs
 * beside it. `-Dstart.taps=id,id` taps those views (by id, else by tag, else by the text they show), in order, as a person
 * would (a disabled view ignores a tap); the step `back` presses the system's back key; the step `background:N` sends
 * the app to the background for N seconds and brings it back. `-Dstart.offline=true` starts the phone with no network. `-Dstart.seconds`
 * is how long the looper runs after each step (default 6). A screen that finishes gives way to the one below it.
 * `-Dstart.phone=DIR` puts DIR's items on the phone; the taps "allow", "deny" and "deny_always" answer the
 * system's permission prompt (Phone). The step `wait:N` lets N seconds pass. A second phone runs beside
 * with its own `-Dstart.screens` folder (default target/screens) and `-Dstart.storage` (its external
 * storage); `-Dstart.wifi` is the phone's Wi-Fi address, `-Dstart.camera` the image its camera sees (the
 * other phone's screen), `-Dstart.p2p.peer` the other phone as its Wi-Fi Direct radio sees it and
 * `-Dstart.p2p.owner` the address of that phone's group (P2pRadio).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [P2pRadio::class])
class StartApp {
    // a run's screens only: the other phone's camera may be looking for one
    private val out = File(System.getProperty("start.screens", "target/screens")).apply { mkdirs(); listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() } }
    /**
     * Toasts counted so far, so each tick prints only a newly shown one.
     */
    private var toasts = 0
    /**
     * Running screenshot number, giving files named 01-…, 02-… in order.
     */
    private var shot = 0
    /**
     * The last entry is the visible screen; those below it have been paused and stopped.
     */
    private val screens = ArrayDeque<ActivityController<out Activity>>()

    @Test
    fun run() {
        // Port 0 lets the server pick a free port; the base URL is published before any activity
        // is launched.
        System.setProperty("melon.api.base", "http://127.0.0.1:${BackendServer.start(0)}/")
        try {
            val app = RuntimeEnvironment.getApplication()
            // lifecycle-process's provider starts with the process, as on a device (Robolectric makes providers only on use)
            Robolectric.buildContentProvider(InitializationProvider::class.java).create()
            // animations move with the clock the steps advance (not ten seconds at each idle)
            ShadowChoreographer.setPaused(true)
            // the storage first: the phone's received files go into the cache it holds
            System.getProperty("start.storage")?.let { ShadowEnvironment.setExternalStorageDirectory(File(it).absoluteFile.apply { mkdirs() }.toPath()) }
            // Registered before the launcher activity starts, so the first screen already sees the
            // phone's content.
            Phone.setUp(System.getProperty("start.phone")?.let(::File))
            if (System.getProperty("start.offline") == "true") shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            System.getProperty("start.wifi")?.let(Phone::wifi)
            Phone.camera = System.getProperty("start.camera")?.let(::File)
            P2pRadio.peer = System.getProperty("start.p2p.peer")
            System.getProperty("start.p2p.owner")?.let { P2pRadio.owner = it }
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // The !! throws when no activity matches the launcher intent.
            var current = show(app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name, launcher)
            current = settle(current)
            // An empty property gives one blank entry, which the filter drops, so no steps run.
            for (tap in System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }) {
                if (tap.startsWith("background:")) {
                    println("background: ${tap.substringAfter(':')} s")
                    screens.last().pause().stop()
                    // Ten ticks per second, so "background:3" runs 30 ticks of 100 ms with the top
                    // screen stopped.
                    repeat(tap.substringAfter(':').toInt() * 10) { tick() }
                    screens.last().restart().resume()
                    current = settle(current)
                    continue
                }
                if (tap.startsWith("wait:")) {
                    println("wait: ${tap.substringAfter(':')} s")
                    // A wait is simply a settle of N seconds instead of the default.
                    current = settle(current, tap.substringAfter(':').toLong())
                    continue
                }
                if (tap == "back") {
                    // the system's back key, to the dialog that shows, else to the screen
                    println("back")
                    // A showing dialog takes the key events in place of the activity.
                    val target: (KeyEvent) -> Boolean = showing()?.let { d -> d::dispatchKeyEvent } ?: current::dispatchKeyEvent
                    target(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    target(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                    current = settle(current)
                    continue
                }
                // Tried before any view lookup, so a step named allow, deny or deny_always always
                // goes to the prompt, never to a view of that name.
                if (Phone.answer(current, tap)) {
                    current = settle(current)
                    continue
                }
                // An unknown name gives 0, which finds no view, so the tag and then the shown-text
                // lookups follow.
                val id = app.resources.getIdentifier(tap, "id", app.packageName)
                val view: View? = showing()?.findViewById<View>(id)
                    ?: current.findViewById(id) ?: current.window.decorView.findViewWithTag(tap) ?: shows(current, tap)
                // a touch goes to the nearest view that takes clicks, a list row for its icon; a disabled one ignores it
                val touched = view?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable } ?: it }
                // touched is non-null whenever view is, since it falls back to the found view
                // itself.
                println("tap: $tap${if (view == null) " (not on screen)" else if (!touched!!.isEnabled) " (disabled)" else ""}")
                touched?.takeIf { it.isEnabled }?.performClick()
                current = settle(current)
            }
        } finally {
            BackendServer.stop()
        }
    }

    private fun show(name: String, intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        println("activity: $name")
        // The screen below is paused before the new one is set up and stopped after it, in the
        // order Android uses when starting an activity.
        val below = screens.lastOrNull()?.pause()
        screens.addLast(Robolectric.buildActivity(type, intent).setup())
        below?.stop()
        return screens.last().get()
    }

    /** The dialog that shows, if one does: a tap or the back key goes to it. */
    private fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The clickable view that shows [text] (a tab's title, say). */
    private fun shows(activity: Activity, text: String): View? {
        var view = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        // Climbs to the first ancestor with a click listener; null if none has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view
    }

    /** The current screen has finished: it goes, and the one below it (if any) comes back. */
    private fun back(): Activity? {
        val gone = screens.removeLast().pause()
        // Screens below that have also finished are destroyed without coming back.
        while (screens.lastOrNull()?.get()?.isFinishing == true) screens.removeLast().destroy()
        val below = screens.lastOrNull()?.restart()
        // what a screen started for a result hands back
        val result = shadowOf(gone.get())
        // The result goes down only when the finished screen set one, and before the screen below
        // resumes, matched by the finished screen's own intent.
        if (below != null && result.resultIntent != null) shadowOf(below.get()).receiveResult(gone.get().intent, result.resultCode, result.resultIntent)
        below?.resume()
        gone.stop().destroy()
        // Returns null once the stack is empty; settle then keeps the finished activity as
        // current.
        return below?.get()?.also { println("activity: ${it.javaClass.name}") } ?: null.also { println("activity: none, the app has left") }
    }

    private fun tick() {
        Phone.look()
        // in step with the clock, so that the network and other threads keep pace
        Thread.sleep(100)
        // Advances the looper's clock by 100 ms and runs whatever has come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Runs the looper, follows the activities the app starts, and writes the screen. */
    private fun settle(start: Activity, seconds: Long = System.getProperty("start.seconds", "6").toLong()): Activity {
        var current = start
        // Ten ticks per second: the default 6 seconds is 60 ticks.
        repeat(seconds.toInt() * 10) {
            tick()
            if (ShadowToast.shownToastCount() > toasts) println("toast: ${(ShadowToast.getLatestToast().view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast()}")
            toasts = ShadowToast.shownToastCount()
            val next = shadowOf(current.application).nextStartedActivity
            // An implicit intent goes to Phone; one with a component becomes a new screen on top.
            if (next?.component == null) next?.let { Phone.outside(current, it) }
            else current = show(next.component!!.className, next)
            // Applies only when nothing new started and the finishing activity is the top one; if
            // the app has left, current stays as it was.
            if (next == null && current.isFinishing && screens.lastOrNull()?.get() === current) current = back() ?: current
        }
        screenshot(current)
        return current
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        // At least 1×1, since a bitmap cannot have a zero side, as before the first layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // The dialog is drawn if it shows and has no owner activity or belongs to this one.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity?.let { a -> a == activity } != false }
        dialog?.window?.decorView?.let { d ->
            canvas.save()
            // Centred on the screen: a 900×600 dialog on a 1080×1920 screen is drawn at (90, 660).
            canvas.translate(((root.width - d.width) / 2).toFloat(), ((root.height - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        // whole or not at all, for the other phone's camera
        val part = File(out, "part.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Written to part.png and then renamed, so a finished screenshot appears under its
        // numbered name in one step.
        part.renameTo(file)
        println("screen: ${file.path}${if (dialog != null) " (with a dialog)" else ""}")
    }
}
