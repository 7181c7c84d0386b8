package com.evbetia.pumpkintransfer.utils;

import android.net.wifi.p2p.WifiP2pManager;

public abstract class WifiP2pUtils {

    public static final WifiP2pManager wifiP2PManager = WifiP2pManagerProviderKt.getWifiP2pManagerProvider().invoke();

    /**
     * Every caller receives the value held by the one static wifiP2PManager field.
     */
    public static WifiP2pManager getWifiP2pManager() {
        return wifiP2PManager;
    }
}
