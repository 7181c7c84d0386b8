/*
 * Requests a batch of GDT native ads for a GroMore slot. The caller is wrapped in a
 * NativeExpressListHolder, and the holder goes to MediationListenerAdapter kind 21, so the results
 * travel to the caller through the holder.
 */
package ads.mediation.adapter;

import android.content.Context;

import app.ads.mediation.MediationListenerAdapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import gdt.NativeExpressListHolder;

/**
 * Loads the slot's count of GDT native ads; MediationListenerAdapter kind 21 hands them, or the
 * failure, to the holder's caller.
 */
public final class ExpressAdLoader {
    public final NativeExpressListHolder holder;

    public ExpressAdLoader(Caller caller) {
        this.holder = new NativeExpressListHolder(caller);
    }

    public void loadAd(Context context, MediationAdSlotValueSet slot) {
        // The slot gives both the ad id and the number of ads asked for; the NativeUnifiedAD is
        // not kept, and only the listener chain keeps a reference to it.
        new NativeUnifiedAD(context, slot.getADNId(), new MediationListenerAdapter(21, holder)).loadData(slot.getAdCount());
    }
}
