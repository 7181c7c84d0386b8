// Stand-in for CSJ/GroMore's MediationInitConfig (see TTAdSdk): what GroMore hands an ADN adapter at
// init; the adapters here read nothing from it.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public final class MediationInitConfig {
}
