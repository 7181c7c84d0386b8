// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// The registry's default target; nothing in the code sets one.
package registry;

public final class TargetRegistry {
    public static Object defaultTarget;
}
