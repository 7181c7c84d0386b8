// Stand-in for GroMore's GDT adapter entry class (in the closed adapter AAR; GroMore creates it by
// name): the loader that a GdtNativeAdAdapter reports to (see MediationAdLoader).
package com.bytedance.msdk.adapter.gdt;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;

public class GdtNativeLoader extends MediationAdLoader {
}
