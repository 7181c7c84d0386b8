// Stand-in for GroMore's GDT self-render native loader (in the closed adapter AAR; GroMore creates it
// by name): it loads through CallbackTask 6, wraps each ad of the relayed list in a
// GdtNativeAdAdapter, and shows each in a plain layout of title, media and button bound with 8159.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.GdtNativeAdAdapter;
import ads.mediation.adapter.MediationLoader;
import app.ad.CallbackTask;
import gdt.NativeUnifiedAdWrapper;

public class GdtNativeLoader extends GdtLoader {
    /** Whether the adapters answer GroMore's calls through AdExecutor. */
    public boolean async;
    private Context context;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        this.context = context;
        AdExecutor.execute(new CallbackTask(new MediationLoader(this), context, slot, 6));
    }

    @Override
    protected void loaded(ValueSet values) {
        List<Bridge> loaded = new ArrayList<>();
        for (Object ad : values.objectValue(50015, List.class)) {
            Bridge gmAd = getGMBridge();
            new GdtNativeAdAdapter(context, this, gmAd, ((NativeUnifiedAdWrapper) ad).data, null, null, async);
            loaded.add(gmAd);
        }
        notifyAdSuccess(loaded);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        for (Object ad : ads) {
            Bridge adapter = ((MediationGMAd) ad).adnAd;
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(activity);
            title.setText(adapter.values().objectValue(8045, String.class));
            FrameLayout media = new FrameLayout(activity);
            media.setId(View.generateViewId());
            Button cta = new Button(activity);
            cta.setId(View.generateViewId());
            cta.setText(adapter.values().objectValue(8061, String.class));
            layout.addView(title);
            layout.addView(media);
            layout.addView(cta);
            container.addView(layout);
            adapter.call(8159, MediationValueSetBuilder.create().add(20033, activity).add(8067, layout)
                    .add(8068, new ArrayList<>(Collections.singletonList(title)))
                    .add(8069, new ArrayList<>(Collections.singletonList(media)))
                    .add(8071, new MediationViewBinder(media.getId(), cta.getId())).build(), Void.class);
        }
    }

    @Override
    public void destroy() {
        for (Object ad : ads) ((MediationGMAd) ad).adnAd.call(8109, null, Void.class);
    }
}
