/*
 * Gives a lambda that fetches WifiP2pManager from the application context each time it is invoked.
 */
package com.evbetia.pumpkintransfer.utils

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import com.evbetia.pumpkintransfer.application.PumpkinApplication

internal inline val WifiP2pManagerProvider: () -> WifiP2pManager
    get() = {
        PumpkinApplication.context.applicationContext
                .getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
    }
