// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite): it scans through CameraX, and the
// JVM host has no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame)
// and ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.king.camera.scan.analyze.Analyzer

/** A screen that shows the camera ([getLayoutId] holds a PreviewView with the id previewView) and scans. */
abstract class BaseCameraScanActivity<T> : AppCompatActivity() {
    lateinit var cameraScan: CameraScan<T>
        private set

    /** The torch switch, the view with [getFlashlightId]. */
    @JvmField
    var ivFlashlight: View? = null

    abstract fun getLayoutId(): Int

    abstract fun createAnalyzer(): Analyzer<T>?

    abstract fun onScanResultCallback(result: AnalyzeResult<T>)

    open fun getFlashlightId() = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        ivFlashlight = findViewById(getFlashlightId())
        val previewId = resources.getIdentifier("previewView", "id", packageName)
        cameraScan = CameraScan(findViewById(previewId), createAnalyzer()) { onScanResultCallback(it) }
        cameraScan.startCamera()
    }

    override fun onDestroy() {
        cameraScan.release()
        super.onDestroy()
    }
}
