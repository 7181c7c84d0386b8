/*
 * Reports whether the adapter's native ad exists and is valid, as GroMore's ready status.
 */
package ads.mediation.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

public final class IsReadyCallable implements Callable<MediationConstant.AdIsReadyStatus> {
    public final GdtNativeAdAdapter adapter;

    public IsReadyCallable(GdtNativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        // The null test comes first, so isValid is never called on a missing ad; a missing or
        // invalid ad both read as not ready.
        return adapter.nativeAd != null && adapter.nativeAd.isValid()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
