// Stand-in for CSJ/GroMore's MediationAdSlotValueSet (see TTAdSdk): the slot GroMore asks an ADN
// adapter to load, set field by field by whoever drives the adapter.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import java.util.Map;

public final class MediationAdSlotValueSet {
    public String adnId;
    public int width, height, adCount = 1;
    public float expressWidth;
    public boolean express;
    public String userId;
    public Map<String, Object> extraObject;

    public String getADNId() {
        return adnId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public boolean isExpress() {
        return express;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }
}
