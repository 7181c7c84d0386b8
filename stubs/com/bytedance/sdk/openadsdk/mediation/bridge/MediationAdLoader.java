// Stand-in for the base of GroMore's ADN adapter loaders (the com.bytedance.msdk.adapter.* entry
// classes extend it; see TTAdSdk). GroMore's side is plain: what an adapter reports is kept here
// (ads, errorCode/errorMsg), and each ad it loads gets a MediationGMAd from getGMBridge.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediationAdLoader {
    public static final int NORMAL = 0, CLIENT_BIDDING = 1, MULTI_BIDDING = 2, SERVER_BIDDING = 3;
    /** How GroMore bids for this slot. */
    public int biddingType = NORMAL;
    /** The ADN's own id of the slot. */
    public String adnId;
    /** The ads of the adapter's successes, in order. */
    public final List<Object> ads = new CopyOnWriteArrayList<>();
    /** The adapter's last failure; 0 while none. */
    public int errorCode;
    public String errorMsg;

    public Bridge getGMBridge() {
        return new MediationGMAd();
    }

    public String getAdnId() {
        return adnId;
    }

    public boolean isClientBidding() {
        return biddingType == CLIENT_BIDDING;
    }

    public boolean isMultiBidding() {
        return biddingType == MULTI_BIDDING;
    }

    public boolean isServerBidding() {
        return biddingType == SERVER_BIDDING;
    }

    public void notifyAdSuccess(List<? extends Bridge> loaded) {
        ads.addAll(loaded);
    }

    /** One loaded ad and what the adapter sends with it (its GroMore bridge, or a context). */
    public void notifyAdSuccess(Object ad, Object extra) {
        ads.add(ad);
    }

    public void notifyAdFailed(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }
}
