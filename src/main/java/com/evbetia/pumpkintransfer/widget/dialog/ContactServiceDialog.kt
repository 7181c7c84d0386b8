/*
 * Shows a centered dialog whose single button copies a fixed plain-text string to the system
 * clipboard, shows a success toast and then closes the dialog. All the wiring happens in the init
 * block, after the layout is set.
 */
package com.evbetia.pumpkintransfer.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.evbetia.pumpkintransfer.utils.clickWithTrigger

class ContactServiceDialog @JvmOverloads constructor(
    activity: FragmentActivity,
    themeResId: Int = R.style.BaseDialogTheme
) : BaseDialog(activity, themeResId) {
    init {
        // Because the lookup is lazy, it runs only when copyQQ is first read below, which is after
        // setContentView has inflated the layout. A null result leaves the button without a
        // handler.
        val copyQQ by lazy { findViewById<ShapeTextView>(R.id.tv_copy_qq) }
        setContentView(R.layout.dialog_contact_service)
        initWindow()
        gravity(Gravity.CENTER)
        copyQQ?.let { view ->
            view.clickWithTrigger {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Label", "1234567890")
                clipboard?.setPrimaryClip(clip)
                ToastUtils.show("复制成功！")
                dismiss()
            }
        }
    }

}
