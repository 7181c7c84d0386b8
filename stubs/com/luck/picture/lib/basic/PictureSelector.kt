// Stands in for PictureSelector v3 (io.github.lucksiege:pictureselector): its resources do not
// package with aapt 1 (its ConstraintLayout redefines android:translationX; ps_fragment_preview.xml
// names an id before declaring it). Only the media query the app makes, done on the real MediaStore.
package com.luck.picture.lib.basic

import android.content.Context

class PictureSelector private constructor(val context: Context) {

    /** A query of the media of [selectMimeType] (SelectMimeType), without opening the picker. */
    fun dataSource(selectMimeType: Int) = PictureSelectionQueryModel(this, selectMimeType)

    companion object {
        @JvmStatic
        fun create(context: Context) = PictureSelector(context)
    }
}
