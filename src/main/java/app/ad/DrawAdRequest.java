/*
 * Builds and starts a draw-ad request. The slot's ADN id is parsed, a scene is configured from the
 * slot's size and ad count, and a DrawAdHolder's callback is handed to the SDK load manager.
 * Failures before the request is sent reach the loader as code 80001.
 */
package app.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * Draw 广告请求类
 * 职责：参数校验和 SDK 请求初始化
 */
public final class DrawAdRequest {
    public final KsDrawLoader drawLoader;
    /**
     * Set by the caller before loadDrawAd; it is copied into the holder and passed on to each
     * renderer.
     */
    public boolean bidding;

    public DrawAdRequest(KsDrawLoader loader) {
        this.drawLoader = loader;
    }

    /**
     * 执行 Draw 视频流广告加载请求
     */
    public final void loadDrawAd(Context context, MediationAdSlotValueSet slotValues) {
        KsDrawLoader drawLoader = this.drawLoader;
        long adnId;
        try {
            // A non-numeric or null id throws here, so the request stops with a failure before any
            // scene is built.
            adnId = Long.valueOf(slotValues.getADNId());
        } catch (Exception e) {
            drawLoader.notifyAdFailed(80001, "代码位ID不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adnId);
        builder.height(slotValues.getHeight());
        builder.width(slotValues.getWidth());
        builder.adNum(slotValues.getAdCount());
        KsScene scene = builder.build();
        DrawAdHolder holder = new DrawAdHolder(context, drawLoader, slotValues, bidding);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadDrawAd(scene, holder.listener);
        } else if (drawLoader != null) {
            drawLoader.notifyAdFailed(80001, "loadManager is null can not load ads");
        }
    }
}
