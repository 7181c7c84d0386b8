/*
 * Shows a non-cancelable, centered dialog on SplashActivity that spans the full width and offers a
 * retry action and a quit action. The init block sets the layout and the window size, and onCreate
 * wires the two buttons. Retry asks the ad wrapper to recheck its switch status only when a host
 * controller has been assigned, then closes the dialog. Quit closes the dialog and finishes the
 * host's activity.
 */
package com.evbetia.pumpkintransfer.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.ui.other.activity.SplashActivity
import com.evbetia.pumpkintransfer.ui.other.activity.SplashAdController
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog
import com.hjq.shape.layout.ShapeLinearLayout
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.evbetia.pumpkintransfer.utils.clickWithTrigger

class NoNetWorkDialog @JvmOverloads constructor(
    context: SplashActivity,
    themeResId: Int = R.style.BaseDialogTheme
) : BaseDialog(context, themeResId) {
    private val llRetry by lazy { findViewById<ShapeLinearLayout>(R.id.ll_retry) }
    private val tvQuit by lazy { findViewById<TextView>(R.id.tv_quit) }
    /**
     * The caller assigns this before a button is pressed. While it is null, both retry and quit
     * only dismiss the dialog.
     */
    var host: SplashAdController? = null

    init {
        setContentView(R.layout.dialog_no_network)
        initWindow()
        gravity(Gravity.CENTER)
        setCancelable(false)
        // 宽度铺满，高度自适应
        val window = window
        // The window is nullable here, so the full-width, wrap-height size is applied only when a
        // window exists.
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        llRetry?.let { view ->
            view.clickWithTrigger {
                if (host != null) {
                    val adWrapper = AdWrapperInit.getInstance()
                    val application = adWrapper.application
                    // The recheck is skipped when the wrapper has no application; the dialog
                    // closes either way.
                    if (application != null) {
                        adWrapper.checkAdSwitchStatus(application, adWrapper.adConfig)
                    }
                }
                dismiss()
            }
        }
        tvQuit?.let { view ->
            view.clickWithTrigger {
                dismiss()
                host?.activity?.finish()
            }
        }
    }
}
