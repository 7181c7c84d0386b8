// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// What npth starts for a pending state is not in the code; the starter keeps the state it started.
package apm;

public final class PendingStateStarter {
    public final PendingState state;

    public PendingStateStarter(PendingState state) {
        this.state = state;
    }
}
