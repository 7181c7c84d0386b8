package model

import android.graphics.drawable.Drawable

/** An installed app as a list row: its [icon], label [name], APK [path] and formatted [size]. */
data class ApkFileInfo(val icon: Drawable?, val name: String, val path: String, val size: String)
