/*
 * Wraps the MMKV instance for the id given at construction. The public mmkv field lets callers
 * make any other MMKV call directly.
 */
package store

import com.tencent.mmkv.MMKV

/**
 * A preference file: one MMKV store per [mmapId].
 */
open class SettingsStore(mmapId: String) {
    @JvmField
    val mmkv: MMKV = MMKV.mmkvWithID(mmapId)

    /** The int under [key]; [defaultValue] when none is stored (a null default reads as 0). */
    fun get(key: String, defaultValue: Int?): Int? = mmkv.decodeInt(key, defaultValue ?: 0)

    /** Value first, key second, as the callers write it. */
    fun putInt(value: Int, key: String) {
        // Stored with MMKV's int encoding, so get reads it back.
        mmkv.encode(key, value)
    }
}
