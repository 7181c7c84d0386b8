/*
 * Loads one GDT reward video for a slot. The ad is kept in the CachedVideoHolder built around the
 * caller, and the holder receives its events.
 */
package ads.mediation.adapter;

import android.content.Context;

import app.ads.mediation.MediationListenerAdapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import gdt.CachedVideoHolder;

/**
 * Loads a GDT reward video for the slot; its events go through MediationListenerAdapter kind 20 to
 * the holder's caller.
 */
public final class RewardAdLoader {
    public final CachedVideoHolder holder;

    public RewardAdLoader(Caller caller) {
        this.holder = new CachedVideoHolder(caller);
    }

    public void loadAd(Context context, MediationAdSlotValueSet slot) {
        // The ad is stored in the holder before the load starts, so load callbacks can reach it
        // through the holder.
        holder.ad = new RewardVideoAD(context, slot.getADNId(), new MediationListenerAdapter(20, holder));
        holder.ad.loadAD();
    }
}
