// Stand-in for ByteDance CSJ/GroMore's TTAdSdk: the SDK is closed, served by no registry here and
// talks to its ad servers. This one keeps the config from init and reports ready on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = config != null;
            if (ready) callback.success();
            else callback.fail(4000, "TTAdSdk.init was not called");
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return StandInAd.Native::new;
    }
}
