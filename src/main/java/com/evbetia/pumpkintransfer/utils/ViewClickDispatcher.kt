package com.evbetia.pumpkintransfer.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Runs [block] on a click, dropping clicks that come within 600 ms of the last one that ran.
 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = setOnClickListener(ViewClickDispatcher(0, this, block))

/**
 * Shared click listener: type 0 runs a throttled click block, any other type forwards a Snackbar action.
 */
class ViewClickDispatcher(
        val type: Int,
        val target: Any?,
        val arg: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Type 0 needs target to be a View and arg a (View) -> Unit, otherwise the casts
                // throw.
                val enableToClick = (target as View).run {
                    val now = System.currentTimeMillis()
                    // tag 1123460103 holds the time of the last accepted click
                    val lastClickTime = if (getTag(1123460103) != null) {
                        getTag(1123460103) as Long
                    } else {
                        -601L
                    }
                    val diff = now - lastClickTime
                    // tag 1123461123 holds the minimum interval between accepted clicks
                    val interval = if (getTag(1123461123) != null) {
                        getTag(1123461123) as Long
                    } else {
                        // With the default of 600 ms, a click 599 ms after the last accepted one
                        // is dropped and one at 600 ms runs.
                        600L
                    }
                    val enableToClick = diff >= interval
                    if (enableToClick) {
                        // Only accepted clicks update the timestamp, so rapid taps don't extend
                        // the lockout.
                        setTag(1123460103, now)
                    }
                    enableToClick
                }
                if (enableToClick) {
                    (arg as (View) -> Unit)(view as View)
                }
            }
            else -> {
                // Any nonzero type needs target to be a Snackbar and arg a View.OnClickListener,
                // otherwise the casts throw.
                (arg as View.OnClickListener).onClick(view)
                (target as Snackbar).dismiss()
            }
        }
    }
}
