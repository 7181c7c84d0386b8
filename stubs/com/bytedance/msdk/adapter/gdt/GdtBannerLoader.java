// Stand-in for GroMore's GDT banner loader (in the closed adapter AAR; GroMore creates it by name):
// a BannerAd for the slot (loaded in the activity given as the context), shown in the container,
// destroyed through BannerActionTask 0; its price is what MediationListenerAdapter 13 set.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.BannerActionTask;
import ads.mediation.adapter.BannerAd;

public class GdtBannerLoader extends MediationAdLoader {
    public BannerAd bannerAd;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        adnId = slot.getADNId();
        bannerAd = new BannerAd(this, (Activity) context);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        container.addView(bannerAd.bannerView);
    }

    @Override
    public void destroy() {
        AdExecutor.post(new BannerActionTask(bannerAd, 0));
    }

    @Override
    protected String price(Object ad) {
        BannerAd banner = (BannerAd) ad;
        return banner.cpmLevel != null ? " level " + banner.cpmLevel : " eCPM " + banner.getCpm();
    }
}
