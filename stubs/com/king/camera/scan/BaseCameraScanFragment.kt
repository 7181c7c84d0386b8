// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.king.camera.scan.analyze.Analyzer

/** [BaseCameraScanActivity] as a fragment (its hooks under the activity's names): its view ([getLayoutId]) shows the camera and scans. */
abstract class BaseCameraScanFragment<T> : Fragment() {
    /** The camera; set in onViewCreated. */
    private lateinit var cameraScan: CameraScan<T>

    /** The torch switch, the view with the id [getFlashlightId]. */
    @JvmField
    var ivFlashlight: View? = null

    abstract fun getLayoutId(): Int

    abstract fun createAnalyzer(): Analyzer<T>?

    abstract fun onScanResultCallback(result: AnalyzeResult<T>)

    open fun getFlashlightId() = View.NO_ID

    open fun getCameraScan(): CameraScan<T> = cameraScan

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivFlashlight = view.findViewById(getFlashlightId())
        val previewId = resources.getIdentifier("previewView", "id", requireContext().packageName)
        cameraScan = CameraScan(view.findViewById(previewId), createAnalyzer()) { onScanResultCallback(it) }
        cameraScan.startCamera()
    }

    override fun onDestroyView() {
        cameraScan.release()
        super.onDestroyView()
    }
}
