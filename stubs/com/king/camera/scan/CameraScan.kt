// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

import android.os.Handler
import android.os.Looper
import androidx.camera.view.PreviewView
import com.king.camera.scan.analyze.Analyzer

/**
 * The running camera: every [FRAME_MS] it shows PreviewView.frame on [previewView] and, while it
 * analyzes, hands the frame to [analyzer]; the first thing found goes to [onResult].
 */
class CameraScan<T>(
    private val previewView: PreviewView?,
    private val analyzer: Analyzer<T>?,
    private val onResult: (AnalyzeResult<T>) -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())

    /** Whether frames are analyzed. */
    var analyzeImage = true
    private var torch = false
    private val tick = object : Runnable {
        override fun run() {
            val frame = PreviewView.frame
            if (frame != null) {
                previewView?.setImageBitmap(frame)
                // In this stub each frame is decoded on the main thread, once every FRAME_MS; the
                // library analyzes CameraX frames off the main thread as they arrive.
                if (analyzeImage) analyzer?.analyze(frame)?.let { onResult(AnalyzeResult(it)) }
            }
            handler.postDelayed(this, FRAME_MS)
        }
    }

    fun startCamera() {
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun release() {
        handler.removeCallbacks(tick)
    }

    fun enableTorch(torch: Boolean) {
        // In this stub the torch state is only recorded, so no light comes on; the library's
        // CameraScan switches the camera's torch through CameraX.
        this.torch = torch
    }

    fun isTorchEnabled() = torch

    companion object {
        const val FRAME_MS = 200L
    }
}
