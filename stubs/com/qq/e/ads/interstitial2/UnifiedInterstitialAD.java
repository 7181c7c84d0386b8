// Stand-in for Tencent GDT (Youlianghui) SDK's UnifiedInterstitialAD (see AdError): loads on the
// main looper; shown, it covers the activity with the plain ad view until its close button (tag
// "close") is tapped; a tap on the ad reports a click. Win notices are kept.
package com.qq.e.ads.interstitial2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public int ecpm = StandInAd.ecpmValue(), winPrice = -1;
    public boolean destroyed;
    private boolean loaded;
    private FrameLayout view;
    private final UnifiedInterstitialADListener listener;

    /**
     * context and posId are ignored here, while GDT requests ads for that placement.
     */
    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAd.failLoads) {
                listener.onNoAD(new AdError(StandInAd.FAIL_CODE, "no ad (StandInAd.failLoads)"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    /**
     * Same as loadAD here; in GDT it requests the full-screen interstitial instead of the
     * half-screen one.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!isValid() || view != null) return;
        view = StandInAd.plainView(activity, 0xFF283593);
        view.setOnClickListener(v -> listener.onADClicked());
        TextView close = new TextView(activity);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setTag("close");
        close.setOnClickListener(v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onADClosed();
        });
        view.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Only kept in winPrice here; GDT reports the win to its servers.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() instanceof ViewGroup parent) parent.removeView(view);
    }
}
