/*
 * Reports whether the owner's splash ad can be shown: ready only when the ad exists and the SDK
 * says it is enabled, otherwise not ready.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

/**
 * 判断开屏广告是否已就绪
 */
public final class SplashReadyChecker implements Callable<Object> {
    public final AdRenderer owner;
    public SplashReadyChecker(AdRenderer owner) {
        this.owner = owner;
    }
    /** 实现 Callable */
    @Override
    public Object call() {
        KsSplashScreenAd splashAd = owner.splashAd;
        return (splashAd != null && splashAd.isAdEnable()) ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
