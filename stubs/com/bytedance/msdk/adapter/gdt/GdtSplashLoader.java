// Stand-in for GroMore's GDT splash loader (in the closed adapter AAR; GroMore creates it by name):
// a GDT SplashAD whose events MediationListenerAdapter relays from a CachedSplashHolder, shown in the
// container.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.splash.SplashAD;

import app.ads.mediation.MediationListenerAdapter;
import gdt.CachedSplashAd;
import gdt.CachedSplashHolder;

public class GdtSplashLoader extends GdtLoader {
    public CachedSplashHolder holder;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        holder = new CachedSplashHolder(this);
        SplashAD splashAD = new SplashAD(context, slot.getADNId(), new MediationListenerAdapter(14, holder), 0);
        holder.ad = splashAD;
        splashAD.fetchAdOnly();
    }

    @Override
    protected void loaded(ValueSet values) {
        CachedSplashAd ad = values.objectValue(50005, CachedSplashAd.class);
        ad.caller = this;
        notifyAdSuccess(ad, this);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        ((SplashAD) holder.ad).showAd(container);
    }

    @Override
    protected String price(Object ad) {
        return " eCPM " + ((SplashAD) ((CachedSplashAd) ad).ad).getECPM();
    }
}
