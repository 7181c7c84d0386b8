// Stand-in for GroMore's GDT full-screen video loader (in the closed adapter AAR; GroMore creates it
// by name): a full-screen InterstitialAdAdapter loaded through TaskRunnable 5 on the adapter's
// executor, shown through TaskRunnable 6, destroyed through InterstitialRunnable 0.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.InterstitialAdAdapter;
import ads.mediation.adapter.InterstitialRunnable;
import app.ad.TaskRunnable;

public class GdtFullVideoLoader extends MediationAdLoader {
    public InterstitialAdAdapter fullScreenAd;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        adnId = slot.getADNId();
        fullScreenAd = new InterstitialAdAdapter(this);
        AdExecutor.execute(new TaskRunnable(5, fullScreenAd, context));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        AdExecutor.post(new TaskRunnable(6, fullScreenAd, activity));
    }

    @Override
    public void destroy() {
        AdExecutor.post(new InterstitialRunnable(fullScreenAd, 0));
    }

    @Override
    protected String price(Object ad) {
        return " eCPM " + ((InterstitialAdAdapter) ad).getCpm();
    }
}
