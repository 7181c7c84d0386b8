// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// A flag that a task turns off.
package apm;

public final class MediationStateHolder {
    public volatile boolean active = true;
}
