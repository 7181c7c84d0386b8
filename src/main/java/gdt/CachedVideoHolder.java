/*
 * The caller is fixed at construction; ad and cachedAd start null and are filled in later, and the
 * cached ad's own caller must then be assigned before it hears anything.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A GDT reward video being loaded: MediationListenerAdapter (kind 20) reports its load to caller
 * (60000 loaded with the cached ad under 50005, 60001 failed, 60003 video cached) and its show,
 * click, reward and close to the cached ad's caller.
 */
public final class CachedVideoHolder {
    public final Caller caller;
    public RewardVideoAD ad;
    public CachedVideoAd cachedAd;

    public CachedVideoHolder(Caller caller) {
        this.caller = caller;
    }
}
