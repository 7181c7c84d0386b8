// Stand-in for GroMore's Kuaishou adapter entry class (in the closed adapter AAR; GroMore creates
// it by name): the loader the adapter reports to (see MediationAdLoader).
package com.bytedance.msdk.adapter.ks;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;

public class KsRewardLoader extends MediationAdLoader {
}
