// Stand-in for the base of GroMore's ADN adapter loaders (the com.bytedance.msdk.adapter.* entry
// classes extend it; see TTAdSdk). GroMore's side is plain: what an adapter reports is kept here
// (ads, errorCode/errorMsg), each ad it loads gets a MediationGMAd from getGMBridge, and GroMore's
// listener hears each callback as the app would get it (loaded with the price, shown, clicked, ...).
// load, show and destroy are what GroMore asks of an entry class for its slot.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediationAdLoader {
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
    /** GroMore's listener for this slot. */
    public Listener listener;

    public interface Listener {
        void onCallback(MediationAdLoader slot, String callback);
    }

    /** Loads the slot's ads. */
    public abstract void load(Context context, MediationAdSlotValueSet slot);

    /** Shows the loaded ad: in container, or over the activity. */
    public abstract void show(Activity activity, ViewGroup container);

    /** Drops the loaded ads. */
    public void destroy() {
    }

    public Bridge getGMBridge() {
        return new MediationGMAd(this);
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
        for (Bridge ad : loaded) report("loaded" + price(ad instanceof MediationGMAd gm ? gm.adnAd : ad));
    }

    /** One loaded ad and what the adapter sends with it (its GroMore bridge, or a context). */
    public void notifyAdSuccess(Object ad, Object extra) {
        ads.add(ad);
        report("loaded" + price(ad));
    }

    public void notifyAdFailed(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
        report("failed " + code + " " + msg);
    }

    /** The price an ad gives GroMore, as " eCPM x" or " level x"; "" when it gives none. */
    protected String price(Object ad) {
        if (!(ad instanceof MediationNativeAd nativeAd)) return "";
        String level = nativeAd.values().objectValue(8058, String.class);
        if (level != null) return " level " + level;
        Double cpm = nativeAd.values().objectValue(8016, Double.class);
        return cpm != null ? " eCPM " + cpm : "";
    }

    public void report(String callback) {
        if (listener != null) listener.onCallback(this, callback);
    }
}
