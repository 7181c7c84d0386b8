// Stand-in for Tencent GDT (Youlianghui) SDK's SplashAD (see comm.util.AdError): fetchAdOnly loads on
// the main looper; showAd puts the plain ad view in the container, where a tap reports a click and
// the skip button (tag "close") or 5 s dismiss it.
package com.qq.e.ads.splash;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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

public class SplashAD {
    public int ecpm = StandInAd.ecpmValue();
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded, dismissed;

    /**
     * posId and fetchDelay are ignored here; GDT uses fetchDelay as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (StandInAd.failLoads) {
                listener.onNoAD(new AdError(StandInAd.FAIL_CODE, "no ad (StandInAd.failLoads)"));
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) return;
        FrameLayout view = StandInAd.plainView(container.getContext(), 0xFFBF360C);
        view.setOnClickListener(v -> listener.onADClicked());
        TextView skip = new TextView(container.getContext());
        skip.setText("skip");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(24, 24, 24, 24);
        skip.setTag("close");
        skip.setOnClickListener(v -> dismiss(view));
        view.addView(skip, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(view, -1, -1);
        listener.onADPresent();
        listener.onADExposure();
        // Dismisses after a fixed 5 s and never calls onADTick, which GDT calls as its countdown
        // runs.
        handler.postDelayed(() -> dismiss(view), 5000);
    }

    private void dismiss(FrameLayout view) {
        if (dismissed) return;
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() instanceof ViewGroup parent) parent.removeView(view);
        listener.onADDismissed();
    }

    public int getECPM() {
        return ecpm;
    }
}
