/*
 * Gives a lambda that fetches ConnectivityManager from the application context on each call.
 */
package com.evbetia.pumpkintransfer.utils

import android.content.Context
import android.net.ConnectivityManager
import com.evbetia.pumpkintransfer.application.PumpkinApplication

/**
 * The getter builds a new lambda each time; the lookup runs only when that lambda is invoked.
 */
internal inline val ConnectivityManagerProvider: () -> ConnectivityManager
    get() = {
        PumpkinApplication.context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
