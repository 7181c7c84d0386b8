package model

/** A document as a list row: [name], [path] (a file path or a content:// URI) and formatted [size]. */
data class FileCacheItem(val name: String, var path: String, val size: String)
