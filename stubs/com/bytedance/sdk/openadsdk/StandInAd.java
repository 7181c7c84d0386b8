// Stand-in for the ads that CSJ/GroMore loads (splash, feed, full-screen video, reward video) and
// their mediation manager (see TTAdSdk): no network; a plain coloured view with "AD" on it, and the
// listeners called as the SDK calls them. The static fields are the settings a run or test sets.
// A test drives a user: StandInAd.lastShown.click(), .close() (the skip/close button, whose view has
// the tag "close"), .finishVideo(); or performClick on the views. Videos also finish after 15 s and
// a splash closes itself after 5 s on the main looper. The GDT and Kuaishou stand-ins that GroMore's
// adapters call use the same settings (failLoads, ecpm) and plainView.
package com.bytedance.sdk.openadsdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.List;

public final class StandInAd implements CSJSplashAd, TTFeedAd, TTFullScreenVideoAd, TTRewardVideoAd, MediationBaseManager {
    /** While set, every load fails with FAIL_CODE. */
    public static boolean failLoads;
    /** The eCPM that getShowEcpm reports, as text. */
    public static String ecpm = "100";
    /** The ad shown last. */
    public static StandInAd lastShown;
    public static final int FAIL_CODE = 20001;
    public static final String SDK_NAME = "pangle";
    static final int SPLASH = 0, FEED = 1, FULL_SCREEN = 2, REWARD = 3;
    private static final int[] COLORS = {0xFFE65100, 0xFF1565C0, 0xFF6A1B9A, 0xFF2E7D32};

    public final View view;
    private final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object listener;
    private boolean shown, videoDone, closed, destroyed;

    StandInAd(Context context, int kind) {
        this.kind = kind;
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(COLORS[kind]);
        frame.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        frame.addView(label, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        frame.setOnClickListener(v -> click());
        if (kind == FEED) {
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    if (!shown) shown();
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
        } else {
            TextView close = new TextView(context);
            close.setText(kind == SPLASH ? "skip" : "close");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 24, 24, 24);
            close.setTag("close");
            close.setOnClickListener(v -> close());
            frame.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        view = frame;
    }

    /** The plain ad view of the other networks' stand-ins (GDT, Kuaishou): a coloured frame with "AD". */
    public static FrameLayout plainView(Context context, int color) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        frame.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        frame.addView(label, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** getShowEcpm's eCPM as a number, for the networks that report it as one. */
    public static int ecpmValue() {
        return (int) Double.parseDouble(ecpm);
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return this;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        if (container == null) return;
        container.addView(view);
        shown();
        handler.postDelayed(() -> close(2), 5000);
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void render() {
        handler.post(() -> {
            if (listener != null) ((MediationExpressRenderListener) listener).onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
        });
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showOver(activity);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showOver(activity);
    }

    /** Full-screen and reward videos cover the activity's content until closed. */
    private void showOver(Activity activity) {
        // The real SDK plays these videos in an activity of its own. Here the view is laid over
        // the given activity's content instead, so that activity stays in the foreground while the
        // ad shows.
        activity.addContentView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        shown();
        handler.postDelayed(this::finishVideo, 15000);
    }

    private void shown() {
        shown = true;
        lastShown = this;
        if (listener == null) return;
        switch (kind) {
            case SPLASH -> ((SplashAdListener) listener).onSplashAdShow(this);
            case FEED -> ((MediationExpressRenderListener) listener).onAdShow();
            case FULL_SCREEN -> ((FullScreenVideoAdInteractionListener) listener).onAdShow();
            default -> ((RewardAdInteractionListener) listener).onAdShow();
        }
    }

    /** What a tap on the ad does. */
    public void click() {
        if (listener == null) return;
        switch (kind) {
            case SPLASH -> ((SplashAdListener) listener).onSplashAdClick(this);
            case FEED -> ((MediationExpressRenderListener) listener).onAdClick();
            case FULL_SCREEN -> ((FullScreenVideoAdInteractionListener) listener).onAdVideoBarClick();
            default -> ((RewardAdInteractionListener) listener).onAdVideoBarClick();
        }
    }

    /** The video has played to its end; a reward video grants its reward. */
    public void finishVideo() {
        if (closed || videoDone || kind < FULL_SCREEN) return;
        videoDone = true;
        if (listener instanceof FullScreenVideoAdInteractionListener l) l.onVideoComplete();
        if (listener instanceof RewardAdInteractionListener l) {
            l.onVideoComplete();
            l.onRewardArrived(true, 0, new Bundle());
        }
    }

    /** What the skip/close button does. A video closed before its end counts as skipped. */
    public void close() {
        close(1);
    }

    private void close(int closeType) {
        if (closed) return;
        dismiss();
        if (listener instanceof SplashAdListener l) l.onSplashAdClose(this, closeType);
        if (listener instanceof FullScreenVideoAdInteractionListener l) {
            if (!videoDone) l.onSkippedVideo();
            l.onAdClose();
        }
        if (listener instanceof RewardAdInteractionListener l) {
            if (!videoDone) l.onSkippedVideo();
            l.onAdClose();
        }
    }

    private void dismiss() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() instanceof ViewGroup parent) parent.removeView(view);
    }

    @Override
    public boolean isReady() {
        return !destroyed;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? new MediationAdEcpmInfo(ecpm, SDK_NAME) : null;
    }

    @Override
    public void destroy() {
        destroyed = true;
        dismiss();
    }

    /** The loader TTAdSdk.getAdManager() hands out: loads answer on the main looper. */
    static final class Native implements TTAdNative {
        private static final String FAIL_MSG = "no ad (StandInAd.failLoads)";
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Native(Context context) {
            this.context = context;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            handler.post(() -> {
                if (failLoads) {
                    listener.onSplashLoadFail(new CSJAdError(FAIL_CODE, FAIL_MSG));
                    return;
                }
                StandInAd ad = new StandInAd(context, SPLASH);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            handler.post(() -> {
                if (failLoads) {
                    listener.onError(FAIL_CODE, FAIL_MSG);
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) ads.add(new StandInAd(context, FEED));
                listener.onFeedAdLoad(ads);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            handler.post(() -> {
                if (failLoads) {
                    listener.onError(FAIL_CODE, FAIL_MSG);
                    return;
                }
                StandInAd ad = new StandInAd(context, FULL_SCREEN);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            handler.post(() -> {
                if (failLoads) {
                    listener.onError(FAIL_CODE, FAIL_MSG);
                    return;
                }
                StandInAd ad = new StandInAd(context, REWARD);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }
    }
}
