// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite), under the shrunk names the app calls: it
// scans through CameraX, and the JVM host has no camera. Here the camera sees the image a run sets
// (androidx.camera.view.PreviewView.frame) and ZXing core decodes it for real. Only the members the app calls.
package decode

import com.google.zxing.DecodeHintType

/**
 * How frames are decoded: with [formats] (ZXing's hints); the whole frame, or unless [fullAreaScan]
 * only a centred square of [areaRatio] times the frame's shorter side, moved by the two offsets.
 */
class ScanOptions {
    var formats: Map<DecodeHintType, Any> = BarcodeFormats.DEFAULT
    var fullAreaScan = false
    var areaRatio = 0.8f
    var verticalOffset = 0
    var horizontalOffset = 0
}
