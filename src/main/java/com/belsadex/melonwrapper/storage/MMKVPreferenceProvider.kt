package com.belsadex.melonwrapper.storage

/**
 * Each call builds a new MMKVPreference; no instance is cached here.
 */
object MMKVPreferenceProvider : () -> MMKVPreference {
    override fun invoke(): MMKVPreference {
       return MMKVPreference()

    }

}
