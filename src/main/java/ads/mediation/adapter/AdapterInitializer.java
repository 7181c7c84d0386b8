/*
 * Holds GroMore's adapter configuration; init reports success on it straight away, whatever init
 * config it is given.
 */
package ads.mediation.adapter;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

/**
 * Reports the GDT adapter's init done to GroMore's configuration.
 */
public final class AdapterInitializer {
    public final GdtAdapterConfiguration configuration;

    public AdapterInitializer(GdtAdapterConfiguration configuration) {
        this.configuration = configuration;
    }

    public void init(MediationInitConfig initConfig) {
        configuration.callInitSuccess();
    }
}
