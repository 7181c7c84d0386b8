// Stand-in for every Kuaishou ad kind (see KsAdSDK), like StandInAd for CSJ: the ad's view is the
// plain ad view; a tap reports a click, going on screen a show, a feed ad's close button (tag
// "close") its dislike; full-screen kinds cover the activity
// until their close button (tag "close") is tapped, and their video ends after 15 s or on
// finishVideo() (a reward video then grants its reward). lastShown is the ad shown last.
package com.kwad.sdk.api;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.StandInAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInKsAd implements KsDrawAd, KsFeedAd, KsNativeAd, KsSplashScreenAd, KsFullScreenVideoAd,
        KsInterstitialAd, KsRewardVideoAd {
    static final int DRAW = 0, FEED = 1, NATIVE = 2, SPLASH = 3, FULL_SCREEN = 4, INTERSTITIAL = 5, REWARD = 6;
    private static final int[] COLORS = {0xFF880E4F, 0xFFAD1457, 0xFFC62828, 0xFFEF6C00, 0xFF6A1B9A, 0xFF283593, 0xFF2E7D32};
    public static StandInKsAd lastShown;

    private final int kind;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object listener;
    private VideoPlayListener videoListener;
    private View view;
    private boolean shown, videoDone, closed;
    public boolean videoReportedStart, videoReportedEnd;

    StandInKsAd(int kind) {
        this.kind = kind;
        extraInfo.put("llsid", String.valueOf(System.nanoTime()));
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    /** The ad's view, made once; in a window it reports the show. */
    private View view(Context context) {
        if (view != null) return view;
        view = StandInAd.plainView(context, COLORS[kind]);
        view.setOnClickListener(v -> click());
        if (kind == FEED) {
            TextView dislike = new TextView(context);
            dislike.setText("close");
            dislike.setTextColor(Color.WHITE);
            dislike.setPadding(24, 24, 24, 24);
            dislike.setTag("close");
            dislike.setOnClickListener(v -> close());
            ((FrameLayout) view).addView(dislike, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (!shown) shown();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    @Override
    public View getDrawView(Context context) {
        return view(context);
    }

    @Override
    public View getFeedView(Context context) {
        return view(context);
    }

    @Override
    public void render(AdRenderListener renderListener) {
        handler.post(() -> renderListener.onAdRenderSuccess(null));
    }

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        handler.postDelayed(() -> {
            videoDone = true;
            close();
        }, 5000);
        return view(context);
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoPlayListener(VideoPlayListener listener) {
        videoListener = listener;
    }

    @Override
    public void setDownloadListener(KsApkDownloadListener listener) {
        if (listener != null) listener.onIdle();
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, KsNativeAd.AdInteractionListener listener) {
        this.listener = listener;
        this.view = container;
        if (clickViews != null) for (View v : clickViews) if (v != null) v.setOnClickListener(x -> click());
        if (container.isAttachedToWindow()) shown();
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (!shown) shown();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public int getVideoWidth() {
        // This stub always reports 720 by 1280, whatever the ad; the SDK's native ad reports the
        // size of its own video.
        return 720;
    }

    @Override
    public int getVideoHeight() {
        return 1280;
    }

    @Override
    public void reportAdVideoPlayStart() {
        videoReportedStart = true;
    }

    @Override
    public void reportAdVideoPlayEnd() {
        videoReportedEnd = true;
    }

    @Override
    public boolean isAdEnable() {
        return !closed;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showOver(activity);
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        showOver(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showOver(activity);
    }

    private void showOver(Activity activity) {
        if (closed || view != null) return;
        view(activity);
        TextView close = new TextView(activity);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setTag("close");
        close.setOnClickListener(v -> close());
        ((FrameLayout) view).addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        if (kind != INTERSTITIAL) handler.postDelayed(this::finishVideo, 15000);
    }

    private void shown() {
        shown = true;
        lastShown = this;
        if (listener instanceof KsDrawAd.AdInteractionListener l) l.onAdShow();
        if (listener instanceof KsFeedAd.AdInteractionListener l) l.onAdShow();
        if (listener instanceof KsNativeAd.AdInteractionListener l) l.onAdShow(this);
        if (listener instanceof SplashScreenAdInteractionListener l) l.onAdShowStart();
        if (listener instanceof KsInterstitialAd.AdInteractionListener l) l.onAdShow();
        if (listener instanceof FullScreenVideoAdInteractionListener l) l.onVideoPlayStart();
        if (listener instanceof RewardAdInteractionListener l) l.onVideoPlayStart();
        if (videoListener != null) {
            videoListener.onVideoPlayReady();
            videoListener.onVideoPlayStart();
        }
    }

    /** What a tap on the ad does. */
    public void click() {
        if (listener instanceof KsDrawAd.AdInteractionListener l) l.onAdClicked();
        if (listener instanceof KsFeedAd.AdInteractionListener l) l.onAdClicked();
        if (listener instanceof KsNativeAd.AdInteractionListener l) l.onAdClicked(view, this);
        if (listener instanceof SplashScreenAdInteractionListener l) l.onAdClicked();
        if (listener instanceof KsInterstitialAd.AdInteractionListener l) l.onAdClicked();
        if (listener instanceof FullScreenVideoAdInteractionListener l) l.onAdClicked();
        if (listener instanceof RewardAdInteractionListener l) l.onAdClicked();
    }

    /** The video has played to its end; a reward video grants its reward. */
    public void finishVideo() {
        if (closed || videoDone) return;
        videoDone = true;
        if (videoListener != null) videoListener.onVideoPlayComplete();
        if (listener instanceof FullScreenVideoAdInteractionListener l) l.onVideoPlayEnd();
        if (listener instanceof RewardAdInteractionListener l) {
            l.onVideoPlayEnd();
            l.onRewardVerify();
        }
    }

    /** What the close/skip button does (and a splash after 5 s); a feed ad's "dislike". */
    public void close() {
        if (closed) return;
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (view != null && kind != NATIVE && view.getParent() instanceof ViewGroup parent) parent.removeView(view);
        if (listener instanceof KsFeedAd.AdInteractionListener l) l.onDislikeClicked();
        if (listener instanceof SplashScreenAdInteractionListener l) {
            if (!videoDone) l.onSkippedAd();
            l.onAdShowEnd();
        }
        if (listener instanceof KsInterstitialAd.AdInteractionListener l) l.onPageDismiss();
        if (listener instanceof FullScreenVideoAdInteractionListener l) {
            if (!videoDone) l.onSkippedVideo();
            l.onPageDismiss();
        }
        if (listener instanceof RewardAdInteractionListener l) l.onPageDismiss();
    }
}
