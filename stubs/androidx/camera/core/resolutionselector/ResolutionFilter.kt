// Stands in for CameraX (androidx.camera:camera-core): CameraX needs a real camera, and the JVM host
// has none. A use case built here gets the size its ResolutionSelector picks from CAMERA_SIZES, the
// sizes this camera offers. Only the members the app calls.
package androidx.camera.core.resolutionselector

import android.util.Size

/** Gets the sizes in the order of preference and keeps those it returns, in its order. */
fun interface ResolutionFilter {
    fun filter(supportedSizes: List<Size>, rotationDegrees: Int): List<Size>
}
