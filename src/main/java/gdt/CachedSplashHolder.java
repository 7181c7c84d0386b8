/*
 * The caller is fixed at construction; ad, held as a plain Object, and cachedAd start null and are
 * assigned as the load proceeds.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * A GDT splash being loaded (ad is its SplashAD; no loader here makes one): MediationListenerAdapter
 * reports its load to caller (60000 with the expire time under 50012) and its later events to the
 * cached ad's caller.
 */
public final class CachedSplashHolder {
    public final Caller caller;
    public Object ad;
    public CachedSplashAd cachedAd;

    public CachedSplashHolder(Caller caller) {
        this.caller = caller;
    }
}
