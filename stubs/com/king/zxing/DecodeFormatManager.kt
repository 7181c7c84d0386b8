// Stands in for ZXingLite 3 (com.github.jenly1314:zxing-lite) and the CameraScan library under it
// (com.github.jenly1314:camera-scan), not served here: they scan through CameraX, and the JVM host has
// no camera. Here the camera sees the image a run sets (androidx.camera.view.PreviewView.frame) and
// ZXing core decodes it for real. Only the members the app calls.
package com.king.zxing

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType

object DecodeFormatManager {
    /** The common one- and two-dimensional formats, tried hard, as UTF-8. */
    @JvmField
    val DEFAULT_HINTS: Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF
        ),
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8"
    )
}
