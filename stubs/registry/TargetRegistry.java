// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// The registry's default target; nothing in the code sets one.
package registry;

public final class TargetRegistry {
    public static Object defaultTarget;
}
