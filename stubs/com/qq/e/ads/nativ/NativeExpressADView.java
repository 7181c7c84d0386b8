// Stand-in for Tencent GDT (Youlianghui) SDK's NativeExpressADView (see AdError): the rendered
// (express) form of one native ad's data. Rendered, it holds the plain ad view bound to the data,
// so a tap reports the data's click and going on screen its show; win notices and destroy are kept.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    public final NativeUnifiedADData data;
    public int ecpm = StandInAd.ecpmValue(), winPrice = -1;
    public boolean destroyed;
    public NativeExpressMediaListener mediaListener;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public NativeExpressADView(Context context, NativeUnifiedADData data) {
        super(context);
        this.data = data;
        extraInfo.put("request_id", "gdt-" + System.nanoTime());
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void render() {
        if (destroyed || getChildCount() > 0) return;
        NativeAdContainer container = new NativeAdContainer(getContext());
        View ad = StandInAd.plainView(getContext(), 0xFF00838F);
        container.addView(ad, -1, -2);
        addView(container, -1, -2);
        data.bindAdToView(getContext(), container, null, Collections.singletonList(ad), null);
    }

    public int getECPM() {
        return ecpm;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Only kept in winPrice; GDT reports the win to its servers.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        destroyed = true;
        data.destroy();
        removeAllViews();
    }
}
