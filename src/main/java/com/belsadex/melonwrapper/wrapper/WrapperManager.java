package com.belsadex.melonwrapper.wrapper;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evbetia.pumpkintransfer.base.BaseActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belsadex.melonwrapper.storage.AdRequestPreference;
import com.belsadex.melonwrapper.wrapper.adtype.RewardWrapper;
import com.belsadex.melonwrapper.wrapper.adtype.SplashWrapper;

import config.ConfigManager;
import logging.Logger;

/**
 * Entry point for splash and reward ads. Each ad-type wrapper is held in its own field and reached
 * only through getValue().
 */
public final class WrapperManager {
    public final AppCompatActivity activity;

    public final q2.b splashWrapper = kotlin.a_2.c(new WrapperManager$splashWrapper$2(this));

    public final q2.b interstitialWrapper = kotlin.a_2.c(new WrapperManager$interstitialWrapper$2(this));

    public final q2.b rewardWrapper = kotlin.a_2.c(new WrapperManager$rewardWrapper$2(this));

    public final q2.b feedWrapper = kotlin.a_2.c(new WrapperManager$feedWrapper$2(this));


    public WrapperManager(BaseActivity activity) {
        o2.a_2.j(activity, "activity");
        this.activity = activity;
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }


    /**
     * Cold-start splash. The counter goes up before the limit check, so refused requests also use
     * up the openShowCount budget. If the SDK is not ready, onFail runs and the counter is left
     * alone.
     */
    public static void showColdSplash(final WrapperManager manager, final FrameLayout layout, final z2.a_2 onFail) {
        final WrapperManager$showColdSplash$1 showCallback = WrapperManager$showColdSplash$1.INSTANCE;
        manager.getClass();
        o2.a_2.j(showCallback, "onShow");
        if (TTAdSdk.isSdkReady()) {
            AdRequestPreference storage = ConfigManager.getStorage();
            // Read, increment, write on the stored count. The value logged and checked below is
            // read back after the save.
            storage.saveValue(storage.getInt("splash_request_count", 0) + 1, "splash_request_count");
            int i = ConfigManager.getStorage().getInt("splash_request_count", 0);
            Logger.log("ToolAdSplashRequestCount:" + i);
            // An ad is requested only while ads are enabled and the count is at most
            // openShowCount. With a limit of 3, the fourth call and every later one goes straight
            // to onFail.
            if (!ConfigManager.getAdSettings().enabled || i > ConfigManager.getAdSettings().getConfig().openShowCount) {
                onFail.invoke();
                Logger.log("ToolAdSplashRequest:不显示广告");
            }
            else {
                ((SplashWrapper) manager.splashWrapper.getValue()).loadSplash(layout, showCallback, onFail, false);
            }
        }
        else {
            onFail.invoke();
            Logger.log("ToolAdSplashRequest:不显示广告--没有初始化Gromore");
        }
    }

    /**
     * Uses the same gating and the same "splash_request_count" as the cold splash, so cold and hot
     * splashes share one budget. The only difference is that it calls reportCpm instead of
     * loadSplash.
     */
    public static void showHotSplashAd(final WrapperManager manager, final FrameLayout layout, final z2.a_2 onFail) {

        final WrapperManager$showHotSplashAd$1 showCallback = WrapperManager$showHotSplashAd$1.INSTANCE;
        manager.getClass();
        o2.a_2.j(showCallback, "onShow");
        if (TTAdSdk.isSdkReady()) {
            final AdRequestPreference storage = ConfigManager.getStorage();
            storage.saveValue(storage.getInt("splash_request_count", 0) + 1, "splash_request_count");
            final int i = ConfigManager.getStorage().getInt("splash_request_count", 0);
            Logger.log("ToolAdSplashRequestCount:" + i);
            if (!ConfigManager.getAdSettings().enabled || i > ConfigManager.getAdSettings().getConfig().openShowCount) {
                onFail.invoke();
                Logger.log("ToolAdSplashRequest:不显示广告");
            }
            else {
                ((SplashWrapper) manager.splashWrapper.getValue()).reportCpm(layout, showCallback, onFail, false);
            }
        }
        else {
            onFail.invoke();
            Logger.log("ToolAdSplashRequest:不显示广告--没有初始化Gromore");
        }
    }

    /**
     * Reward requests count against "reward_request_count" and interRewardCount. When no ad is
     * requested, callback runs so the caller can continue. The onFail handed to loadReward is a
     * fixed one, not the caller's.
     */
    public static void showRewardAd(final WrapperManager manager, final z2.a_2 closeCallback, final z2.a_2 callback) {
        final WrapperManager$showRewardAd$1 showCallback = WrapperManager$showRewardAd$1.INSTANCE;
        final WrapperManager$showRewardAd$4 onFail = WrapperManager$showRewardAd$4.INSTANCE;
        manager.getClass();
        o2.a_2.j(showCallback, "onShow");
        o2.a_2.j(onFail, "onFail");
        if (TTAdSdk.isSdkReady()) {
            final AdRequestPreference storage = ConfigManager.getStorage();
            storage.saveValue(storage.getInt("reward_request_count", 0) + 1, "reward_request_count");
            final int i = ConfigManager.getStorage().getInt("reward_request_count", 0);
            Logger.log("ToolAdRewardRequestCount:" + i);
            // Here the no-ad path runs callback, not closeCallback.
            if (!ConfigManager.getAdSettings().enabled || i > ConfigManager.getAdSettings().getConfig().interRewardCount) {
                callback.invoke();
                Logger.log("ToolAdRewardRequest:不显示广告");
            }
            else {
                RewardWrapper.loadReward((RewardWrapper) manager.rewardWrapper.getValue(),
                        showCallback, callback, closeCallback, onFail);
            }
        }
        else {
            callback.invoke();
            Logger.log("ToolAdRewardRequest:不显示广告--没有初始化Gromore");
        }
    }

}
