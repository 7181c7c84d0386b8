// Stand-in for Tencent GDT (Youlianghui) SDK's NativeUnifiedADData (see AdError): one self-render
// native ad. Its fields are what the getters give; a NativeUnifiedAD load fills them. Bound views
// report a click on a tap and a show when the container is on screen; a bound MediaView shows a
// plain frame and reports the video started. Win and loss notices are kept (winPrice, lossReason).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    /** Pattern types: 1 two images and text, 2 video, 3 three images, 4 one image. */
    public int adPatternType = 1;
    public String title = "Stand-in ad", desc = "A plain ad, no network", ctaText = "Open", iconUrl, imgUrl;
    public List<String> imgList = new ArrayList<>();
    public int pictureWidth = 1280, pictureHeight = 720, ecpm = StandInAd.ecpmValue();
    public String ecpmLevel = "A";
    public NativeUnifiedADAppMiitInfo appMiitInfo;
    /** GDT app states: 0 not installed, 1 installed, 4 downloading, 32 paused, ... */
    public int appStatus;
    public long videoDuration;
    public int bidECPM, winPrice = -1, lossReason = -1;
    public boolean destroyed, videoPaused, negativeFeedback;
    private NativeADEventListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public NativeUnifiedADData() {
        extraInfo.put("request_id", "gdt-" + System.nanoTime());
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCTAText() {
        return ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * A fixed 5 here; GDT gives the advertised app's rating.
     */
    public int getAppScore() {
        return 5;
    }

    public boolean isAppAd() {
        return appMiitInfo != null;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void setBidECPM(int price) {
        bidECPM = price;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Only checks destroy here; GDT also treats an expired ad as invalid.
     */
    public boolean isValid() {
        return !destroyed;
    }

    public void resume() {
        videoPaused = false;
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void pauseAppDownload() {
        if (appStatus == 4) appStatus = 32;
    }

    public void resumeAppDownload() {
        if (appStatus == 32) appStatus = 4;
    }

    public void negativeFeedback() {
        negativeFeedback = true;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * price and adnId are ignored and only reason is kept, while GDT reports the loss with all
     * three.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        lossReason = reason;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * context and logoParams are ignored, so no ad logo is placed; GDT puts its logo in the
     * container at logoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        bindClicks(clickViews);
        bindClicks(creativeViews);
        if (container.isAttachedToWindow()) container.post(this::exposed);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposed();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bindCTAViews(List<View> views) {
        bindClicks(views);
    }

    /**
     * Plays nothing: option is ignored, and the listener hears no pause, completion or error.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        mediaView.removeAllViews();
        mediaView.addView(StandInAd.plainView(mediaView.getContext(), 0xFF00695C), -1, -1);
        if (mediaListener == null) return;
        mediaListener.onVideoInit();
        mediaListener.onVideoLoaded((int) videoDuration);
        mediaListener.onVideoReady();
        mediaListener.onVideoStart();
    }

    private void bindClicks(List<View> views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setOnClickListener(v -> {
                if (listener != null && !destroyed) listener.onADClicked();
            });
        }
    }

    private void exposed() {
        if (listener != null && !destroyed) listener.onADExposed();
    }
}
