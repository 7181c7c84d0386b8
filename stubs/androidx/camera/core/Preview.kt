// Stands in for CameraX (androidx.camera:camera-core): CameraX needs a real camera, and the JVM host
// has none. A use case built here gets the size its ResolutionSelector picks from CAMERA_SIZES, the
// sizes this camera offers. Only the members the app calls.
package androidx.camera.core

import android.util.Size
import androidx.camera.core.resolutionselector.ResolutionSelector

/** The preview at [resolution]; null when no selector was set (the frames as they come). */
class Preview private constructor(val resolution: Size?) {
    class Builder {
        private var selector: ResolutionSelector? = null

        fun setResolutionSelector(selector: ResolutionSelector) = apply { this.selector = selector }

        /**
         * The size is chosen at build time here; CameraX chooses it only when binding to a camera.
         */
        fun build() = Preview(selector?.select(CAMERA_SIZES))
    }
}
