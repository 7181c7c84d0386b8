// Stand-in for GroMore's Kuaishou banner loader (in the closed adapter AAR; GroMore creates it by
// name): a BannerAdRequest loaded through CallbackTask 2, its view shown in the container.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.ad.BannerAdRequest;
import app.ad.CallbackTask;
import app.ad.ThreadUtils;

public class KsBannerLoader extends MediationAdLoader {
    public BannerAdRequest request;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        request = new BannerAdRequest(this, context);
        ThreadUtils.execute(new CallbackTask(request, slot, context, 2));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        container.addView(request.bannerView);
    }
}
