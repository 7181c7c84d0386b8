// Stands in for PictureSelector v3 (io.github.lucksiege:pictureselector): its resources do not
// package with aapt 1 (its ConstraintLayout redefines android:translationX; ps_fragment_preview.xml
// names an id before declaring it). Only the media query the app makes, done on the real MediaStore.
package com.luck.picture.lib.entity

/** One image or video; [path] is its content URI (its file path before Android 10). */
class LocalMedia(var path: String)
