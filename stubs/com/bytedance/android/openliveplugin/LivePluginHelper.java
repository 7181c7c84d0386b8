// Stand-in for the CSJ live plugin's LivePluginHelper (closed SDK, served by no registry here): it
// keeps the init listeners, and its shared LiveInitCallback hands the plugin's result to each.
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LivePluginHelper {
    /** The setting behind getStopAppLogOnEnterBackground. */
    public static boolean stopAppLogOnEnterBackground;
    static final List<ILiveInitCallback> listeners = new CopyOnWriteArrayList<>();

    public static void addInitListener(ILiveInitCallback callback) {
        if (callback != null) listeners.add(callback);
    }

    public static boolean getStopAppLogOnEnterBackground() {
        return stopAppLogOnEnterBackground;
    }

    public static final class LiveInitCallback implements ILiveInitCallback {
        public static final LiveInitCallback INSTANCE = new LiveInitCallback();

        @Override
        public void onLiveInitFinish() {
            for (ILiveInitCallback l : listeners) l.onLiveInitFinish();
        }

        @Override
        public void onLiveInitFailed(String msg) {
            for (ILiveInitCallback l : listeners) l.onLiveInitFailed(msg);
        }
    }
}
