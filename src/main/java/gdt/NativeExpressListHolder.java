/*
 * Holds the final caller given at construction and offers a static helper that reports a failed
 * load through it.
 */
package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.qq.e.comm.util.AdError;

/**
 * GroMore's caller for a GDT native list load (MediationListenerAdapter kind 21).
 */
public final class NativeExpressListHolder {
    public final Caller caller;

    public NativeExpressListHolder(Caller caller) {
        this.caller = caller;
    }

    /**
     * Reports the failure (60001, the error under 50006), as the other holders do.
     */
    public static void handleNoAd(NativeExpressListHolder holder, AdError error) {
        // A null caller turns the report into a no-op.
        if (holder.caller != null) {
            // The third argument is the requested result type; it is null because the return value
            // is ignored.
            holder.caller.call(60001, MediationValueSetBuilder.create().add(50006, new AdErrorWrapper(error)).build(), null);
        }
    }
}
