/*
 * Builds and starts a reward-video request. The slot's ADN id becomes a scene, and the user id and
 * the slot's "ks" extra become reward callback data. A RewardVideoLoader's listener then receives
 * the SDK result.
 */
package app.ad;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励广告请求类
 * 职责：参数校验和 SDK 请求初始化
 */
public final class RewardAdRequest {
    public final KsRewardLoader rewardLoader;
    public boolean bidding;

    public RewardAdRequest(KsRewardLoader loader) {
        this.rewardLoader = loader;
    }

    /**
     * 执行激励广告加载请求
     */
    public final void loadRewardAd(MediationAdSlotValueSet slotValues) {
        KsRewardLoader rewardLoader = this.rewardLoader;
        long adnId;
        try {
            adnId = Long.valueOf(slotValues.getADNId());
        } catch (Exception e) {
            rewardLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adnId);
        HashMap<String, String> extraData = new HashMap();
        String userId = slotValues.getUserId();
        // Extras go in only when present. For example, user id "u1" with no ks extra yields
        // {thirdUserId=u1}, and with neither, the callback data is not set at all.
        if (userId != null) {
            extraData.put("thirdUserId", userId);
        }
        Map<String, Object> map = slotValues.getExtraObject();
        if (map != null) {
            Object obj = map.get("ks");
            if (obj != null) {
                // The ks extra is stored in its String.valueOf form, so a non-string object is
                // sent as its toString text.
                extraData.put("extraData", String.valueOf(obj));
            }
        }
        if (extraData.size() > 0) {
            builder.rewardCallbackExtraData(extraData);
        }
        KsScene scene = builder.build();
        RewardVideoLoader helper = new RewardVideoLoader(rewardLoader, slotValues, rewardLoader.getGMBridge(), bidding);
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, helper.listener);
        }
    }
}
