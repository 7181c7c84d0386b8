/*
 * The caller is fixed at construction. The ad and cachedAd fields start null and are assigned
 * later, the ad by whoever starts the load.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A GDT interstitial being loaded: MediationListenerAdapter (kind 19) reports its load to caller and
 * its later events to the cached ad's caller.
 */
public final class CachedInterstitialHolder {
    public final Caller caller;
    public UnifiedInterstitialAD ad;
    public CachedInterstitialAd cachedAd;

    public CachedInterstitialHolder(Caller caller) {
        this.caller = caller;
    }
}
