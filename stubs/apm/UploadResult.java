// Stands in for ByteDance APM (npth/APMPlus) internals (closed library, served by no registry here):
// plain, no network.
// An upload's HTTP result: status is 0 when it went through; one built from a Throwable failed.
package apm;

public final class UploadResult {
    public final int status;
    public final Throwable error;

    public UploadResult(Throwable error) {
        status = -1;
        this.error = error;
    }
}
