// Stands in for PictureSelector v3 (io.github.lucksiege:pictureselector): its resources do not
// package with aapt 1 (its ConstraintLayout redefines android:translationX; ps_fragment_preview.xml
// names an id before declaring it). Only the media query the app makes, done on the real MediaStore.
package com.luck.picture.lib.utils

import android.os.Build

object SdkVersionUtils {
    /** Android 13 or later. */
    @JvmStatic
    fun isTIRAMISU() = Build.VERSION.SDK_INT >= 33
}
