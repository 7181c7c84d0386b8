/*
 * Sends each message to MediationApiLog at info level, always under the same fixed tag.
 */
package debug;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

/**
 * The GDT adapter's log line: MediationListenerAdapter's cached-holder relays log each event
 * through it, under the mediation log's "TMe" tag.
 */
public final class AdLog {
    public static void print(String message) {
        MediationApiLog.i("TMe", message);
    }
}
