/*
 * Encodes content with ZXing's QRCodeWriter into a size by size bit matrix, copies it row by row
 * into an ARGB pixel array, and builds the Bitmap from that array.
 */
package com.evbetia.pumpkintransfer.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws QR codes with ZXing core, black on white.
 */
object QrCodeUtil {
    @JvmStatic
    fun createQrBitmap(size: Int, content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        // The index runs row by row, so column is it % size and row is it / size: with size 3,
        // index 5 reads column 2 of row 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
