// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// The monitor that must be prepared before a crash upload.
package apm;

public final class ApmMonitor {
    public static final ApmMonitor instance = new ApmMonitor();
    public volatile boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
