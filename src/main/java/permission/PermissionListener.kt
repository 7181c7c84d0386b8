/*
 * Two outcomes: a confirmation with a payload that may be null, or a cancellation.
 */
package permission

/** What RequestPermissionDialog reports: confirm with the request's payload, or cancel. */
interface PermissionListener {
    fun onConfirm(payload: String?)

    fun onCancel()
}
