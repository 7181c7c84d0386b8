// Stands in for ByteDance APM (npth/APMPlus) internals (closed library, served by no registry here):
// plain, no network.
// The upload's body compression choices.
package apm;

public enum Compression {NONE, GZIP}
