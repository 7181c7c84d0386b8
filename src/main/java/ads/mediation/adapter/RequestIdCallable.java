/*
 * Reads the request_id entry from the adapter's lite ad extra info and returns it as a string; it
 * returns null when the ad or entry is missing or any Throwable occurs.
 */
package ads.mediation.adapter;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class RequestIdCallable implements Callable<String> {
    public final LiteAdAdapter adAdapter;

    public RequestIdCallable(LiteAdAdapter adAdapter) {
        this.adAdapter = adAdapter;
    }

    @Override
    public String call() {
        String requestId = null;
        try {
            LiteAbstractAD ad = adAdapter.liteAd;
            if (ad != null) {
                Object object = ad.getExtraInfo().get("request_id");
                if (object != null) {
                    requestId = object.toString();
                }
            }
        } catch (Throwable ignore) {
        }
        return requestId;
    }
}
