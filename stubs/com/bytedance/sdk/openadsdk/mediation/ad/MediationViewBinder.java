// Stand-in for CSJ/GroMore's MediationViewBinder (see TTAdSdk): the ids of the views in the app's ad
// layout. GroMore hands it to an adapter as a Bridge, so this one is a Bridge with no calls of its own.
package com.bytedance.sdk.openadsdk.mediation.ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class MediationViewBinder implements Bridge {
    public final int mediaViewId;
    public final int callToActionId;

    public MediationViewBinder(int mediaViewId, int callToActionId) {
        this.mediaViewId = mediaViewId;
        this.callToActionId = callToActionId;
    }

    @Override
    public <T> T call(int id, ValueSet values, Class<T> type) {
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
