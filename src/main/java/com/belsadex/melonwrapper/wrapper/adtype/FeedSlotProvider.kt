/*
 * Builds the ad slot request for a single feed ad. It reads the code id from the global ad config
 * and sizes accepted images to the FeedWrapper container's width minus its horizontal padding.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import android.content.Context
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.belsadex.melonwrapper.wrapper.AdWrapperInit

class FeedSlotProvider(private val feedWrapper: FeedWrapper) : () -> AdSlot {
    override fun invoke(): AdSlot {
        val context = feedWrapper.activity
        // 容器不存在或尚未测量时使用屏幕宽度
        val container = feedWrapper.container
        // Example: a 1080-wide container with 24 px padding on each side requests 1032. A width of
        // 0 means layout has not measured it yet.
        val containerW = if (container != null && container.width != 0) {
            container.width - container.paddingLeft - container.paddingRight
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        }

        // Requests exactly one ad, unmuted at full volume, with bid notification enabled.
        return AdSlot.Builder()
            /**
             * @param codeId : 广告id
             * */
            .setCodeId(AdWrapperInit.getInstance().adConfig.feedId)
            /**
             * @param supportRenderControl
             * 支持模板渲染
             * */
            .supportRenderControl()
            .setImageAcceptedSize(containerW, 0)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1.0f)
                    .setBidNotify(true)
                    .build()
            )
            .build()


    }

}
