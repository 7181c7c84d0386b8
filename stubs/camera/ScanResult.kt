// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite), under the shrunk names the app calls: it
// scans through CameraX, and the JVM host has no camera. Here the camera sees the image a run sets
// (androidx.camera.view.PreviewView.frame) and ZXing core decodes it for real. Only the members the app calls.
package camera

/** What an analyzer found in a camera frame. */
class ScanResult<T>(val value: T)
