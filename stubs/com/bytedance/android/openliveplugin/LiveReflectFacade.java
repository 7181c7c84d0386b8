// Stand-in for the CSJ live plugin's entry (closed SDK whose plugin is downloaded at run time): no
// plugin, no network; init reports ready, or failed while StandInAd.failLoads is set.
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.sdk.openadsdk.StandInAd;

public final class LiveReflectFacade {
    public static void initLiveInPlugin(Application context, String appId, ILiveHostContextParam.Builder builder,
                                        boolean runInLiveProcess, ILiveInitCallback callback) {
        if (StandInAd.failLoads) callback.onLiveInitFailed("live plugin not loaded (StandInAd.failLoads)");
        else callback.onLiveInitFinish();
    }
}
