// Stand-in for the Kuaishou ad SDK's KsAdSDK (closed SDK, served by no registry here): its load
// manager answers on the main looper with plain ads (StandInKsAd), no network, and fails every load
// while StandInAd.failLoads is set (the setting the CSJ/GroMore stand-in reads too).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.StandInAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new Loads();
    /** The scene of the last load asked for. */
    public static volatile KsScene lastScene;

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final class Loads implements KsLoadManager {
        private final Handler handler = new Handler(Looper.getMainLooper());

        /** Answers on the main looper: the failure while failLoads is set, else adNum plain ads. */
        @SuppressWarnings("unchecked")
        private <T> void load(KsScene scene, int kind, ErrorListener error, Consumer<List<T>> loaded) {
            lastScene = scene;
            handler.post(() -> {
                if (StandInAd.failLoads) {
                    error.onError(StandInAd.FAIL_CODE, "no ad (StandInAd.failLoads)");
                    return;
                }
                List<T> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(scene.adNum, 1); i++) ads.add((T) new StandInKsAd(kind));
                loaded.accept(ads);
            });
        }

        private interface ErrorListener {
            void onError(int code, String msg);
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener l) {
            load(scene, StandInKsAd.DRAW, l::onError, l::onDrawAdLoad);
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener l) {
            load(scene, StandInKsAd.FEED, l::onError, l::onFeedAdLoad);
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener l) {
            load(scene, StandInKsAd.NATIVE, l::onError, l::onNativeAdLoad);
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener l) {
            load(scene, StandInKsAd.INTERSTITIAL, l::onError, l::onInterstitialAdLoad);
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
            load(scene, StandInKsAd.REWARD, l::onError, l::onRewardVideoAdLoad);
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener l) {
            load(scene, StandInKsAd.FULL_SCREEN, l::onError, l::onFullScreenVideoAdLoad);
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener l) {
            this.<KsSplashScreenAd>load(scene, StandInKsAd.SPLASH, l::onError, ads -> l.onSplashScreenAdLoad(ads.get(0)));
        }
    }
}
