package com.evbetia.pumpkintransfer.utils

import android.content.Context
import android.net.wifi.p2p.WifiP2pManager
import com.evbetia.pumpkintransfer.application.PumpkinApplication

object WifiP2pUtils {
    /**
     * Goes through the application context, so no Activity is held; every caller gets this one
     * manager.
     */
    @JvmStatic
    val wifiP2pManager by lazy {
        PumpkinApplication.applicationInstance.applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
    }
}
