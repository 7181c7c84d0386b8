/*
 * Only the caller is fixed at construction; the ad and cachedAd fields are public, start null, and
 * are set afterwards.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * An ad with interstitial callbacks being loaded: MediationListenerAdapter kind 18 reports its load to
 * caller and its later events to the cached ad's caller.
 */
public final class CachedNativeHolder {
    public final Caller caller;
    public UnifiedInterstitialAD ad;
    public CachedNativeAd cachedAd;

    public CachedNativeHolder(Caller caller) {
        this.caller = caller;
    }
}
