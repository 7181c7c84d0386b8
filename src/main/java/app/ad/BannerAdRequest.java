/*
 * Loads one Kuaishou feed ad and uses its feed view as a banner. loadBannerAd turns the slot's adn
 * id into a position id and builds a scene with the slot's size and one ad. It then asks the
 * Kuaishou load manager for a config feed ad, with this as the listener. On success the first ad
 * gets this as its interaction listener, its view goes into bannerView, and the loader receives
 * this object. The download dialog events are not reported.
 */
package app.ad;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * A Kuaishou banner: one feed ad whose view is the banner (bannerView). The load result goes to the
 * loader, the show (1008), click (1009) and close (1014) to mGMAd.
 */
public final class BannerAdRequest implements KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {
    public final MediationAdLoader loader;
    public final Context context;
    public final Caller mGMAd;
    public View bannerView;

    public BannerAdRequest(MediationAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
        this.mGMAd = loader.getGMBridge();
    }

    public void loadBannerAd(MediationAdSlotValueSet slot) {
        long posId;
        try {
            // A non-numeric or null id, or a null slot, is reported as failure 80001 before any
            // request is made.
            posId = Long.valueOf(slot.getADNId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        // adNum(1) asks for a single ad, and only the first ad in the result is used.
        KsScene scene = new KsScene.Builder(posId).width(slot.getWidth()).height(slot.getHeight()).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, this);
    }

    @Override
    public void onError(int code, String msg) {
        loader.notifyAdFailed(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // An empty list, a null list or a null first entry all count as no ad, failure 80001.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            loader.notifyAdFailed(80001, "请求成功，但无广告可用");
            return;
        }
        KsFeedAd ad = ads.get(0);
        // The listener is attached before the view is taken, so the view's show and click reach
        // this object.
        ad.setAdInteractionListener(this);
        // bannerView is set before success is reported, so the loader can read it at once.
        bannerView = ad.getFeedView(context);
        loader.notifyAdSuccess(this, mGMAd);
    }

    @Override
    public void onAdShow() {
        mGMAd.call(1008, null, Void.class);
    }

    @Override
    public void onAdClicked() {
        mGMAd.call(1009, null, Void.class);
    }

    /**
     * A dislike is reported to GroMore as a close (1014).
     */
    @Override
    public void onDislikeClicked() {
        mGMAd.call(1014, null, Void.class);
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
