/*
 * Wraps a one-argument function as a LiveData Observer that forwards each change to it, with
 * equality and hash taken from the wrapped function.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        // 变化 的回调
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal and hash alike.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
