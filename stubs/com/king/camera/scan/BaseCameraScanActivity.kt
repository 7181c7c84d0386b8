// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.king.camera.scan.analyze.Analyzer

/** A screen that shows the camera ([getLayoutId], the layout, holds a PreviewView with the id previewView) and scans. */
abstract class BaseCameraScanActivity<T> : AppCompatActivity() {
    /** The camera; set in onCreate. */
    private lateinit var cameraScan: CameraScan<T>

    /** The torch switch, the view with the id [getFlashlightId]. */
    @JvmField
    var ivFlashlight: View? = null

    /** The layout. */
    abstract fun getLayoutId(): Int

    /** What looks at each frame. */
    abstract fun createAnalyzer(): Analyzer<T>?

    /** Gets what was found. */
    abstract fun onScanResultCallback(result: AnalyzeResult<T>)

    /** The torch switch's id. */
    open fun getFlashlightId() = View.NO_ID

    open fun getCameraScan(): CameraScan<T> = cameraScan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        ivFlashlight = findViewById(getFlashlightId())
        val previewId = resources.getIdentifier("previewView", "id", packageName)
        cameraScan = CameraScan(findViewById(previewId), createAnalyzer()) { onScanResultCallback(it) }
        // The camera starts at once here, while the library's activity first checks the CAMERA
        // permission and asks for it when it is missing.
        cameraScan.startCamera()
    }

    override fun onDestroy() {
        cameraScan.release()
        super.onDestroy()
    }
}
