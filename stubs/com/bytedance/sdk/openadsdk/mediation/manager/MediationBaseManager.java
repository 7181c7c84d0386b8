// Stand-in for CSJ/GroMore's MediationBaseManager (see TTAdSdk): readiness, eCPM of the shown ad and
// release of a loaded ad. StandInAd implements it.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    /** Null until the ad has been shown. */
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
