/*
 * Keeps the loaded RewardVideoAD, fixed at construction, with a caller that starts null and is set
 * afterwards.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A loaded GDT ad as handed to GroMore; GroMore sets caller to get the ad's events.
 */
public final class CachedVideoAd {
    public final RewardVideoAD ad;
    public Caller caller;

    public CachedVideoAd(RewardVideoAD ad) {
        this.ad = ad;
    }
}
