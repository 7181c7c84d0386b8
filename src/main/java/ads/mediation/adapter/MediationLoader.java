/*
 * Requests a batch of GDT self-render native ads for a slot. The ads, or the failure, reach the
 * caller through a CachedNativeListHolder and MediationListenerAdapter kind 17.
 */
package ads.mediation.adapter;

import android.content.Context;

import app.ads.mediation.MediationListenerAdapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import gdt.CachedNativeListHolder;

/**
 * Loads the slot's count of GDT self-render native ads; MediationListenerAdapter kind 17 hands them,
 * or the failure, to the holder's caller.
 */
public final class MediationLoader {
    public final CachedNativeListHolder holder;

    public MediationLoader(Caller caller) {
        this.holder = new CachedNativeListHolder(caller);
    }

    public void loadAd(MediationAdSlotValueSet slot, Context context) {
        // The slot supplies the ad id and the number of ads; the NativeUnifiedAD is not stored by
        // this class.
        new NativeUnifiedAD(context, slot.getADNId(), new MediationListenerAdapter(17, holder)).loadData(slot.getAdCount());
    }
}
