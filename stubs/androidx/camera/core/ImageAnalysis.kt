// Stands in for CameraX (androidx.camera:camera-core): CameraX needs a real camera, and the JVM host
// has none. A use case built here gets the size its ResolutionSelector picks from CAMERA_SIZES, the
// sizes this camera offers. Only the members the app calls.
package androidx.camera.core

import android.util.Size
import androidx.camera.core.resolutionselector.ResolutionSelector

/** The sizes this camera offers, landscape, largest first. */
internal val CAMERA_SIZES = listOf(
    Size(4000, 3000), Size(3840, 2160), Size(1920, 1440), Size(1920, 1080),
    Size(1280, 960), Size(1280, 720), Size(640, 480)
)

/** Frames for analysis at [resolution]; null when no selector was set (the frames as they come). */
class ImageAnalysis private constructor(val resolution: Size?) {
    class Builder {
        private var selector: ResolutionSelector? = null

        fun setResolutionSelector(selector: ResolutionSelector) = apply { this.selector = selector }

        /**
         * The size is fixed here at build time from a set list; CameraX chooses it only when the
         * use case is bound to a camera.
         */
        fun build() = ImageAnalysis(selector?.select(CAMERA_SIZES))
    }
}
