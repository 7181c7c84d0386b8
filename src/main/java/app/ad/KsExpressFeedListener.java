/*
 * Receives the result of an express feed request started by KsNativeAdLoader and reports it to the
 * KsNativeLoader. Errors are forwarded unchanged. On success each non-null KsFeedAd is wrapped in
 * a KsExpressFeedWrapper with a fresh bridge, and all the bridges go out in one notifyAdSuccess
 * call.
 */
package app.ad;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public final class KsExpressFeedListener implements KsLoadManager.FeedAdListener {

    /**
     * Read only for its loaded flag, at the moment each batch of ads arrives.
     */
    public final KsNativeAdLoader loaderHost;
    public final KsNativeLoader nativeLoader;
    public final Context context;
    public final MediationAdSlotValueSet adSlotValueSet;

    public KsExpressFeedListener(Context context,
                          KsNativeAdLoader loaderHost,
                          KsNativeLoader nativeLoader,
                          MediationAdSlotValueSet adSlotValueSet) {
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
    public final void onFeedAdLoad(List<KsFeedAd> list) {
        // A null or empty list is reported as a failure with code 80001, not as a success with no
        // ads.
        if (list == null || list.isEmpty()) {
            nativeLoader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        List<Bridge> arrayList = new ArrayList<>();
        for (KsFeedAd mBaseNativeAd : list) {
            // Null entries are skipped, so the bridge list can be shorter than the input. If every
            // entry is null, notifyAdSuccess gets an empty list.
            if (mBaseNativeAd == null) {
                continue;
            }
            // Each ad gets its own bridge from the loader. The wrapper is built around that
            // bridge, and the list reports bridges, not wrappers.
            Bridge bridge = nativeLoader.getGMBridge();
            KsExpressFeedWrapper adapter =
                    new KsExpressFeedWrapper(context, mBaseNativeAd, adSlotValueSet,
                            bridge, nativeLoader, loaderHost.loaded);

            arrayList.add(bridge);
        }
        nativeLoader.notifyAdSuccess(arrayList);
    }
}
