/*
 * Starts a Kuaishou native ad request from a mediation slot. It parses the ADN id into a position
 * id and builds a KsScene with the requested ad count, plus a pixel width when a context is given.
 * Express slots go to loadConfigFeedAd with KsExpressFeedListener, others to loadNativeAd with
 * KsNativeLoadListener, and both listeners report back to the KsNativeLoader.
 */
package app.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class KsNativeAdLoader {
    /**
     * Not set in this class. Both listeners read it when results arrive and pass it to every
     * wrapper they build.
     */
    public boolean loaded;

    public final void loadAd(Context context, final MediationAdSlotValueSet adSlot, KsNativeLoader nativeLoader) {
        long posId;
        // A parse failure reports 80001 before any SDK call is made.
        try {
            posId = Long.valueOf(adSlot.getADNId());
        } catch (Exception e) {
            nativeLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        // This width-less scene is used only when context is null.
        KsScene scene = new KsScene.Builder(posId).adNum(adSlot.getAdCount()).build();
        if (context != null) {
            // 优先使用指定宽度，否则将模板宽度按屏幕密度换算为像素
            int mExpectedWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            // Width 0 means unset. An explicit width wins. Otherwise the express width is
            // converted from density units, e.g. 360 × 2.75 + 0.5 = 990.5, which truncates to 990.
            // If both are 0, the screen's widthPixels is used.
            if (adSlot.getWidth() != 0) {
                mExpectedWidth = adSlot.getWidth();
            } else if (adSlot.getExpressWidth() != 0) {
                mExpectedWidth = (int) (adSlot.getExpressWidth() * context.getResources().getDisplayMetrics().density + 0.5F);
            }
            scene = new KsScene.Builder(posId).width(mExpectedWidth).adNum(adSlot.getAdCount()).build();
        }

        if (adSlot.isExpress()) {
            KsExpressFeedListener ksExpressFeedListener = new KsExpressFeedListener(context, this, nativeLoader, adSlot);
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            // If getLoadManager returns null, no request is made and the nativeLoader gets no
            // callback.
            if (mLoadManager != null) {
                mLoadManager.loadConfigFeedAd(scene, ksExpressFeedListener);
            }
        } else {
            KsNativeLoadListener ksNativeLoadListener = new KsNativeLoadListener(context, this, nativeLoader, adSlot);
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager != null) {
                mLoadManager.loadNativeAd(scene, ksNativeLoadListener);
            }
        }
    }
}
