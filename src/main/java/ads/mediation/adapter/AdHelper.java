/*
 * Initializes the adapter in two steps: init stores the configuration in ad, then posts a
 * TaskRunnable of kind 7 with an AdapterInitializer and the init config to the main thread.
 * Success is therefore reported after init returns. Extra params collect in one static map that
 * all instances share.
 */
package ads.mediation.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

import app.ad.TaskRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * The GDT adapter's init: it keeps GroMore's configuration (whose init callback takes the
 * download-dialog clicks), then inits the GDT side on the main thread (TaskRunnable 7), which
 * reports the init done. GroMore's extra params are kept in params.
 */
public final class AdHelper {
    /**
     * A static field shared by every AdHelper; only handleParams writes to it, under the class
     * lock.
     */
    public static final Map<Object, Object> params = new HashMap<>();
    public GdtAdapterConfiguration ad;

    public void init(Context context, GdtAdapterConfiguration configuration, MediationInitConfig initConfig) {
        ad = configuration;
        // Posting, rather than calling directly, means the init success arrives later on the main
        // thread.
        AdExecutor.post(new TaskRunnable(7, new AdapterInitializer(configuration), initConfig));
    }

    /**
     * Keeps the params and answers with all kept so far.
     */
    public static synchronized Map<Object, Object> handleParams(Map<?, ?> extra) {
        if (extra != null) {
            // Later values replace earlier ones under the same key; a null extra adds nothing and
            // just returns what is already kept.
            params.putAll(extra);
        }
        // Returns a copy, so the caller cannot change the kept map, and later calls do not change
        // what this caller holds.
        return new HashMap<>(params);
    }

    /**
     * The 5% load marker, as AdExecutor records it.
     */
    public static void saveCbTest(Context context, String name) {
        AdExecutor.saveCbTest(context, name);
    }
}
