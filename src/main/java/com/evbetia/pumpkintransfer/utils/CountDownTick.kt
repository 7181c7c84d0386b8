/*
 * Hands time straight to onTick, with no delay or state.
 */
package com.evbetia.pumpkintransfer.utils

internal inline fun countDownTick(
        time: Int,
        onTick: (Int) -> Unit) {
    onTick(time)
}
