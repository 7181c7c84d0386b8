package com.evbetia.pumpkintransfer.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.evbetia.pumpkintransfer.application.PumpkinApplication

object WifiUtil {
    /**
     * Goes through the application context so the manager holds no Activity.
     */
    @JvmStatic
    val wifiManager by lazy {
        PumpkinApplication.applicationInstance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @JvmStatic
    val connectivityManager by lazy {
        PumpkinApplication.applicationInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
