// Stands in for CameraX (androidx.camera:camera-core): CameraX needs a real camera, and the JVM host
// has none. A use case built here gets the size its ResolutionSelector picks from CAMERA_SIZES, the
// sizes this camera offers. Only the members the app calls.
package androidx.camera.core.resolutionselector

import android.util.Size

/**
 * Picks a size: ordered by the resolution strategy (else largest first), then the aspect-ratio
 * strategy's ratio first, then through the filter; the first left wins, or null if none is left.
 */
class ResolutionSelector private constructor(
    private val aspectRatioStrategy: AspectRatioStrategy?,
    private val resolutionStrategy: ResolutionStrategy?,
    private val resolutionFilter: ResolutionFilter?
) {
    internal fun select(sizes: List<Size>): Size? {
        var ordered = resolutionStrategy?.order(sizes) ?: sizes.sortedByDescending { it.width.toLong() * it.height }
        // With no aspect-ratio strategy, no ratio is preferred here; CameraX then defaults to 4:3
        // with auto fallback.
        aspectRatioStrategy?.let { a -> ordered = ordered.sortedBy { if (a.matches(it)) 0 else 1 } }
        // The filter always gets 0 degrees here; CameraX passes the camera's actual rotation.
        resolutionFilter?.let { ordered = it.filter(ordered, 0) }
        return ordered.firstOrNull()
    }

    class Builder {
        private var aspectRatioStrategy: AspectRatioStrategy? = null
        private var resolutionStrategy: ResolutionStrategy? = null
        private var resolutionFilter: ResolutionFilter? = null

        fun setAspectRatioStrategy(strategy: AspectRatioStrategy) = apply { aspectRatioStrategy = strategy }

        fun setResolutionStrategy(strategy: ResolutionStrategy) = apply { resolutionStrategy = strategy }

        fun setResolutionFilter(filter: ResolutionFilter) = apply { resolutionFilter = filter }

        fun build() = ResolutionSelector(aspectRatioStrategy, resolutionStrategy, resolutionFilter)
    }
}
