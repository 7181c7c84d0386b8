// Stands in for PictureSelector v3 (io.github.lucksiege:pictureselector): its resources do not
// package with aapt 1 (its ConstraintLayout redefines android:translationX; ps_fragment_preview.xml
// names an id before declaring it). Only the media query the app makes, done on the real MediaStore.
package com.luck.picture.lib.basic

import android.content.ContentUris
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener
import kotlin.concurrent.thread

class PictureSelectionQueryModel(private val selector: PictureSelector, private val selectMimeType: Int) {
    private var pageStrategy = true
    private var pageSize = 60

    /** With [isPageStrategy] a query returns the first [pageSize] items, else all of them. */
    fun isPageStrategy(isPageStrategy: Boolean, pageSize: Int): PictureSelectionQueryModel {
        pageStrategy = isPageStrategy
        this.pageSize = pageSize
        return this
    }

    /** Reads the images or videos, newest first, off the main thread; [call] gets them on it. */
    @Suppress("DEPRECATION")
    fun obtainMediaData(call: OnQueryDataSourceListener<LocalMedia>) {
        val uri = if (selectMimeType == SelectMimeType.ofVideo()) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val limit = if (pageStrategy) pageSize else Int.MAX_VALUE
        thread {
            val result = ArrayList<LocalMedia>()
            selector.context.contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA), null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                while (result.size < limit && cursor.moveToNext()) {
                    // from Android 10 on, a media path is its content URI; the file path before
                    val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentUris.withAppendedId(uri, cursor.getLong(0)).toString()
                    } else cursor.getString(1)
                    if (!path.isNullOrEmpty()) result.add(LocalMedia(path))
                }
            }
            Handler(Looper.getMainLooper()).post { call.onComplete(result) }
        }
    }
}
