/*
 * Inflates item_normal into the tab itself, then fills the icon and title from four settings and
 * the checked flag. Every setter of those stores its value and calls refresh, so they may be
 * called in any order and the shown look always matches the latest state. The badge is separate:
 * setMessageNumber shows a count, setHasMessage an empty marker.
 */
package com.evbetia.pumpkintransfer.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * One tab of the main bottom bar (item_normal): an icon over a title, both switched between their
 * default and selected looks by setChecked; messages is a count badge.
 */
class BottomTabItemView(context: Context) : BaseTabItem(context) {
    private val iconView: ImageView
    private val titleView: TextView
    private val messagesView: TextView
    /**
     * Null until set, and a null drawable clears the icon when its state is shown.
     */
    private var defaultDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    /**
     * 0 until set, which is a fully transparent color, so a title given no color would not be
     * visible.
     */
    private var textDefaultColor = 0
    private var textCheckedColor = 0
    private var checked = false

    init {
        LayoutInflater.from(context).inflate(R.layout.item_normal, this, true)
        // Throws NullPointerException at construction if item_normal lacks one of these IDs.
        iconView = findViewById<ImageView>(R.id.icon)!!
        titleView = findViewById<TextView>(R.id.title)!!
        messagesView = findViewById<TextView>(R.id.messages)!!
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTextDefaultColor(color: Int) {
        textDefaultColor = color
        refresh()
    }

    fun setTextCheckedColor(color: Int) {
        textCheckedColor = color
        refresh()
    }

    fun setDefaultDrawable(drawable: Drawable?) {
        defaultDrawable = drawable
        refresh()
    }

    fun setSelectedDrawable(drawable: Drawable?) {
        selectedDrawable = drawable
        refresh()
    }

    /**
     * Called by the tab library when selection moves; only the stored flag and the redraw depend
     * on it.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    override fun setMessageNumber(number: Int) {
        messagesView.text = number.toString()
        // Zero and negative counts hide the badge but still set its text.
        messagesView.visibility = if (number > 0) VISIBLE else GONE
    }

    override fun setHasMessage(hasMessage: Boolean) {
        // Cleared so a marker shown after a count carries no stale number.
        messagesView.text = ""
        messagesView.visibility = if (hasMessage) VISIBLE else GONE
    }

    override fun getTitle(): String = titleView.text.toString()

    private fun refresh() {
        // The icon and the text color switch together, both decided by the same checked flag.
        iconView.setImageDrawable(if (checked) selectedDrawable else defaultDrawable)
        titleView.setTextColor(if (checked) textCheckedColor else textDefaultColor)
    }
}
