// Stand-in for CSJ/GroMore's CSJSplashAd (see TTAdSdk): a loaded splash ad. StandInAd implements it.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType: 1 the skip button, 2 the countdown ran out. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
