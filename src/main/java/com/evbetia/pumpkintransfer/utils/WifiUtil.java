package com.evbetia.pumpkintransfer.utils;

public abstract class WifiUtil {

    /**
     * Callers share this one static wifiManager holder.
     */
    public static final q2.b wifiManager = kotlin.a_2.c(WifiUtil$wifiManager$2.INSTANCE);

    static {
        kotlin.a_2.c(WifiUtil$connectivityManager$2.INSTANCE);
    }
}
