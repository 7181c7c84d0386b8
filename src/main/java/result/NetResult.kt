/*
 * Either a success with any value, null included, or an error with its exception.
 */
package result

/** What a repository's flow emits for a backend call (app and ad wrapper alike). */
sealed class NetResult

data class ResultSuccess(val value: Any?) : NetResult()

data class ResultError(val exception: Exception) : NetResult()
