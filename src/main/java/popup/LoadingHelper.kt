/*
 * One PopupWindow, full width and content height, is created with the helper and reused across
 * shows. setLayout gives it content, and until then findView returns null.
 */
package popup

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The permission notice: a banner across the top of [activity] that says why a permission is
 * asked for while the system asks for it. It does not take focus, so the system prompt stays usable.
 */
class LoadingHelper(private val activity: Activity) {
    private val popup = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /** The banner shows [layoutId]. */
    fun setLayout(layoutId: Int) {
        popup.contentView = LayoutInflater.from(activity).inflate(layoutId, null)
    }

    fun findView(id: Int): View? = popup.contentView?.findViewById(id)

    fun show() {
        // Skips a second show, and also a finishing activity, whose window can no longer host a
        // popup.
        if (popup.isShowing || activity.isFinishing) return
        popup.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
    }

    fun dismiss() {
        // An unshown popup is left alone, so calling this twice is harmless.
        if (popup.isShowing) popup.dismiss()
    }
}
