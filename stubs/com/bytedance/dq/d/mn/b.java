// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// An HTTP result: a is 0 when it went through; one built from a Throwable failed.
package com.bytedance.dq.d.mn;

public final class b {
    public final int a;
    public final Throwable error;

    public b(Throwable error) {
        a = -1;
        this.error = error;
    }
}
