// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// A start that may happen only once per state.
package apm;

import android.content.Context;

public final class PendingState {
    public final Context context;
    public boolean started;

    public PendingState(Context context) {
        this.context = context;
    }
}
