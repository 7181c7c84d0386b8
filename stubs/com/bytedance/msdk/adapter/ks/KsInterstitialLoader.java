// Stand-in for GroMore's Kuaishou interstitial loader (in the closed adapter AAR; GroMore creates it
// by name): a KsInterstitialAdapter loaded through CallbackTask 3, shown through TaskRunnable 2,
// destroyed through MediationTask 5.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.ad.CallbackTask;
import app.ad.KsInterstitialAdapter;
import app.ad.MediationTask;
import app.ad.TaskRunnable;
import app.ad.ThreadUtils;

public class KsInterstitialLoader extends MediationAdLoader {
    public KsInterstitialAdapter adapter;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        adnId = slot.getADNId();
        adapter = new KsInterstitialAdapter(this);
        ThreadUtils.execute(new CallbackTask(adapter, slot, context, 3));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        ThreadUtils.postToMain(new TaskRunnable(2, adapter, activity));
    }

    @Override
    public void destroy() {
        ThreadUtils.postToMain(new MediationTask(5, adapter));
    }
}
