// Stand-in for Tencent GDT (Youlianghui) SDK's UnifiedBannerView (see AdError): a banner that loads
// on the main looper, then shows the plain ad view; a tap reports a click and leaving the app for the
// ad's page, going on screen a show, its close button (tag "close") a close.
package com.qq.e.ads.banner2;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    public int ecpm = StandInAd.ecpmValue(), winPrice = -1;
    public String ecpmLevel = "A";
    public boolean destroyed;
    private boolean loaded;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();

    /**
     * posId is ignored here, while GDT requests ads for that placement.
     */
    public UnifiedBannerView(Context context, String posId, UnifiedBannerADListener listener) {
        super(context);
        this.listener = listener;
        extraInfo.put("request_id", "gdt-" + System.nanoTime());
        setOnClickListener(v -> {
            if (!loaded || destroyed) return;
            listener.onADClicked();
            listener.onADLeftApplication();
        });
    }

    /**
     * Makes no network request: it always gives the same plain ad unless StandInAd.failLoads is
     * set.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (StandInAd.failLoads) {
                listener.onNoAD(new AdError(StandInAd.FAIL_CODE, "no ad (StandInAd.failLoads)"));
                return;
            }
            loaded = true;
            View ad = StandInAd.plainView(getContext(), 0xFF4527A0);
            ad.setClickable(false);
            addView(ad, -1, -2);
            TextView close = new TextView(getContext());
            close.setText("close");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 24, 24, 24);
            close.setTag("close");
            close.setOnClickListener(v -> {
                removeAllViews();
                listener.onADClosed();
            });
            addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
            listener.onADReceive();
            if (isAttachedToWindow()) listener.onADExposure();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !destroyed) listener.onADExposure();
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Only kept in winPrice here; GDT reports the win to its servers.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
