/*
 * Receives the ad SDK's start result from initAdSdk and moves the splash flow on. On success the
 * attached splash controller is asked to show its splash ad; on failure MainActivity opens and the
 * splash activity finishes. In both cases a status string is reported through
 * AdWrapperInit.reportStatus, even when no controller is attached.
 */
package com.belsadex.melonwrapper.wrapper;

import android.app.Activity;

import com.evbetia.pumpkintransfer.ui.other.activity.MainActivity;
import com.evbetia.pumpkintransfer.ui.other.activity.SplashAdController;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import logging.Logger;

public final class SdkInitCallback implements TTAdSdk.Callback {
    public final AdWrapperInit adWrapperInit;

    public SdkInitCallback(AdWrapperInit adWrapperInit) {
        this.adWrapperInit = adWrapperInit;
    }

    @Override
    public final void fail(int code, String message) {
        Logger.log("ToolAdsdkInit广告sdk初始化fail");
        AdWrapperInit wrapperInit = this.adWrapperInit;
        SplashAdController splashAdController = wrapperInit.splashCallback;
        if (splashAdController != null) {
            Activity activity = splashAdController.activity;
            activity.getClass();
            MainActivity.Companion.start(activity);
            // Finishing the splash activity after starting MainActivity leaves the user on the
            // main screen without any ad.
            activity.finish();
        }
        wrapperInit.reportStatus("SDK初始化失败");
    }

    @Override
    public final void success() {
        Logger.log("ToolAdsdkInit广告sdk初始化success");
        AdWrapperInit wrapperInit = this.adWrapperInit;
        SplashAdController splashAdController = wrapperInit.splashCallback;
        if (splashAdController != null) {
            splashAdController.showSplashAd();
        }
        wrapperInit.reportStatus("SDK初始化成功");
    }
}
