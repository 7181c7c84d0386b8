/*
 * Emits value, value-1 … 0 into a flow, one per second; 3 emits 3,2,1,0.
 */
package com.evbetia.pumpkintransfer.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * A negative value emits nothing. A delay still follows the final 0.
 */
internal suspend inline fun FlowCollector<Int>.countDownEmit(value: Int) {
    var time = value
    while (time >= 0) {
        this.emit(time)
        delay(1000L)
        time--
    }
}
