/*
 * Gates and starts the splash and reward ads for one activity. Each entry point first checks that
 * the ad SDK is ready. It then raises a per-kind request counter kept in AdRequestPreference and
 * compares it with a limit from AdWrapperInit's config and with its isShowAd flag. Only when all
 * checks pass does it hand off to the matching wrapper; otherwise it runs the caller's failure
 * callback at once so the caller can move on. The wrappers are held lazily, so none is built until
 * its first ad request.
 */
package com.belsadex.melonwrapper.wrapper;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evbetia.pumpkintransfer.base.BaseActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belsadex.melonwrapper.storage.AdRequestPreference;
import com.belsadex.melonwrapper.wrapper.adtype.FeedWrapper;
import com.belsadex.melonwrapper.wrapper.adtype.InterstitialWrapper;
import com.belsadex.melonwrapper.wrapper.adtype.RewardWrapper;
import com.belsadex.melonwrapper.wrapper.adtype.SplashWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class WrapperManager {
    public final AppCompatActivity activity;

    /**
     * Built on first getValue and reused after that, so cold and hot splash requests share one
     * SplashWrapper instance.
     */
    public final Lazy<SplashWrapper> splashWrapper = LazyKt.lazy(new SplashWrapperProvider(this));

    public final Lazy<InterstitialWrapper> interstitialWrapper = LazyKt.lazy(new InterstitialWrapperProvider(this));

    public final Lazy<RewardWrapper> rewardWrapper = LazyKt.lazy(new RewardWrapperProvider(this));

    public final Lazy<FeedWrapper> feedWrapper = LazyKt.lazy(new FeedWrapperProvider(this));


    public WrapperManager(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    /** The cold splash on this manager; the splash screen calls it in this form. */
    public void showColdSplash(final FrameLayout layout, final Function0<Unit> onFail) {
        showColdSplash(this, layout, onFail);
    }

    /**
     * The counter is raised before the check, so every request made while the SDK is ready counts,
     * including refused ones. With openShowCount 3, the first three requests load an ad, and the
     * fourth reads 4 (4 > 3) and fails. Requests made before the SDK is ready do not count, and
     * nothing here resets the counter.
     */
    public static void showColdSplash(final WrapperManager manager, final FrameLayout layout, final Function0<Unit> onFail) {
        final ShowColdSplashCallback showCallback = ShowColdSplashCallback.INSTANCE;
        // Dereferences manager up front, so a null manager throws NullPointerException before any
        // counter is touched.
        manager.getClass();
        Intrinsics.checkNotNullParameter(showCallback, "onShow");
        if (TTAdSdk.isSdkReady()) {
            AdRequestPreference storage = AdRequestPreference.getInstance();
            storage.saveValue(storage.getInt("splash_request_count", 0) + 1, "splash_request_count");
            int i = AdRequestPreference.getInstance().getInt("splash_request_count", 0);
            Logger.log("ToolAdSplashRequestCount:" + i);
            // A false isShowAd refuses the ad even when the count is within the limit, and the
            // counter has still been raised.
            if (!AdWrapperInit.getInstance().isShowAd || i > AdWrapperInit.getInstance().getAdConfig().openShowCount) {
                onFail.invoke();
                Logger.log("ToolAdSplashRequest:不显示广告");
            }
            else {
                manager.splashWrapper.getValue().loadSplash(layout, showCallback, onFail, false);
            }
        }
        else {
            onFail.invoke();
            Logger.log("ToolAdSplashRequest:不显示广告--没有初始化Gromore");
        }
    }

    /**
     * Uses the same gating and the same "splash_request_count" as the cold splash, so cold and hot
     * splashes share one budget. The only difference is that it calls loadHotSplash instead of
     * loadSplash.
     */
    public static void showHotSplashAd(final WrapperManager manager, final FrameLayout layout, final Function0<Unit> onFail) {

        final ShowHotSplashAdCallback showCallback = ShowHotSplashAdCallback.INSTANCE;
        manager.getClass();
        Intrinsics.checkNotNullParameter(showCallback, "onShow");
        if (TTAdSdk.isSdkReady()) {
            final AdRequestPreference storage = AdRequestPreference.getInstance();
            storage.saveValue(storage.getInt("splash_request_count", 0) + 1, "splash_request_count");
            final int i = AdRequestPreference.getInstance().getInt("splash_request_count", 0);
            Logger.log("ToolAdSplashRequestCount:" + i);
            if (!AdWrapperInit.getInstance().isShowAd || i > AdWrapperInit.getInstance().getAdConfig().openShowCount) {
                onFail.invoke();
                Logger.log("ToolAdSplashRequest:不显示广告");
            }
            else {
                manager.splashWrapper.getValue().loadHotSplash(layout, showCallback, onFail, false);
            }
        }
        else {
            onFail.invoke();
            Logger.log("ToolAdSplashRequest:不显示广告--没有初始化Gromore");
        }
    }

    /**
     * Reward requests count against "reward_request_count" and interRewardCount. When no ad is
     * requested, or the ad fails to load or play, callback runs so the caller can continue.
     */
    public static void showRewardAd(final WrapperManager manager, final Function0<Unit> closeCallback, final Function0<Unit> callback) {
        final ShowRewardAdCallback showCallback = ShowRewardAdCallback.INSTANCE;
        // onFail is the same object as callback, so the caller's callback reaches loadReward in
        // two argument positions; closeCallback is the only separate one.
        final Function0<Unit> onFail = callback;
        manager.getClass();
        Intrinsics.checkNotNullParameter(showCallback, "onShow");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        if (TTAdSdk.isSdkReady()) {
            final AdRequestPreference storage = AdRequestPreference.getInstance();
            storage.saveValue(storage.getInt("reward_request_count", 0) + 1, "reward_request_count");
            final int i = AdRequestPreference.getInstance().getInt("reward_request_count", 0);
            Logger.log("ToolAdRewardRequestCount:" + i);
            if (!AdWrapperInit.getInstance().isShowAd || i > AdWrapperInit.getInstance().getAdConfig().interRewardCount) {
                callback.invoke();
                Logger.log("ToolAdRewardRequest:不显示广告");
            }
            else {
                // Arguments go in the order show, callback, close, onFail; loadReward reorders
                // them for RewardAdListener.
                RewardWrapper.loadReward(manager.rewardWrapper.getValue(),
                        showCallback, callback, closeCallback, onFail);
            }
        }
        else {
            callback.invoke();
            Logger.log("ToolAdRewardRequest:不显示广告--没有初始化Gromore");
        }
    }

}
