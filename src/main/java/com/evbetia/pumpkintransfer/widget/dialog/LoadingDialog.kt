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
    var tipsText = "正在扫描中..."
    val tvTips: TextView? by lazy { findViewById<TextView>(R.id.tv_tips) }

    init {
        setContentView(R.layout.dialog_loading)
        initWindow()
        gravity(Gravity.CENTER)
        // Back press and outside touch won't close it, so callers must dismiss it.
        setCancelable(false)
    }

    companion object {
        @JvmField
        val idleState: Int = 0
    }

    /**
     * tipsText reaches the label only here. Until this call the label keeps its layout text.
     */
    fun showTipsAndDismiss(){
        tvTips?.text = tipsText
        dismiss()
    }
}
