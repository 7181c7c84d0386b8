/*
 * Receives the SDK's draw-ad load result and turns it into mediation callbacks on the holder's
 * loader. Each non-null ad is paired with a fresh loader bridge and a DrawViewRenderer built over
 * it. The collected bridges are then reported together in one success call.
 */
package app.ad;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draw 视频流广告响应回调。
 * 处理广告请求成功与失败，并逐个渲染视图。
 */
public final class DrawAdCallback implements KsLoadManager.DrawAdListener {

    public final Context context;
    public final MediationAdSlotValueSet slotValues;
    public final boolean bidding;
    public final DrawAdHolder holder;

    public DrawAdCallback(DrawAdHolder holder, Context context, MediationAdSlotValueSet slotValues, boolean bidding) {
        this.holder = holder;
        this.context = context;
        this.slotValues = slotValues;
        this.bidding = bidding;
    }

    @Override
    public final void onDrawAdLoad(List list) {
        DrawAdHolder holder = this.holder;
        // A null or empty list fails with code 80001; if no loader is attached, nothing is
        // reported at all.
        if (list == null || list.size() == 0) {
            if (holder.drawLoader == null) {
                return;
            }
            holder.drawLoader.notifyAdFailed(80001, "请求成功，但无广告可用");
            return;
        }
        ArrayList<Bridge> arrayList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            KsDrawAd ksDrawAd = (KsDrawAd) it.next();
            // Null entries are skipped, so a list [null, ad] yields one bridge.
            if (ksDrawAd != null) {
                Bridge bridge = holder.drawLoader.getGMBridge();
                new DrawViewRenderer(context, holder.drawLoader, bridge, ksDrawAd, slotValues, bidding);
                arrayList.add(bridge);
            }
        }
        // When every entry was null, the result is treated like an empty list.
        if (arrayList.size() > 0) {
            holder.drawLoader.notifyAdSuccess(arrayList);
        } else {
            holder.drawLoader.notifyAdFailed(80001, "请求成功，但无广告可用");
        }
    }

    @Override
    public final void onError(int i, String str) {
        // SDK errors pass their code and message through unchanged.
        DrawAdHolder holder = this.holder;
        if (holder.drawLoader != null) {
            holder.drawLoader.notifyAdFailed(i, str);
        }
    }
}
