/*
 * Handles the load and render results of a cold splash request and chooses between showing,
 * retrying and falling back. On a successful load with a ready mediation manager, it stores the ad
 * on the wrapper, attaches a ColdSplashAdListener with the same actions and shows the ad in the
 * wrapper's container. Failed loads and null ads either call loadSplash again or run
 * fallbackAction, with wrapper.adRequestCount checked against coldSplashMaxCount as the limit. The
 * wrapper's loading flag links the two failure paths: a load failure sets it, and a render failure
 * falls back only while it is false.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belsadex.melonwrapper.wrapper.AdWrapperInit;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.AdLogger;

/**
 * Load callback for a cold splash. Failed or empty loads request another ad until adRequestCount
 * reaches coldSplashMaxCount. Retries carry the same showAction and fallbackAction.
 */
public final class ColdSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final Function0<Unit> fallbackAction;
    public final SplashWrapper wrapper;
    public final Function0<Unit> showAction;

    public ColdSplashLoadListener(SplashWrapper wrapper, Function0<Unit> showAction, Function0<Unit> fallbackAction) {
        this.fallbackAction = fallbackAction;
        this.wrapper = wrapper;
        this.showAction = showAction;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashLoadFail(CSJAdError error) {
        StringBuilder sb = new StringBuilder("ToolAd开屏加载失败");
        // Kept boxed so that a null error logs "null" instead of failing, and reused below to
        // decide whether to retry.
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        sb.append(code);
        sb.append(' ');
        sb.append(error != null ? error.getMsg() : null);
        String msg = sb.toString();
        AdLogger.log(msg);
        SplashWrapper splashWrapper = this.wrapper;
        splashWrapper.reportStatus("冷开屏请求失败");
        // Set before the retry decision, so it is true whether this call retries or falls back.
        // onSplashRenderFail reads it and skips its own fallback while it stays true.
        splashWrapper.loading = true;
        Function0<Unit> fallback = this.fallbackAction;
        // error code 20005 is not retried
        if (error != null && code != null && code.intValue() == 20005) {
            fallback.invoke();
            return;
        }
        // retry while under the configured maximum of cold splash ads
        if (splashWrapper.adRequestCount >= AdWrapperInit.getInstance().getAdConfig().coldSplashMaxCount) {
            fallback.invoke();
            return;
        }
        ViewGroup viewGroup = splashWrapper.adContainer;
        // A retry needs a non-null container; otherwise NullPointerException is thrown before
        // loadSplash runs.
        Objects.requireNonNull(viewGroup);
        splashWrapper.loadSplash(viewGroup, this.showAction, fallback, true);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashLoadSuccess(CSJSplashAd splashAd) {
        SplashWrapper splashWrapper = this.wrapper;
        Function0<Unit> showAction = this.showAction;
        Function0<Unit> fallbackAction = this.fallbackAction;
        if (splashAd != null) {
            AdLogger.log("ToolAd开屏加载成功");
            String msg = "ToolAd开屏showColdSplash";
            AdLogger.log(msg);
            splashWrapper.splashAd = splashAd;
            // Attached before showSplashView so that this ad's show and close events reach the
            // chain logic in ColdSplashAdListener.
            splashAd.setSplashAdListener(new ColdSplashAdListener(splashWrapper, showAction, fallbackAction));
            // If the mediation manager is not ready, the ad is dropped and fallback runs with no
            // retry, even when adRequestCount is below the limit.
            if (splashAd.getMediationManager().isReady()) {
                ViewGroup viewGroup = splashWrapper.adContainer;
                if (viewGroup != null) {
                    // Removes any earlier ad's views so the new splash is the container's only
                    // content.
                    viewGroup.removeAllViews();
                }
                splashAd.showSplashView(splashWrapper.adContainer);
            } else {
                AdLogger.log("ToolAd开屏mediationManagerNotReady：" + splashAd.getMediationManager().isReady());
                fallbackAction.invoke();
                splashWrapper.reportStatus("冷开屏请求失败SDK没有准备好");
            }
        } else {
            // A success callback with a null ad is treated as a failure: the same limit test
            // decides between fallback and retry.
            if (splashWrapper.adRequestCount >= AdWrapperInit.getInstance().getAdConfig().coldSplashMaxCount) {
                fallbackAction.invoke();
            } else {
                ViewGroup viewGroup2 = splashWrapper.adContainer;
                Objects.requireNonNull(viewGroup2);
                splashWrapper.loadSplash(viewGroup2, showAction, fallbackAction, true);
            }
            // Reported after the fallback or retry call, in both branches.
            splashWrapper.reportStatus("冷开屏请求失败");
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        StringBuilder sb = new StringBuilder("ToolAd开屏渲染失败");
        Object errorMsg = null;
        sb.append(error != null ? Integer.valueOf(error.getCode()) : null);
        sb.append(' ');
        if (error != null) {
            errorMsg = error.getMsg();
        }
        sb.append(errorMsg);
        String msg = sb.toString();
        AdLogger.log(msg);
        SplashWrapper splashWrapper = this.wrapper;
        // Falls back only while loading is false. Once onSplashLoadFail has set it, a render
        // failure only logs and reports status.
        if (!splashWrapper.loading) {
            this.fallbackAction.invoke();
        }
        splashWrapper.reportStatus("冷开屏请求渲染失败");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
    public final void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        String msg = "ToolAd开屏渲染成功";
        // Only logs, because the ad is already shown in onSplashLoadSuccess.
        AdLogger.log(msg);
    }
}
