/*
 * Handles the click, show and close events of a cold splash ad that ColdSplashLoadListener
 * attached, and drives the next step through the shared SplashWrapper. A show runs showAction
 * first and then reports the ad's eCPM and a status through the wrapper. A close compares
 * wrapper.adRequestCount with the configured coldSplashMaxCount. At or above that limit,
 * fallbackAction ends the chain. Below it, the container is cleared and loadSplash is called again
 * with the same two actions, so one pair of actions serves every ad in the chain.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.belsadex.melonwrapper.utils.WrapperUtils;
import com.belsadex.melonwrapper.wrapper.AdWrapperInit;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import logging.AdLogger;

/**
 * Show and close callbacks for one cold splash ad. Each close loads the next ad until adRequestCount
 * reaches coldSplashMaxCount, so several ads can play in a row before fallbackAction runs.
 */
public final class ColdSplashAdListener implements CSJSplashAd.SplashAdListener {
    /**
     * Passed unchanged to every loadSplash retry, so the caller's own fallback is the one that
     * finally runs.
     */
    public final Function0<Unit> fallbackAction;
    public final Function0<Unit> showAction;
    public final SplashWrapper wrapper;

    public ColdSplashAdListener(SplashWrapper wrapper, Function0<Unit> showAction, Function0<Unit> fallbackAction) {
        this.showAction = showAction;
        this.wrapper = wrapper;
        this.fallbackAction = fallbackAction;
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClick(CSJSplashAd csjSplashAd) {
        String msg = "ToolAd开屏点击";
        AdLogger.log(msg);
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        SplashWrapper splashWrapper = this.wrapper;
        StringBuilder sb = new StringBuilder("ToolAd开屏关闭");
        sb.append(splashWrapper.adRequestCount);
        sb.append("===最大开屏个数");
        sb.append(AdWrapperInit.getInstance().getAdConfig().coldSplashMaxCount);
        String msg = sb.toString();
        AdLogger.log(msg);
        // The comparison is >=, so with coldSplashMaxCount 2 a close at adRequestCount 2 ends the
        // chain, while at 1 another ad is requested.
        if (splashWrapper.adRequestCount >= AdWrapperInit.getInstance().getAdConfig().coldSplashMaxCount) {
            this.fallbackAction.invoke();
            return;
        }
        String msg2 = "ToolAd开屏请求下一个";
        AdLogger.log(msg2);
        // Clears the closed ad's views so the next ad is shown in an empty container.
        ViewGroup viewGroup = splashWrapper.adContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        ViewGroup viewGroup2 = splashWrapper.adContainer;
        // The earlier null check only guards removeAllViews. A null container throws
        // NullPointerException here, before any new request is made.
        Objects.requireNonNull(viewGroup2);
        // Passes true as the last argument, as every retry in these listeners does.
        splashWrapper.loadSplash(viewGroup2, this.showAction, this.fallbackAction, true);
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdShow(CSJSplashAd ad) {
        Float parsed;
        String msg = "ToolAd开屏显示";
        AdLogger.log(msg);
        // showAction runs before the eCPM is read, so it fires even when the ad, its mediation
        // manager or its eCPM info is null.
        this.showAction.invoke();
        SplashWrapper splashWrapper = this.wrapper;
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm != null) {
                    String ecpm = showEcpm.getEcpm();
                    // A null or non-numeric eCPM string becomes 0. A parsed value is truncated to
                    // int, so "123.9" is reported as 123.
                    int cpm = (int) ((ecpm == null || (parsed = StringsKt.toFloatOrNull(ecpm)) == null) ? 0.0F : parsed.floatValue());
                    SplashWrapper.reportCpm(splashWrapper, WrapperUtils.AdType.COLDSPLASH.getType(), cpm, showEcpm.getSdkName());
                    StringBuilder sb = new StringBuilder("ToolAd开屏CPM---");
                    sb.append(cpm);
                    sb.append("--");
                    sb.append(showEcpm.getSdkName());
                    AdLogger.log(sb.toString());
                }
            }
        }
        // Reported on every show, whether or not eCPM data was found.
        splashWrapper.reportStatus("冷开屏请求显示");
    }
}
