// Stand-in for GroMore's Kuaishou splash loader (in the closed adapter AAR; GroMore creates it by
// name): an AdRenderer loaded through CallbackTask 5 and rendered into the container through
// TaskRunnable 3.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.ad.AdRenderer;
import app.ad.CallbackTask;
import app.ad.TaskRunnable;
import app.ad.ThreadUtils;

public class KsSplashLoader extends MediationAdLoader {
    public AdRenderer renderer;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        renderer = new AdRenderer(this);
        ThreadUtils.execute(new CallbackTask(renderer, slot, context, 5));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        ThreadUtils.postToMain(new TaskRunnable(3, renderer, container));
    }
}
