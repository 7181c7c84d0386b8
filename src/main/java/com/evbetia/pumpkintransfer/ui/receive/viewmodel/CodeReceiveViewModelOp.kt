/*
 * Uses the parent's receiver unchanged, exposing its events as transferFlow and starting it
 * through startServer; calling startServer again restarts under the parent's rules.
 */
package com.evbetia.pumpkintransfer.ui.receive.viewmodel

import android.app.Application

/** The QR route's receiving end: the same server, on port 20001. */
class CodeReceiveViewModelOp(application: Application) : ReceiverFileViewModel(application) {

    val transferFlow get() = events

    fun startServer() = startReceiving(20001)
}
