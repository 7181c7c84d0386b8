/*
 * Registers the caller's init callback, sets a host extra on the builder when app logging should
 * stop in the background, and then starts live initialization through LiveReflectFacade. The
 * facade gets the shared LivePluginHelper.LiveInitCallback.INSTANCE rather than the caller's
 * callback.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class LiveInitRunnable implements Runnable {
    final boolean runInLiveProcess;
    final ILiveInitCallback liveInitCallback;
    final ILiveHostContextParam.Builder builder;
    final String appId;
    final Application context;

    public LiveInitRunnable(ILiveInitCallback liveInitCallback,
                     ILiveHostContextParam.Builder builder,
                     Application context, String appId, boolean runInLiveProcess) {
        this.liveInitCallback = liveInitCallback;
        this.builder = builder;
        this.context = context;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }

    @Override
    public void run() {
        // The caller's callback is registered before initialization starts.
        LivePluginHelper.addInitListener(liveInitCallback);
        // The builder is changed in place and only when the flag is set, so this step must come
        // before the builder is passed to initLiveInPlugin.
        if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("stop_applog_on_background", "1");
            builder.addHostInitExtra(extraInfo);
        }
        LiveReflectFacade
                .initLiveInPlugin(context, appId, builder, runInLiveProcess, LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
