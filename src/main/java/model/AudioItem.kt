package model

/** An audio file as a list row: display [name], file [path] and formatted [size]. */
data class AudioItem(val name: String, val path: String, val size: String)
