// Stand-in for CSJ/GroMore's MediationConstant (see TTAdSdk): the ready states and bidding loss
// reasons that the ADN adapters answer with.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    public enum AdIsReadyStatus {AD_IS_READY, AD_IS_NOT_READY}

    public enum BiddingLossReason {LOW_PRICE, TIME_OUT, NO_AD, OTHER}
}
