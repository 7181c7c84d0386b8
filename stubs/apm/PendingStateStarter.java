// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// What npth starts for a pending state is not in the code; the starter keeps the state it started.
package apm;

public final class PendingStateStarter {
    public final PendingState state;

    public PendingStateStarter(PendingState state) {
        this.state = state;
    }
}
