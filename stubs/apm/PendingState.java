// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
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
