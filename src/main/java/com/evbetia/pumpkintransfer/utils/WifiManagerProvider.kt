/*
 * Gives a lambda that fetches WifiManager from the application context on every call.
 */
package com.evbetia.pumpkintransfer.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.evbetia.pumpkintransfer.application.PumpkinApplication

internal inline val WifiManagerProvider: () -> WifiManager
    get() = {
        PumpkinApplication.context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
