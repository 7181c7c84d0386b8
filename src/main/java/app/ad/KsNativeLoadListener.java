/*
 * Receives non-express native ad results for KsNativeAdLoader and reports them to the
 * KsNativeLoader. Errors pass through unchanged, and a null or empty list is a failure. Otherwise
 * each ad is wrapped in a KsNativeAdWrapper tied to its own bridge, and the bridges are reported
 * together.
 */
package app.ad;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class KsNativeLoadListener implements KsLoadManager.NativeAdListener {
    public final Context context;
    public final KsNativeAdLoader loaderHost;
    public final KsNativeLoader nativeLoader;

    public final MediationAdSlotValueSet adSlotValueSet;

    public KsNativeLoadListener(Context context, KsNativeAdLoader loaderHost,
                         KsNativeLoader nativeLoader, MediationAdSlotValueSet adSlotValueSet) {
        this.loaderHost = loaderHost;
        this.nativeLoader = nativeLoader;
        this.context = context;
        this.adSlotValueSet = adSlotValueSet;
    }

    @Override
    public final void onError(int code, String msg) {
        nativeLoader.notifyAdFailed(code, msg);

    }

    @Override
    public final void onNativeAdLoad(List<KsNativeAd> list) {
        // Reported with code 80001 instead of a success with no ads.
        if (list == null || list.isEmpty()) {
            nativeLoader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        List<Bridge> arrayList = new ArrayList<>();
        // Entries are not checked for null here. Each entry goes to a new wrapper, and the bridge
        // list keeps one bridge per input entry.
        for (KsNativeAd mBaseNativeAd : list) {
            Bridge bridge = nativeLoader.getGMBridge();
            // loaderHost.loaded is read as each result arrives, so every wrapper in one batch sees
            // the same value.
            KsNativeAdWrapper adapter = new KsNativeAdWrapper(this.context,
                    mBaseNativeAd, this.adSlotValueSet, bridge, this.nativeLoader, this.loaderHost.loaded);

            arrayList.add(bridge);
        }
        // All bridges go out in a single notifyAdSuccess call. The wrappers themselves are not put
        // in the list.
        nativeLoader.notifyAdSuccess(arrayList);

    }
}
