/*
 * Returns the native ad's "request_id" extra as a string when called, or null if the ad or the
 * entry is missing.
 */
package ads.mediation.adapter;

import java.util.concurrent.Callable;

/**
 * The native ad's "request_id" extra as a string; null when the ad or the entry is missing.
 */
public final class ExtraRequestIdCallable implements Callable<String> {
    public final GdtNativeAdAdapter adapter;

    public ExtraRequestIdCallable(GdtNativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String call() {
        Object requestId = adapter.nativeAd != null ? adapter.nativeAd.getExtraInfo().get("request_id") : null;
        // toString turns a non-string id, such as a number, into its text.
        return requestId != null ? requestId.toString() : null;
    }
}
