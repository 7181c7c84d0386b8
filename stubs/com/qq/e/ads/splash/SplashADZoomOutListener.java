// Stand-in for Tencent GDT (Youlianghui) SDK's SplashADZoomOutListener (see AdError).
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
