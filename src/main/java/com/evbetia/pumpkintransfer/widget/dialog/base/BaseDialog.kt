/*
 * Helpers that shape the dialog's window: a clear background, a placement gravity, and full width
 * with content height. Every call is skipped while window is null.
 */
package com.evbetia.pumpkintransfer.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

/**
 * The app's dialogs: the layout draws its own card on a transparent window.
 */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Takes Gravity flags, such as Gravity.BOTTOM.
     */
    fun gravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    fun fullWidth() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
