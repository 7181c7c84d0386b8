// Stand-in for Tencent GDT (Youlianghui) SDK's NativeExpressADView (see AdError): a rendered native
// ad is the plain ad view; win notices and destroy are kept.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.StandInAd;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    public int ecpm = StandInAd.ecpmValue(), winPrice = -1;
    public boolean destroyed;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public NativeExpressADView(Context context) {
        super(context);
        extraInfo.put("request_id", "gdt-" + System.nanoTime());
    }

    public void render() {
        if (destroyed || getChildCount() > 0) return;
        addView(StandInAd.plainView(getContext(), 0xFF00838F), -1, -2);
    }

    public int getECPM() {
        return ecpm;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
