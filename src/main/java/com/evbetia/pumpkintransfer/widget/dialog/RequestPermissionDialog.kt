/*
 * Shows a non-cancellable, full-width, centered dialog with a message and two buttons, and reports
 * the choice to a PermissionListener. showRequest stores the payload and sets the message before
 * showing. The button handlers, attached in onCreate, dismiss the dialog and then either pass the
 * stored payload to onConfirm or call onCancel.
 */
package com.evbetia.pumpkintransfer.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import permission.PermissionListener

class RequestPermissionDialog(context: BaseBindingActivity<*>) :
    BaseDialog(context, R.style.BaseDialogTheme) {

    val activity: BaseActivity = context

    var listener: PermissionListener? = null
    /** The listener, under the name the audio screen sets it. */
    var requestPermissionResult by this::listener
    /**
     * Set by the latest showRequest call and handed unchanged to onConfirm, null included.
     */
    private var payload: String? = ""

    /**
     * Resolved lazily on first access, after init has set the content view, so each lookup
     * searches dialog_request_permission.
     */
    private val confirmView: TextView? by lazy { findViewById(R.id.tv_confirm) }
    private val cancelView: TextView? by lazy { findViewById(R.id.tv_cancel) }
    private val contentView: TextView? by lazy { findViewById(R.id.tv_request_content) }

    init {
        setContentView(R.layout.dialog_request_permission)
        fullWidth()
        gravity(Gravity.CENTER)
        setCancelable(false)
    }

    fun showRequest(title: String, content: String, payload: String?) {
        this.payload = payload
        contentView?.text = content
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registers the click actions of the two buttons
        confirmView?.let { view ->
            view.clickWithTrigger {
                // Dismissing first means the dialog is already closed when the listener runs.
                dismiss()
                listener?.onConfirm(payload)
            }
        }
        cancelView?.let { view ->
            view.clickWithTrigger {
                dismiss()
                listener?.onCancel()
            }
        }
    }
}
