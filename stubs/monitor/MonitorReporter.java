// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// Gets whether the session upload went through, kept in lastResult.
package monitor;

public class MonitorReporter {
    public Boolean lastResult;

    public void onUploadResult(boolean success) {
        lastResult = success;
    }
}
