// Stand-in for GroMore's GDT adapter configuration (in the closed adapter AAR; GroMore creates it
// by name): it holds GroMore's init callback, a bridge that keeps the calls it gets, and whether
// the adapter reported its init done.
package com.bytedance.msdk.adapter.gdt;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;

public class GdtAdapterConfiguration {
    private final MediationGMAd initCallback = new MediationGMAd();
    public volatile boolean initialized;

    public Bridge getInitCallback() {
        return initCallback;
    }

    public void callInitSuccess() {
        initialized = true;
    }
}
