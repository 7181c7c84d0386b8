/*
 * Each call invokes SingletonSendData with no arguments; @JvmField exposes it as a static field.
 */
package com.evbetia.pumpkintransfer.utils

@JvmField
internal val SingletonSendDataInstance: () -> SingletonSendData = ::SingletonSendData
