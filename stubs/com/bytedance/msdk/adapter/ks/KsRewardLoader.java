// Stand-in for GroMore's Kuaishou reward video loader (in the closed adapter AAR; GroMore creates it
// by name): it loads through CallbackTask 4 (RewardAdRequest), shows the loaded RewardVideoLoader
// through TaskRunnable 1 and destroys it through MediationTask 6; a verified reward is told to
// GroMore when the video closes.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.ad.CallbackTask;
import app.ad.MediationTask;
import app.ad.RewardAdRequest;
import app.ad.RewardVideoLoader;
import app.ad.TaskRunnable;
import app.ad.ThreadUtils;

public class KsRewardLoader extends MediationAdLoader {

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        ThreadUtils.execute(new CallbackTask(new RewardAdRequest(this), slot, context, 4));
    }

    private RewardVideoLoader video() {
        return ads.isEmpty() ? null : (RewardVideoLoader) ads.get(ads.size() - 1);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        ThreadUtils.postToMain(new TaskRunnable(1, video(), activity));
    }

    @Override
    public void destroy() {
        ThreadUtils.postToMain(new MediationTask(6, video()));
    }

    @Override
    public void report(String callback) {
        if (callback.equals("closed") && video() != null && video().rewarded) super.report("reward verified");
        super.report(callback);
    }
}
