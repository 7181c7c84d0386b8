// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

/** What an analyzer found in a camera frame. */
class AnalyzeResult<T>(val result: T)
