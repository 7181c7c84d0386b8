// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite): it scans through CameraX, and the
// JVM host has no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame)
// and ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan.config

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

/** How the camera's use cases are set up: a subclass sets each builder before it builds. */
open class CameraConfig {
    open fun options(builder: Preview.Builder): Preview = builder.build()

    open fun options(builder: ImageAnalysis.Builder): ImageAnalysis = builder.build()
}
