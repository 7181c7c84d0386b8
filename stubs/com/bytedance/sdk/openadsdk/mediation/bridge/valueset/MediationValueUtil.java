// Stand-in for CSJ/GroMore's MediationValueUtil (see TTAdSdk): the answer of a call that returns
// nothing of its own, null for the type asked.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public final class MediationValueUtil {
    public static <T> T checkClassType(Class<T> type) {
        return null;
    }
}
