// Stand-in for GroMore's GDT interstitial loader (in the closed adapter AAR; GroMore creates it by
// name): an InterstitialAd loaded through TaskRunnable 8 on the adapter's executor, shown through
// TaskRunnable 9, destroyed through InterstitialActionTask 0.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.InterstitialActionTask;
import ads.mediation.adapter.InterstitialAd;
import app.ad.TaskRunnable;

public class GdtInterstitialLoader extends MediationAdLoader {
    public InterstitialAd interstitialAd;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        adnId = slot.getADNId();
        interstitialAd = new InterstitialAd(this);
        AdExecutor.execute(new TaskRunnable(8, interstitialAd, context));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        AdExecutor.post(new TaskRunnable(9, interstitialAd, activity));
    }

    @Override
    public void destroy() {
        AdExecutor.post(new InterstitialActionTask(interstitialAd, 0));
    }

    @Override
    protected String price(Object ad) {
        return " eCPM " + ((InterstitialAd) ad).getCpm();
    }
}
