/*
 * Wraps a lambda as a ClickableSpan and overrides the link drawing, so the span shows the given
 * color without ClickableSpan's default underline.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable run of text in [color], not underlined, that runs [onClick].
 */
class ClickableColorSpan(private val color: Int, private val onClick: (View) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) = onClick.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
