/*
 * Shows a non-cancelable, centered dialog on SplashActivity with agree and decline buttons and a
 * line of text containing two tappable document titles. The views are looked up lazily after init
 * sets the layout, and onCreate wires their handlers. Both buttons dismiss the dialog first and
 * then report to listener, which the caller sets beforehand. Tapping a title opens that page in
 * WebViewActivity without closing the dialog.
 */
package com.evbetia.pumpkintransfer.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.constants.Constants.PrivacyUrl
import com.evbetia.pumpkintransfer.ui.other.activity.SplashActivity
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog
import com.hjq.shape.view.ShapeTextView
import com.evbetia.pumpkintransfer.ui.other.activity.WebViewActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.OnPrivacyListener
import movement.ClickableMovementMethod
import span.ClickableColorSpan
import spannable.addSpan

class PrivacyContinueDialog(context: SplashActivity) : BaseDialog(context, R.style.BaseDialogTheme) {
    /**
     * This assignment compiles only because SplashActivity is a BaseActivity. It serves as the
     * context for the color lookup and for starting WebViewActivity.
     */
    val activity: BaseActivity = context
    // 用户协议和隐私协议文本颜色
    private val itemColor by lazy {
        ContextCompat.getColor(
            activity,
            R.color.color_2C81E6
        )
    }
    val confirmView: ShapeTextView? by lazy { findViewById<ShapeTextView>(R.id.tv_confirm) }
    val cancelView: TextView? by lazy { findViewById<TextView>(R.id.tv_disagree_privacy) }
    val privacyProtocol: TextView? by lazy { findViewById<TextView>(R.id.tv_privacy_protocol) }
    /**
     * When this is null, both buttons still dismiss the dialog but report nothing.
     */
    var listener: OnPrivacyListener? = null

    init {
        setContentView(R.layout.dialog_privacy_continue)
        initWindow()
        gravity(Gravity.CENTER)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmView?.let { view ->
            view.clickWithTrigger {
                dismiss()
                listener?.onPrivacyAgree(false, false)
            }
        }
        cancelView?.let { view ->
            view.clickWithTrigger {
                dismiss()
                listener?.onPrivacyDecline()
            }
        }
        // The text is a plain prefix plus two clickable titles joined by a plain "和". Each title
        // opens its page in WebViewActivity.
        privacyProtocol?.text =
            "为了更好的保障您的合法权益，请您仔细阅读".addSpan("《用户协议》", listOf(ClickableColorSpan(itemColor) {
                WebViewActivity.start(activity, "用户协议", PrivacyUrl.protocol.url)
            })).addSpan("和", null).addSpan("《隐私协议》", listOf(ClickableColorSpan(itemColor) {
                WebViewActivity.start(activity, "隐私协议", PrivacyUrl.privacy.url)
            }))
        // The clickable spans react to taps only through a movement method set on the view, so
        // this line is needed for the titles to open their pages.
        privacyProtocol?.movementMethod = ClickableMovementMethod()
    }

}
