/*
 * An immutable pair of a log tag and GroMore's caller, both fixed at construction.
 */
package ads.mediation.adapter;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * What NativeAdListener reports for: its log tag and GroMore's side of the ad.
 */
public final class VideoAdHolder {
    public final String tag;
    public final Caller mGMAd;

    public VideoAdHolder(String tag, Caller mGMAd) {
        this.tag = tag;
        this.mGMAd = mGMAd;
    }
}
