/*
 * Keeps process-wide WifiManager and ConnectivityManager references, each obtained once from a
 * provider function when the class is initialised.
 */
package com.evbetia.pumpkintransfer.utils;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public abstract class WifiUtil {

    public static final WifiManager wifiManager = WifiManagerProviderKt.getWifiManagerProvider().invoke();

    public static final ConnectivityManager connectivityManager;

    static {
        connectivityManager = ConnectivityManagerProviderKt.getConnectivityManagerProvider().invoke();
    }
}
