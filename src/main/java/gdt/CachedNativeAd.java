/*
 * Holds the loaded ad, fixed at construction, beside a caller that starts null and is assigned
 * later.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A loaded GDT ad as handed to GroMore; GroMore sets caller to get the ad's events.
 */
public final class CachedNativeAd {
    public final UnifiedInterstitialAD ad;
    public Caller caller;

    public CachedNativeAd(UnifiedInterstitialAD ad) {
        this.ad = ad;
    }
}
