// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite), under the shrunk names the app calls: it
// scans through CameraX, and the JVM host has no camera. Here the camera sees the image a run sets
// (androidx.camera.view.PreviewView.frame) and ZXing core decodes it for real. Only the members the app calls.
package camera.resolution

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

/** How the camera's use cases are set up: a subclass sets each builder before it builds. */
open class BaseResolutionConfig {
    open fun configurePreview(previewBuilder: Preview.Builder): Preview = previewBuilder.build()

    open fun configureImageAnalysis(imageAnalysisBuilder: ImageAnalysis.Builder): ImageAnalysis = imageAnalysisBuilder.build()
}
