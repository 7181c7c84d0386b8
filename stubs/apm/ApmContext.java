// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// The context and config (request headers, with "aid") of the APM uploads.
package apm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ApmContext {
    public static Context context;
    public static final Config config = new Config();

    public static final class Config {
        public final Map<String, Object> headers = new HashMap<>();

        public Map<String, Object> getHeaders() {
            return headers;
        }
    }
}
