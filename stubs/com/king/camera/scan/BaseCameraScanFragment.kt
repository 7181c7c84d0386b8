// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite), under the shrunk names the app calls: it
// scans through CameraX, and the JVM host has no camera. Here the camera sees the image a run sets
// (androidx.camera.view.PreviewView.frame) and ZXing core decodes it for real. Only the members the app calls.
package com.king.camera.scan

import analyze.Analyzer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import camera.ScanCamera
import camera.ScanResult

/** [BaseCameraScanActivity] as a fragment (its hooks under the activity's names): its view ([i]) shows the camera and scans. */
abstract class BaseCameraScanFragment<T> : Fragment() {
    /** The camera; set in onViewCreated. */
    lateinit var f: ScanCamera<T>

    /** The torch switch, the view with the id [h]. */
    @JvmField
    var e: View? = null

    abstract fun i(): Int

    abstract fun g(): Analyzer<T>?

    abstract fun l(result: ScanResult<T>)

    open fun h() = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(i(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        e = view.findViewById(h())
        val previewId = resources.getIdentifier("previewView", "id", requireContext().packageName)
        f = ScanCamera(view.findViewById(previewId), g()) { l(it) }
        f.startCamera()
    }

    override fun onDestroyView() {
        f.release()
        super.onDestroyView()
    }
}
