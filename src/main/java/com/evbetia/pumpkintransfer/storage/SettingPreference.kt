package com.evbetia.pumpkintransfer.storage

import store.SettingsStore

/**
 * Kept in the store named "SettingPreference", apart from the permission store.
 */
class SettingPreference : SettingsStore("SettingPreference") {

    fun isPrivacyAccepted(): Boolean = mmkv.decodeBool(PRIVACY_ACCEPTED, false)

    fun setPrivacyAccepted(accepted: Boolean) {
        mmkv.encode(PRIVACY_ACCEPTED, accepted)
    }

    companion object {
        private const val PRIVACY_ACCEPTED = "privacy_accepted"

        /** Lazy without locking: built on the first read. */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.NONE) { SettingPreference() }
    }
}
