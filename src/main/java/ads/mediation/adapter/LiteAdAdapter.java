/*
 * Creates a GDT reward video for the loader's ad id. The video is reachable as holder.ad and as
 * liteAd, and its events pass through MediationListenerAdapter kind 20 to the CachedVideoHolder
 * built around the caller.
 */
package ads.mediation.adapter;

import android.content.Context;

import app.ads.mediation.MediationListenerAdapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import gdt.CachedVideoHolder;

/**
 * A GDT reward video for the slot of config. Its events go through MediationListenerAdapter kind 20
 * to the holder's caller (see CachedVideoHolder).
 */
public final class LiteAdAdapter {
    public final MediationAdLoader config;
    public final CachedVideoHolder holder;
    public LiteAbstractAD liteAd;

    public LiteAdAdapter(MediationAdLoader config, Caller caller) {
        this.config = config;
        this.holder = new CachedVideoHolder(caller);
    }

    public void loadAd(Context context) {
        RewardVideoAD ad = new RewardVideoAD(context, config.getAdnId(), new MediationListenerAdapter(20, holder));
        // holder.ad is set before loadAD, so the holder already has the ad when load callbacks
        // arrive.
        holder.ad = ad;
        // The same object is stored a second time, under its LiteAbstractAD type.
        liteAd = ad;
        ad.loadAD();
    }
}
