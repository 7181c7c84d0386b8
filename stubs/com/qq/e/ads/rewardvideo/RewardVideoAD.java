// Stand-in for Tencent GDT (Youlianghui) SDK's RewardVideoAD (see comm.util.AdError): loads on the
// main looper; shown, it covers the activity with the plain ad view; the video ends after 15 s (or
// finishVideo()), which grants the reward; the close button (tag "close") closes it.
package com.qq.e.ads.rewardvideo;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded, videoDone;
    private FrameLayout view;

    /**
     * context and posId are ignored here, while GDT requests ads for that placement.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAD() {
        handler.post(() -> {
            if (StandInAd.failLoads) {
                listener.onError(new AdError(StandInAd.FAIL_CODE, "no ad (StandInAd.failLoads)"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    @Override
    public void showAD(Activity activity) {
        if (!loaded || view != null) return;
        view = StandInAd.plainView(activity, 0xFF2E7D32);
        view.setOnClickListener(v -> listener.onADClick());
        TextView close = new TextView(activity);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setTag("close");
        close.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onADClose();
        });
        view.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        listener.onADShow();
        listener.onADExpose();
        // A fixed 15 s is taken as the video's length, whatever the ad.
        handler.postDelayed(this::finishVideo, 15000);
    }

    /** The video has played to its end: the reward is granted. */
    public void finishVideo() {
        if (view == null || videoDone) return;
        videoDone = true;
        listener.onVideoComplete();
        HashMap<String, Object> reward = new HashMap<>();
        reward.put("transId", "gdt-" + System.nanoTime());
        listener.onReward(reward);
    }
}
