// Stand-in for GroMore's GDT reward video loader (in the closed adapter AAR; GroMore creates it by
// name): a LiteAdAdapter loaded through TaskRunnable 10 on the adapter's executor and shown through
// TaskRunnable 11; its reward video's events come back through the cached-holder relay.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.LiteAdAdapter;
import app.ad.TaskRunnable;
import gdt.CachedVideoAd;

public class GdtRewardLoader extends GdtLoader {
    public LiteAdAdapter liteAdapter;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        adnId = slot.getADNId();
        liteAdapter = new LiteAdAdapter(this, this);
        AdExecutor.execute(new TaskRunnable(10, liteAdapter, context));
    }

    @Override
    protected void loaded(ValueSet values) {
        CachedVideoAd ad = values.objectValue(50005, CachedVideoAd.class);
        ad.caller = this;
        notifyAdSuccess(ad, this);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        AdExecutor.post(new TaskRunnable(11, liteAdapter, activity));
    }

    @Override
    protected String price(Object ad) {
        return " eCPM " + ((CachedVideoAd) ad).ad.getECPM();
    }
}
