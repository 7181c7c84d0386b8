// Stand-in for GroMore's GDT native express loader (in the closed adapter AAR; GroMore creates it by
// name): it loads through CallbackTask 7, makes each ad of the relayed list a NativeExpressADView and
// a NativeAd (its data's events through MediationListenerAdapter 11, its video's through 16), shows
// each through TaskRunnable 12 and destroys it through NativeActionTask 1.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.ExpressAdLoader;
import ads.mediation.adapter.ExpressLoader;
import ads.mediation.adapter.NativeActionTask;
import ads.mediation.adapter.NativeAd;
import app.ad.CallbackTask;
import app.ad.TaskRunnable;
import app.ads.mediation.MediationListenerAdapter;
import gdt.NativeExpressAdWrapper;

public class GdtExpressLoader extends GdtLoader {
    private Context context;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        this.context = context;
        AdExecutor.execute(new CallbackTask(new ExpressAdLoader(this), context, slot, 7));
    }

    @Override
    protected void loaded(ValueSet values) {
        List<Bridge> loaded = new ArrayList<>();
        for (Object ad : values.objectValue(50015, List.class)) {
            NativeExpressAdWrapper wrapper = (NativeExpressAdWrapper) ad;
            NativeExpressADView view = new NativeExpressADView(context, wrapper.data);
            Bridge gmAd = getGMBridge();
            NativeAd nativeAd = new NativeAd(this, gmAd, view);
            wrapper.data.setNativeAdEventListener(new MediationListenerAdapter(11, nativeAd));
            view.setMediaListener(new MediationListenerAdapter(16, nativeAd));
            loaded.add(gmAd);
        }
        notifyAdSuccess(loaded);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        for (Object ad : ads) {
            FrameLayout slot = new FrameLayout(activity);
            container.addView(slot);
            AdExecutor.post(new TaskRunnable(12, new ExpressLoader(((NativeAd) ((MediationGMAd) ad).adnAd).ad), slot));
        }
    }

    @Override
    public void destroy() {
        for (Object ad : ads) AdExecutor.post(new NativeActionTask((NativeAd) ((MediationGMAd) ad).adnAd, 1));
    }
}
