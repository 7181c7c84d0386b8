// Stands in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.NavigationController (library
// not served here): selection state of a PageNavigationView's items.
package me.majiajie.pagerbottomtabstrip

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

class NavigationController internal constructor(private val items: List<BaseTabItem>) {
    private val listeners = mutableListOf<OnTabItemSelectedListener>()

    var selected = -1
        private set

    /** Checks item [index], unchecks the others; [listener] says whether the listeners hear of it. */
    @JvmOverloads
    fun setSelect(index: Int, listener: Boolean = true) {
        val old = selected
        if (index != old) {
            selected = index
            items.forEachIndexed { i, item -> item.setChecked(i == index) }
        }
        if (listener) listeners.toList().forEach { if (index == old) it.onRepeat(index) else it.onSelected(index, old) }
    }

    fun addTabItemSelectedListener(listener: OnTabItemSelectedListener) {
        listeners += listener
    }
}
