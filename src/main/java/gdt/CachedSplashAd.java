/*
 * The ad, typed only as Object, and its holder are both fixed at construction; caller stays null
 * until assigned.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * A loaded GDT splash as handed to GroMore, with its holder; GroMore sets caller to get the
 * splash's events.
 */
public final class CachedSplashAd {
    public final Object ad;
    public final CachedSplashHolder holder;
    public Caller caller;

    public CachedSplashAd(Object ad, CachedSplashHolder holder) {
        this.ad = ad;
        this.holder = holder;
    }
}
