// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// The app-wide context and device info that npth keeps.
package core;

import android.content.Context;

public final class AppGlobals {
    public static Context context;
    public static final DeviceInfo deviceInfo = new DeviceInfo();

    public static final class DeviceInfo {
        /** A DeviceIdProvider. */
        public Object idProvider = new DeviceIdProvider();
    }
}
