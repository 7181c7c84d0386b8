package com.evbetia.pumpkintransfer.utils;

import android.net.wifi.p2p.WifiP2pManager;

public abstract class WifiP2pUtils {

    public static final q2.b wifiP2pManager = kotlin.a_2.c(WifiP2pUtils$wifiP2PManager$2.INSTANCE);

    /**
     * Every caller receives the value held by the one static wifiP2pManager field.
     */
    public static WifiP2pManager getWifiP2pManager() {
        return (WifiP2pManager) wifiP2pManager.getValue();
    }
}
