/*
 * Shows a centered, non-cancelable privacy-consent dialog built from dialog_privacy, with a
 * protocol line whose two clickable titles open WebViewActivity pages. Callers first call
 * showDialog, which builds the linked text, shows the disagree and agree views, hides the outer
 * check image, shows the window and may load an ad into the feed container. onCreate wires the
 * click handlers. Every decline path dismisses and then calls onPrivacyDecline. Every agree path
 * dismisses and then calls onPrivacyAgree with agreeFlag and showFlag, but the confirm button
 * first requires outerChecked to be true.
 */
package com.evbetia.pumpkintransfer.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants
import com.evbetia.pumpkintransfer.ui.other.activity.WebViewActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.base.BaseDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import listener.OnPrivacyListener
import movement.ClickableMovementMethod
import span.ClickableColorSpan
import spannable.addSpan

class PrivacyDialog(
    context: BaseBindingActivity<*>
) : BaseDialog(context, R.style.BaseDialogTheme) {

    /**
     * Receives the user's decision; when null, the buttons still dismiss the dialog but nobody is
     * notified.
     */
    var listener: OnPrivacyListener? = null

    /**
     * Passed unchanged as the first argument of onPrivacyAgree; nothing in this class assigns it,
     * so callers set it before the user agrees.
     */
    @JvmField
    var agreeFlag: Boolean = false
    /**
     * Flipped by taps on the outer check image; while it is false, confirm shows a toast and keeps
     * the dialog open.
     */
    private var outerChecked: Boolean = false

    private val activity: BaseActivity = context

    @JvmField
    var showFlag: Boolean = true

    /**
     * Each lookup is lazy and so runs on first access, after init has inflated the layout; it
     * yields null when the layout lacks that id.
     */
    private val containerLayout: ViewGroup? by lazy {
        findViewById(R.id.ll_ui_container)
    }

    private val titleView: TextView? by lazy {
        findViewById(R.id.tv_ui_title)
    }

    private val cancelView: ShapeTextView? by lazy {
        findViewById(R.id.tv_ui_cancel)
    }

    private val confirmView: ShapeTextView? by lazy {
        findViewById(R.id.tv_ui_confirm)
    }

    private val handleLayout: LinearLayout? by lazy {
        findViewById(R.id.layout_verify_handle)
    }

    private val tvPrivacyProtocol: TextView? by lazy {
        findViewById(R.id.tv_privacy_protocol)
    }

    private val outerImageCheck: ImageView? by lazy {
        findViewById(R.id.iv_check_agree)
    }

    private val disagreePrivacy: TextView? by lazy {
        findViewById(R.id.tv_disagree_privacy)
    }

    private val agreePrivacy: ShapeLinearLayout? by lazy {
        findViewById(R.id.layout_agree_privacy)
    }

    /** The two views above as Java reads them (SplashAdController). */
    @JvmField
    val disagreeView = lazy { disagreePrivacy }

    @JvmField
    val agreeLayout = lazy { agreePrivacy }

    private val innerImageCheck: ImageView? by lazy {
        findViewById(R.id.iv_inner_check_agree)
    }

    private val feedContain: FrameLayout? by lazy {
        findViewById(R.id.layout_ad_contain)
    }

    /**
     * Resolved on first use, when initView builds the two clickable spans.
     */
    private val itemColor: Int by lazy {
        ContextCompat.getColor(getContextActivity(), R.color.color_2C81E6)
    }

    /**
     * setCancelable(false) blocks the back key and outside taps from closing the dialog, so only
     * the wired views can dismiss it.
     */
    init {
        setContentView(R.layout.dialog_privacy)
        initWindow()
        gravity(Gravity.CENTER)
        setCancelable(false)
    }

    /**
     * Java callers see this method as initProtocolText. Each call replaces the whole text: a
     * lead-in, the first linked title, a plain connector, then the second linked title.
     */
    @JvmName("initProtocolText")
    fun initView() {
        tvPrivacyProtocol?.text = "查看完整版"
            .addSpan("《用户服务协议》", listOf(ClickableColorSpan(itemColor) {
                // Opens the in-app web page, passing the span's title and the matching URL from
                // Constants.PrivacyUrl.
                WebViewActivity.start(getContextActivity(), "用户服务协议", Constants.PrivacyUrl.protocol.url)
            }))
            .addSpan("和", null)
            .addSpan("《隐私政策》", listOf(ClickableColorSpan(itemColor) {
                WebViewActivity.start(getContextActivity(), "隐私政策", Constants.PrivacyUrl.privacy.url)
            }))
        // Without this movement method, taps would never reach the ClickableColorSpan handlers.
        tvPrivacyProtocol?.movementMethod = ClickableMovementMethod()
    }

    fun showDialog(loadAd: Boolean) {
        this.showFlag = showFlag
        initView()
        disagreePrivacy?.visibility = View.VISIBLE
        agreePrivacy?.visibility = View.VISIBLE
        getOuterCheckView()?.visibility = View.GONE
        show()
        // The ad is requested only after show(), and only when loadAd is true and isRemoveVip()
        // returns true; if the container is missing, the request is skipped.
        if (loadAd && AdWrapperInit.getInstance().isRemoveVip()) {
            feedContain?.let {
                BaseActivity.loadFeedAd2(
                    activity,
                    it
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancel acts like the disagree view: it dismisses first, then notifies.
        cancelView?.let { view ->
            view.clickWithTrigger {
                dismiss()
                listener?.onPrivacyDecline()
            }
        }

        getOuterCheckView()?.let { view ->
            view.clickWithTrigger {
                // Each tap flips the state and sets the matching drawable, so going from false to
                // true shows the checked image.
                outerChecked = !outerChecked
                if (outerChecked) {
                    getOuterCheckView()?.setImageResource(R.drawable.icon_privacy_outer_checked)
                } else {
                    getOuterCheckView()?.setImageResource(R.drawable.icon_privacy_outer_default)
                }
            }
        }

        confirmView?.let { view ->
            view.clickWithTrigger {
                if (!outerChecked) {
                    ToastUtils.show("请同意隐私协议")
                    return@clickWithTrigger
                }
                //同意
                dismiss()
                listener?.onPrivacyAgree(agreeFlag, showFlag)
            }
        }

        disagreePrivacy?.let { view ->
            view.clickWithTrigger {
                //不同意
                dismiss()
                listener?.onPrivacyDecline()
            }
        }

        agreePrivacy?.let { view ->
            view.clickWithTrigger {
                innerImageCheck?.setImageResource(R.drawable.icon_privacy_inner_checked)
                // The 100 ms delay keeps the checked image on screen briefly before dismissing. If
                // the view has no handler, nothing is posted and no callback fires.
                innerImageCheck?.handler?.postDelayed({
                    dismiss()
                    listener?.onPrivacyAgree(agreeFlag, showFlag)
                }, 100)
            }
        }
    }

    fun getOuterCheckView(): ImageView? {
        return outerImageCheck
    }

    fun getContextActivity(): BaseActivity {
        return this.activity
    }

}
