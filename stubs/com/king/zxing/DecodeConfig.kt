// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.zxing

import com.google.zxing.DecodeHintType

/**
 * How frames are decoded: with [hints] (ZXing's); the whole frame, or unless [isFullAreaScan]
 * only a centred square of [areaRectRatio] times the frame's shorter side, moved by the two offsets.
 */
class DecodeConfig {
    var hints: Map<DecodeHintType, Any> = DecodeFormatManager.DEFAULT_HINTS
    var isFullAreaScan = false
    var areaRectRatio = 0.8f
    var areaRectVerticalOffset = 0
    var areaRectHorizontalOffset = 0
}
