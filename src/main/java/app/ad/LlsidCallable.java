/*
 * Reads the "llsid" entry from the renderer's splash ad media extra info and returns it as a
 * string, so callers can fetch it through an executor or a future.
 */
package app.ad;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

public final class LlsidCallable implements Callable {
    public final AdRenderer owner;

    public LlsidCallable(AdRenderer adRenderer) {
        this.owner = adRenderer;
    }

    @Override
    public final Object call() {
        AdRenderer owner = this.owner;
        // Any throwable from the SDK lookup is swallowed, so a missing ad, a missing key or a
        // failing call all give null.
        try {
            BaseKSAd ksAd = owner.splashAd;
            if (ksAd != null) {
                Object llsid = ksAd.getMediaExtraInfo().get("llsid");
                if (llsid != null) {
                    return llsid.toString();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
