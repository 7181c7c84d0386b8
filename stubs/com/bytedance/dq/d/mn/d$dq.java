// Stands in for ByteDance APM (npth/APMPlus) internals that R8 merged into the ad adapters' classes,
// under the names those callers use (closed library, served by no registry here): plain, no network.
// The HTTP helper's body compression choices.
package com.bytedance.dq.d.mn;

public enum d$dq {NONE, GZIP}
