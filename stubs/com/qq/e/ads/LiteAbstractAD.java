// Stand-in for Tencent GDT (Youlianghui) SDK's LiteAbstractAD (see comm.util.AdError), the base of
// its full-screen ads (RewardVideoAD here): price, bid and extra info.
package com.qq.e.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.StandInAd;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    public int ecpm = StandInAd.ecpmValue(), bidECPM;
    private final Map<String, Object> extraInfo = new HashMap<>();

    protected LiteAbstractAD() {
        extraInfo.put("request_id", "gdt-" + System.nanoTime());
    }

    public abstract void loadAD();

    public abstract void showAD(Activity activity);

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        bidECPM = price;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
