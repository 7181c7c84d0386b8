// Stand-in for GroMore's Kuaishou native loader (in the closed adapter AAR; GroMore creates it by
// name): it loads all of a slot's ads through LoaderTask 0 (KsNativeAdLoader), or with firstOnly
// the first one through CallbackTask 0 (KsNativeAdRequest); it shows feed ads' views, and binds
// self-render ads into a plain layout with 8159.
package com.bytedance.msdk.adapter.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.ArrayList;
import java.util.Collections;

import app.ad.CallbackTask;
import app.ad.KsExpressFeedWrapper;
import app.ad.KsFeedAdWrapper;
import app.ad.KsNativeAdLoader;
import app.ad.KsNativeAdRequest;
import app.ad.KsNativeAdWrapper;
import app.ad.LoaderTask;
import app.ad.MediationTask;
import app.ad.ThreadUtils;

public class KsNativeLoader extends MediationAdLoader {
    public boolean firstOnly, async;

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        if (firstOnly) {
            ThreadUtils.execute(new CallbackTask(new KsNativeAdRequest(this, async), context, slot, 0));
        } else {
            ThreadUtils.execute(new LoaderTask(new KsNativeAdLoader(), context, slot, this, 0));
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        for (Object ad : ads) {
            Object shown = ad instanceof MediationGMAd gmAd ? gmAd.adnAd : ad;
            if (shown instanceof KsExpressFeedWrapper feed) {
                container.addView(feed.feedView);
            } else if (shown instanceof KsFeedAdWrapper feed) {
                container.addView(feed.feedView);
            } else if (shown instanceof KsNativeAdWrapper nativeAd) {
                TextView title = new TextView(activity);
                title.setText("Kuaishou native ad");
                container.addView(title);
                ((Bridge) nativeAd).call(8159, MediationValueSetBuilder.create().add(8067, container)
                        .add(8068, new ArrayList<View>(Collections.singletonList(title))).build(), Void.class);
            }
        }
    }

    @Override
    public void destroy() {
        for (Object ad : ads) {
            if (ad instanceof MediationGMAd gmAd && gmAd.adnAd instanceof KsNativeAdWrapper) {
                ThreadUtils.postToMain(new MediationTask(3, gmAd.adnAd));
            }
        }
    }
}
