// Stands in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.item.BaseTabItem (library not
// served here): the view of one tab, drawn by its subclass.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseTabItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    abstract fun setChecked(checked: Boolean)
    abstract fun setMessageNumber(number: Int)
    abstract fun setHasMessage(hasMessage: Boolean)
    abstract fun getTitle(): String
}
