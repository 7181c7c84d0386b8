// Stands in for CameraX (androidx.camera:camera-core): CameraX needs a real camera, and the JVM host
// has none. A use case built here gets the size its ResolutionSelector picks from CAMERA_SIZES, the
// sizes this camera offers. Only the members the app calls.
package androidx.camera.core.resolutionselector

import android.util.Size
import kotlin.math.abs

/** Puts the sizes of [ratio] (long edge over short edge) first; the other sizes follow (the auto fallback). */
class AspectRatioStrategy private constructor(private val ratio: Float) {
    internal fun matches(size: Size) =
        abs(maxOf(size.width, size.height).toFloat() / minOf(size.width, size.height) - ratio) < 0.01f

    /**
     * Only these presets exist here; CameraX also has a public constructor taking a ratio and a
     * fallback rule.
     */
    companion object {
        @JvmField
        val RATIO_4_3_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(4f / 3f)

        @JvmField
        val RATIO_16_9_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(16f / 9f)
    }
}
