/*
 * Pairs the mediation draw loader with the callback that reports into it. The callback is built in
 * the constructor with a reference back to this holder, so both use the same loader.
 */
package app.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/**
 * 持有 Draw 视频流广告加载器及其加载回调。
 */
public final class DrawAdHolder {

    public final KsDrawLoader drawLoader;
    public final DrawAdCallback listener;

    public DrawAdHolder(Context context, KsDrawLoader adLoader, MediationAdSlotValueSet slot, boolean isBidding) {
        this.drawLoader = adLoader;
        this.listener = new DrawAdCallback(this, context, slot, isBidding);
    }
}
