// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.zxing.analyze

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.DecodeConfig

/** Decodes a frame with ZXing's MultiFormatReader as [config] says. */
class MultiFormatAnalyzer(private val config: DecodeConfig) : Analyzer<Result> {
    private val reader = MultiFormatReader().apply { setHints(config.hints) }

    override fun analyze(frame: Bitmap): Result? {
        val w = frame.width
        val h = frame.height
        val pixels = IntArray(w * h)
        frame.getPixels(pixels, 0, w, 0, 0, w, h)
        var source: com.google.zxing.LuminanceSource = RGBLuminanceSource(w, h, pixels)
        if (!config.isFullAreaScan) {
            val size = (minOf(w, h) * config.areaRectRatio).toInt()
            val left = ((w - size) / 2 + config.areaRectHorizontalOffset).coerceIn(0, w - size)
            val top = ((h - size) / 2 + config.areaRectVerticalOffset).coerceIn(0, h - size)
            source = source.crop(left, top, size, size)
        }
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
