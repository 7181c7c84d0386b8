// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite), under the shrunk names the app calls: it
// scans through CameraX, and the JVM host has no camera. Here the camera sees the image a run sets
// (androidx.camera.view.PreviewView.frame) and ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

import analyze.Analyzer
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import camera.ScanCamera
import camera.ScanResult

/** A screen that shows the camera ([i], the layout, holds a PreviewView with the id previewView) and scans. */
abstract class BaseCameraScanActivity<T> : AppCompatActivity() {
    /** The camera; set in onCreate. */
    lateinit var c: ScanCamera<T>

    /** The torch switch, the view with the id [h]. */
    @JvmField
    var b_3: View? = null

    /** The layout. */
    abstract fun i(): Int

    /** What looks at each frame. */
    abstract fun g(): Analyzer<T>?

    /** Gets what was found. */
    abstract fun l(result: ScanResult<T>)

    /** The torch switch's id. */
    open fun h() = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(i())
        b_3 = findViewById(h())
        val previewId = resources.getIdentifier("previewView", "id", packageName)
        c = ScanCamera(findViewById(previewId), g()) { l(it) }
        c.startCamera()
    }

    override fun onDestroy() {
        c.release()
        super.onDestroy()
    }

    companion object {
        /** The request code for the camera permission (this camera needs none). */
        const val d = 0x86
    }
}
