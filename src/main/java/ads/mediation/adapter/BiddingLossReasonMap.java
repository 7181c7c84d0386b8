/*
 * Builds a lookup table from each bidding loss reason's ordinal to a small case number (LOW_PRICE
 * 1, TIME_OUT 2, NO_AD 3, OTHER 4) for switching over a reason. The array is sized from values()
 * when the class loads, so any reason not listed here keeps 0.
 */
package ads.mediation.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public abstract class BiddingLossReasonMap {
    // Switch index for each bidding loss reason
    public static final int[] $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason = new int[MediationConstant.BiddingLossReason.values().length];

    static {
        // Each entry sits in its own try, so a constant absent at runtime raises NoSuchFieldError
        // only for that slot, leaving it 0 while the remaining entries are still filled.
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.LOW_PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // ignored
        }
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.TIME_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // ignored
        }
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.NO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // ignored
        }
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // ignored
        }
    }
}
