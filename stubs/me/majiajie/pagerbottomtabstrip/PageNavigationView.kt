// Stands in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.PageNavigationView (library
// not served here): a horizontal bar that lays out the tab items in equal widths.
package me.majiajie.pagerbottomtabstrip

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class PageNavigationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun custom() = CustomBuilder()

    inner class CustomBuilder {
        private val items = mutableListOf<BaseTabItem>()
        private var animate = false

        fun addItem(item: BaseTabItem) = apply { items += item }

        fun enableAnimateLayoutChanges() = apply { animate = true }

        /** Puts the items in the bar; the first is checked, no listener is called. */
        fun build(): NavigationController {
            removeAllViews()
            if (animate) layoutTransition = LayoutTransition()
            val controller = NavigationController(items.toList())
            items.forEachIndexed { i, item ->
                addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                // an item that has its own click listener keeps it
                if (!item.hasOnClickListeners()) item.setOnClickListener { controller.setSelect(i) }
            }
            controller.setSelect(0, false)
            return controller
        }
    }
}
