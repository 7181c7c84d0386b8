package com.belsadex.melonwrapper.storage

/**
 * Each call builds a new AdRequestPreference; no instance is cached here.
 */
object MMKVPreferenceProvider : () -> AdRequestPreference {
    override fun invoke(): AdRequestPreference {
       return AdRequestPreference()

    }

}
