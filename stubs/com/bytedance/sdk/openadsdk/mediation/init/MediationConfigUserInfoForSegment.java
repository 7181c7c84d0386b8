// Stand-in for CSJ/GroMore's MediationConfigUserInfoForSegment (see TTAdSdk): the user id and
// channel by which the real mediation picks ad groups on its servers; nothing here reads them.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    public void setUserId(String userId) {
    }

    public void setChannel(String channel) {
    }
}
