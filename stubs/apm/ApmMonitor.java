// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// The monitor that must be prepared before a crash upload.
package apm;

public final class ApmMonitor {
    public static final ApmMonitor instance = new ApmMonitor();
    public volatile boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
