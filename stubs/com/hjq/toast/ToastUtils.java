// Stands in for getActivity's ToastUtils (com.hjq.toast.ToastUtils, now Toaster; not served here): its
// statics and show.
package com.hjq.toast;

import android.app.Application;

import appcore.ConfigManager;

public class ToastUtils {
    public static Application application;
    public static ToastStrategy handler;
    public static ConfigManager style;

    public static void show(CharSequence text) {
        // No init check here: calling show before handler is set throws a NullPointerException,
        // where ToastUtils throws an IllegalStateException saying it was not initialised.
        handler.show(text);
    }
}
