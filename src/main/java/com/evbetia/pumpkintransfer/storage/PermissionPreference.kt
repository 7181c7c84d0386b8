package com.evbetia.pumpkintransfer.storage

import store.SettingsStore

/**
 * Holds one value per permission, keyed by the Android permission string, in the store named
 * "permission".
 */
class PermissionPreference : SettingsStore("permission") {

    /**
     * A key that was never set reads as 0.
     */
    fun getReadMediaImagesPermission(): Int = get("android.permission.READ_MEDIA_IMAGES", 0) ?: 0

    fun getWriteStoragePermission(): Int = get("android.permission.WRITE_EXTERNAL_STORAGE", 0) ?: 0

    /**
     * Writes under the same key that getWriteStoragePermission reads.
     */
    fun setWriteStoragePermission(state: Int) {
        putInt(state, "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    companion object {
        /** Lazy without locking: built on the first read. */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.NONE) { PermissionPreference() }
    }
}
