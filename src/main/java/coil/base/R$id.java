/*
 * Static holder of the coil_request_manager resource id; cannot be instantiated.
 */
package coil.base;

public final class R$id {

    public static int coil_request_manager = 2131230859;

    private R$id() {
    }
}
