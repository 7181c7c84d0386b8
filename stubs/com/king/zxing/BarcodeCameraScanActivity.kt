// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite): it scans through CameraX, and the
// JVM host has no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame)
// and ZXing core decodes it for real. Only the members the app calls.
package com.king.zxing

import com.google.zxing.Result
import com.king.camera.scan.BaseCameraScanActivity

/** The camera screen for ZXing codes. */
abstract class BarcodeCameraScanActivity : BaseCameraScanActivity<Result>()
