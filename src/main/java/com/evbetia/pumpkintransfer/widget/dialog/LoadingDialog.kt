package com.evbetia.pumpkintransfer.widget.dialog

import android.view.Gravity
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog

class LoadingDialog @JvmOverloads constructor(
    context: BaseBindingActivity<*>,
    themeResId: Int = R.style.BaseDialogTheme
) : BaseDialog(context, themeResId) {
    /** The text; Java reads and writes it as this field, Kotlin as tipsText. */
    @JvmField var message = "正在扫描中..."
    var tipsText by this::message
    /** The label, looked up on first use; Java reads the Lazy as this field, Kotlin as tvTips. */
    @JvmField val messageView = lazy { findViewById<TextView>(R.id.tv_tips) }
    val tvTips: TextView? by messageView

    init {
        setContentView(R.layout.dialog_loading)
        initWindow()
        gravity(Gravity.CENTER)
        // Back press and outside touch won't close it, so callers must dismiss it.
        setCancelable(false)
    }

    /**
     * tipsText reaches the label only here. Until this call the label keeps its layout text.
     */
    fun showTipsAndDismiss(){
        tvTips?.text = tipsText
        dismiss()
    }
}
