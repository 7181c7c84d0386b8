// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// Gets whether the session upload went through (dq), kept in lastResult.
package monitor;

public class MonitorReporter {
    public Boolean lastResult;

    public void dq(boolean success) {
        lastResult = success;
    }
}
