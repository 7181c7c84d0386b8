// Stand-in for GroMore's Kuaishou draw video loader (in the closed adapter AAR; GroMore creates it
// by name): it loads through DrawAdRequest on the adapter's executor and shows each ad's rendered
// container.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.ad.DrawAdRequest;
import app.ad.DrawViewRenderer;
import app.ad.ThreadUtils;

public class KsDrawLoader extends MediationAdLoader {

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        ThreadUtils.execute(() -> new DrawAdRequest(this).loadDrawAd(context, slot));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        for (Object ad : ads) container.addView(((DrawViewRenderer) ((MediationGMAd) ad).adnAd).container);
    }
}
