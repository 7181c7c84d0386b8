/*
 * Returns a native ad's request id as a string, read from the request_id entry of the ad's
 * extra-info map; null covers a missing ad, map or entry.
 */
package ads.mediation.adapter;

import java.util.Map;
import java.util.concurrent.Callable;

public final class NativeRequestIdTask implements Callable {
    public final NativeAd nativeAd;

    @Override
    public Object call() {
        // Any Throwable from the ad calls or toString is caught, so the caller gets null on
        // failure instead of an exception.
        try {
            Map<String, ?> extraInfo;
            if (nativeAd.ad != null && (extraInfo = nativeAd.ad.getExtraInfo()) != null) {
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

    public NativeRequestIdTask(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
