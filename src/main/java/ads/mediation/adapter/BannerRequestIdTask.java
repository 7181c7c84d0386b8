/*
 * Reads a banner's request id from the view's extra-info map and returns it as a string, or null
 * when there is no view, no map, no request_id entry, or any error.
 */
package ads.mediation.adapter;

import java.util.Map;
import java.util.concurrent.Callable;

public final class BannerRequestIdTask implements Callable {
    public final BannerAd bannerAd;

    @Override
    public Object call() {
        // Every Throwable is swallowed, so failures inside the view calls or toString come back as
        // null instead of propagating to the caller.
        try {
            Map<String, ?> extraInfo;
            // The map is fetched once into extraInfo, so the null test and the lookup use the same
            // map.
            if (bannerAd.bannerView != null && (extraInfo = bannerAd.bannerView.getExtraInfo()) != null) {
                Object request_id = extraInfo.get("request_id");
                if (request_id != null) {
                    return request_id.toString();
                }
            }
        } catch (Throwable e) {
            // ignored
        }
        return null;
    }

    public BannerRequestIdTask(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
