// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// A flag that a task turns off.
package apm;

public final class MediationStateHolder {
    public volatile boolean active = true;
}
