// Stand-in for GroMore's Kuaishou full-screen video loader (in the closed adapter AAR; GroMore creates
// it by name): a KsFullScreenLoader loaded through CallbackTask 1, shown through TaskRunnable 0,
// destroyed through MediationTask 4.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.ad.CallbackTask;
import app.ad.KsFullScreenLoader;
import app.ad.MediationTask;
import app.ad.TaskRunnable;
import app.ad.ThreadUtils;

public class KsFullVideoLoader extends MediationAdLoader {
    public KsFullScreenLoader fullScreenLoader;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        fullScreenLoader = new KsFullScreenLoader(this);
        ThreadUtils.execute(new CallbackTask(fullScreenLoader, slot, context, 1));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        ThreadUtils.postToMain(new TaskRunnable(0, fullScreenLoader, activity));
    }

    @Override
    public void destroy() {
        ThreadUtils.postToMain(new MediationTask(4, fullScreenLoader));
    }
}
