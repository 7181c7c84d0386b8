/*
 * Each call returns a new empty list, so nothing is shared.
 */
package com.evbetia.pumpkintransfer.utils

@JvmField
internal val SingletonSendDataFileList: () -> ArrayList<String> = ::arrayListOf
