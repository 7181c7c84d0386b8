/*
 * Starts one Kuaishou native load from a GroMore slot. loadAd stores the context twice, once as a
 * strong field and once as a weak reference. It then turns the slot's id into a scene that carries
 * the slot's ad count. The slot's express flag chooses the SDK call, and the chosen listener
 * receives this request, through which it reaches adLoader, nativeLoader and the context.
 */
package app.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;

/**
 * Kuaishou native load, path B: an express slot loads feed ads (KsFeedLoadListener), any other
 * native ads (KsNativeAdLoadListener); only the first ad of a load is used. adLoader gets the result,
 * nativeLoader is the one each ad reports through.
 */
public final class KsNativeAdRequest {
    public final KsNativeLoader adLoader;
    public final KsNativeLoader nativeLoader;
    public final boolean async;
    public Context context;
    public WeakReference<Context> contextRef = new WeakReference<>(null);

    public KsNativeAdRequest(KsNativeLoader loader, boolean async) {
        this.adLoader = loader;
        // adLoader and nativeLoader hold the same loader object in this constructor.
        this.nativeLoader = loader;
        this.async = async;
    }

    public void loadAd(Context context, MediationAdSlotValueSet slot) {
        // The context is stored before the id is parsed, so even a failed load leaves it set.
        this.context = context;
        this.contextRef = new WeakReference<>(context);
        long posId;
        try {
            // A null, empty or non-numeric id fails the load with 80001 and makes no SDK call.
            posId = Long.valueOf(slot.getADNId());
        } catch (Exception e) {
            adLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        // adNum passes the slot's count on as given; for example, a count of 3 asks the SDK for
        // three ads.
        KsScene scene = new KsScene.Builder(posId).adNum(slot.getAdCount()).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (slot.isExpress()) {
            loadManager.loadConfigFeedAd(scene, new KsFeedLoadListener(this));
        } else {
            loadManager.loadNativeAd(scene, new KsNativeAdLoadListener(this));
        }
    }
}
