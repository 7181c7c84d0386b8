// Stands in for CameraX (androidx.camera:camera-core): CameraX needs a real camera, and the JVM host
// has none. A use case built here gets the size its ResolutionSelector picks from CAMERA_SIZES, the
// sizes this camera offers. Only the members the app calls.
package androidx.camera.core.resolutionselector

import android.util.Size

/**
 * Orders sizes by nearness to [boundSize] (by area, so either orientation): the bound size itself, then
 * the larger sizes from the closest up, then the smaller ones from the closest down.
 * [FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER] is the only rule here.
 */
class ResolutionStrategy(private val boundSize: Size, fallbackRule: Int) {
    internal fun order(sizes: List<Size>): List<Size> {
        val bound = boundSize.width.toLong() * boundSize.height
        val (higher, lower) = sizes.partition { it.width.toLong() * it.height >= bound }
        return higher.sortedBy { it.width.toLong() * it.height } + lower.sortedByDescending { it.width.toLong() * it.height }
    }

    companion object {
        const val FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER = 1
    }
}
