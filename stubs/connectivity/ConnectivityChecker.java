// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// Keeps the network state that the check found.
package connectivity;

import android.content.Context;

public final class ConnectivityChecker {
    public static volatile boolean networkAvailable;

    public ConnectivityChecker(Context context) {
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }
}
