/*
 * Handles a feed ad result for a KsNativeAdRequest. Errors and empty lists go to the owner's
 * adLoader as failures. The first non-null ad is wrapped in a KsFeedAdWrapper and loaded, either
 * through a posted task or in place, depending on owner.async.
 */
package app.ad;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class KsFeedLoadListener implements KsLoadManager.FeedAdListener {

    public final KsNativeAdRequest owner;

    public KsFeedLoadListener(KsNativeAdRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String msg) {
        owner.adLoader.notifyAdFailed(code, msg);
    }

    @Override
    public final void onFeedAdLoad(List<KsFeedAd> list) {
        // Reported with code 80001 rather than treated as a success.
        if (list == null || list.isEmpty()) {
            owner.adLoader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        // 只取第一个非空广告
        KsFeedAd ad = null;
        for (KsFeedAd it : list) {
            if (it != null) {
                ad = it;
                break;
            }
        }
        // A list that holds only nulls returns here without notifying the adLoader of success or
        // failure.
        if (ad == null) {
            return;
        }

        final KsFeedAdWrapper ksFeedAd =
                new KsFeedAdWrapper(owner, ad, owner.nativeLoader, owner.context);

        // When async is set, the load goes to ThreadUtils.postToMain as a MediationTask of type 2.
        // Otherwise it runs on the thread that delivered this callback.
        if (owner.async) {
            ThreadUtils.postToMain(new MediationTask(2, ksFeedAd));
        } else {
            ksFeedAd.load();
        }
    }
}
