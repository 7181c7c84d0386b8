// Stand-in for CSJ/GroMore's MediationApiLog (see TTAdSdk): writes to the Android log.
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;

public final class MediationApiLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
