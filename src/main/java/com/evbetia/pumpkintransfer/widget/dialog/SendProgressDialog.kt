/*
 * Shows a non-cancellable progress dialog whose text reads tips(position/total). showWithTips
 * stores the total and zeroes the bar before showing. updateProgress refreshes the text and the
 * bar, and reset clears the state and dismisses the dialog.
 */
package com.evbetia.pumpkintransfer.widget.dialog

import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog

class SendProgressDialog(activity: BaseBindingActivity<*>, theme: Int) :
    BaseDialog(activity, theme) {
    private val tipsView: TextView? by lazy { findViewById(R.id.tv_tips) }
    private val progressBar: ProgressBar? by lazy { findViewById(R.id.pb_loading) }

    private var total: Int = 0
    private var tips: String = "正在传输资源"

    init {
        setContentView(R.layout.dialog_send_progress)
        fullWidth()
        gravity(Gravity.CENTER)
        setCancelable(false)
    }

    /**
     * Uses BaseDialogTheme as the theme. The init block still runs, because this constructor
     * delegates to the primary one.
     */
    constructor(activity: BaseBindingActivity<*>) : this(
        activity, R.style.BaseDialogTheme
    )

    /**
     * Restores the plain tips text without a counter, keeping the tips from the last showWithTips
     * call.
     */
    fun reset() {
        this.total = 0
        tipsView?.text = tips
        progressBar?.progress = 0
        dismiss()
    }

    @JvmOverloads
    fun showWithTips(total: Int, tips: String = "正在传输资源") {
        this.total = total
        this.tips = tips
        this.tipsView?.text = this.tips + "(1/${total})"
        progressBar?.progress = 0
        show()
    }

    /**
     * With total 5, updateProgress(3, 60) shows tips(3/5) and sets the bar to 60.
     */
    fun updateProgress(position: Int, progress: Int) {
        tipsView?.text = "$tips(${position}/${total})"
        progressBar?.progress = progress
    }

    companion object {
        /** showWithTips with its default tips, in the static form the Java collectors call. */
        @JvmStatic
        fun showDefault(dialog: SendProgressDialog, total: Int) = dialog.showWithTips(total)
    }
}
