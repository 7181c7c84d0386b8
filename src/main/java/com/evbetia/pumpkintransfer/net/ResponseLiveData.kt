/*
 * Carries one NetResult at a time, and setResponseValue is the only way to change it; assigning
 * value has to happen on the main thread, as LiveData requires.
 */
package com.evbetia.pumpkintransfer.net

import androidx.lifecycle.LiveData
import result.NetResult

/** The result of a backend call whose response data is a [T]. */
class ResponseLiveData<T> : LiveData<NetResult>() {
    fun setResponseValue(result: NetResult) {
        value = result
    }
}
