/*
 * Builds the interstitial ad slot in vertical orientation from the configured interstitial id,
 * with mediation audio unmuted at full volume and bid notification on.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.belsadex.melonwrapper.wrapper.AdWrapperInit

private object InterstitialSlotProvider : () -> AdSlot {

    override fun invoke(): AdSlot {
        // The configured id is read again on each call, so every call returns a freshly built
        // slot.
        return AdSlot.Builder()
            .setCodeId(AdWrapperInit.getInstance().adConfig.interstitialId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(1f)
                .setBidNotify(true).build())
            .build()
    }
}
