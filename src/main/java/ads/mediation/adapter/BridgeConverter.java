/*
 * Turns GroMore values into the forms the GDT calls take.
 */
package ads.mediation.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

/**
 * Turns GroMore's values into the forms the GDT calls take.
 */
public final class BridgeConverter {

    /**
     * The loss reason as the GDT code: its case number in BiddingLossReasonMap (1 low price, 2
     * timeout, 3 no ad, 4 other); a reason with no case counts as other.
     */
    public static int toLossReasonCode(MediationConstant.BiddingLossReason reason) {
        // Looks the reason up by ordinal in a generated switch map; constants with no case hold 0
        // there. For example, a timeout entry of 2 gives 2, and an unmapped reason gives 0, which
        // becomes 4. A null reason throws NullPointerException at ordinal().
        int code = BiddingLossReasonMap.$SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[reason.ordinal()];
        return code != 0 ? code : 4;
    }

    /**
     * GroMore hands the view binder over as a bridge; null when there is none.
     */
    public static MediationViewBinder toViewBinder(Bridge bridge) {
        // instanceof is false for null, so a null bridge also gives null.
        return bridge instanceof MediationViewBinder ? (MediationViewBinder) bridge : null;
    }
}
