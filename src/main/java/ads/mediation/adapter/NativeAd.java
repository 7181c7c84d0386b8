/*
 * Wraps a GDT native express view as GroMore's native ad, keeping the view in ad. Under client
 * bidding, the constructor publishes the price once, and later changes to the eCPM are not sent.
 */
package ads.mediation.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * A GDT native express ad as GroMore's native ad. Under client bidding its price is published at
 * construction; MediationListenerAdapter kind 11 reports its shows and clicks.
 */
public final class NativeAd extends MediationNativeAd {
    public NativeExpressADView ad;

    public NativeAd(MediationAdLoader loader, Bridge gmAd, NativeExpressADView ad) {
        super(loader, gmAd);
        this.ad = ad;
        if (isClientBidding()) {
            // Math.max works on ints before the widening cast, so an eCPM of -5 publishes 0.0 and
            // an eCPM of 120 publishes 120.0.
            notifyNativeValue(MediationValueSetBuilder.create().add(8016, (double) Math.max(ad.getECPM(), 0)).build());
        }
    }
}
