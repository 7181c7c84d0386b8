/*
 * Acts as a mediation host toward ad adapter classes, all sharing one activity whose content is a
 * ScrollView holding a vertical column of slot containers. slot builds the loader by reflection
 * and sets its listener to the new Slot's say. Every callback therefore lands in that slot's heard
 * list and, labelled, in the host-wide callbacks list. load, show, tap and close each go through
 * act, which records the action, runs it, then settles the main looper for one second.
 */
package host

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The mediation host's part, as GroMore plays it for the adapters: it creates an adapter entry class
 * by name for a slot, loads it, shows what loads in its activity, taps the ad, closes it, and keeps
 * (and prints) each callback that comes back. The main looper runs in step with the clock, so the
 * adapters' executor threads keep pace.
 */
class AdapterHost(private val print: Boolean = true) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * One FrameLayout per slot is stacked in this column.
     */
    private val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val callbacks = mutableListOf<String>()

    init {
        activity.setContentView(ScrollView(activity).apply { addView(column) })
    }

    /** One slot: its entry class, its place in the activity, and what it has heard. */
    inner class Slot(val label: String, val loader: MediationAdLoader, val values: MediationAdSlotValueSet) {
        val container = FrameLayout(activity).also { column.addView(it) }
        val heard = mutableListOf<String>()
        /**
         * A slot counts as loaded once it hears a callback starting with "loaded" or "init done".
         */
        val loaded get() = heard.any { it.startsWith("loaded") || it == "init done" }

        fun load() = act("load") { loader.load(activity, values) }
        fun show() = act("show") { loader.show(activity, container) }

        /** Taps the ad (or a dialog's first button) as a person would. */
        fun tap() = act("tap") {
            val dialog = ShadowDialog.getLatestDialog()
            // A showing AlertDialog takes the tap on its positive button; otherwise the first
            // clickable view not tagged "close" gets it.
            if (dialog is AlertDialog && dialog.isShowing) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else find(adView()) { it.hasOnClickListeners() && it.tag != "close" }?.performClick()
        }

        /** Taps the ad's close button, or has the loader drop an ad that has none. */
        fun close() {
            // Only a shown view tagged "close" qualifies as the close button.
            val button = find(adView()) { it.tag == "close" && it.isShown }
            if (button != null) act("close") { button.performClick() } else act("destroy") { loader.destroy() }
        }

        /** A full-screen ad covers the activity; any other is in the slot's container. */
        private fun adView(): View {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // The last child of the content view is the ScrollView unless something was added on
            // top; that added view is taken as the full-screen ad.
            val top = content.getChildAt(content.childCount - 1)
            return if (top is ScrollView) container else top
        }

        private fun act(action: String, block: () -> Unit) {
            say("> $action")
            block()
            settle(Duration.ofSeconds(1))
        }

        fun say(callback: String) {
            heard += callback
            callbacks += "$label: $callback"
            if (print) println("$label: $callback")
        }
    }

    /** A slot for the entry class named as GroMore names it, created by name as GroMore does. */
    fun slot(label: String, entryClass: String, configure: MediationAdSlotValueSet.() -> Unit = {}): Slot {
        val loader = Class.forName("com.bytedance.msdk.adapter.$entryClass").getDeclaredConstructor().newInstance() as MediationAdLoader
        // adnId is set before configure, so configure can override it.
        val values = MediationAdSlotValueSet().apply { adnId = "1001"; configure() }
        return Slot(label, loader, values).also { slot -> loader.listener = MediationAdLoader.Listener { _, callback -> slot.say(callback) } }
    }

    /** Runs the main looper for the given time, in step with the clock. */
    fun settle(time: Duration) {
        // The time is cut into 50 ms steps, e.g. one second gives 20 steps; any remainder under 50
        // ms is dropped. Each step sleeps 2 ms of real time so other threads can run, then
        // advances the looper 50 ms.
        repeat((time.toMillis() / 50).toInt()) {
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // Depth-first search: returns the first matching view, with a parent tested before its
        // children.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
