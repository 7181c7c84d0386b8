// Stand-in for UMeng's UMConfigure: UMeng is closed, served by no registry here and uploads to its
// servers. This one sends nothing: it keeps the app key, channel and consent, logs when logging is
// on, and answers getOaid with an id derived from the device's ANDROID_ID.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public final class UMConfigure {
    /** The device type of a phone, as init takes it. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean policyGranted;
    private static boolean logEnabled;
    private static boolean initialized;
    private static String oaid;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        log("preInit " + appKey + " " + channel);
    }

    /**
     * The context, deviceType and pushSecret go unused here, though UMeng's init uses them.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        initialized = policyGranted;
        log("init " + (initialized ? "done" : "skipped: policy not granted"));
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The id arrives later, as the SDK's does; on the main looper, so runs keep their order. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid(context)));
    }

    private static synchronized String oaid(Context context) {
        if (oaid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // With no ANDROID_ID the id is a random UUID, so it changes on every process start,
            // unlike a device's OAID.
            oaid = androidId == null || androidId.isEmpty() ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        return oaid;
    }

    private static void log(String message) {
        if (logEnabled) Log.i("UMConfigure", message);
    }
}
