// Stands in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
// (library not served here).
package me.majiajie.pagerbottomtabstrip.listener

interface OnTabItemSelectedListener {
    /** Item [index] became selected; [old] was selected before (-1: none). */
    fun onSelected(index: Int, old: Int)

    /** The selected item [index] was selected again. */
    fun onRepeat(index: Int)
}
