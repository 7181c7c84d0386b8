/*
 * Calls onFinish at once; nothing in it suspends or waits.
 */
package com.evbetia.pumpkintransfer.utils

internal suspend inline fun countDownFinish(
        onFinish: () -> Unit) = onFinish()
