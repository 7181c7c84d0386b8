/*
 * File-private factory whose invoke constructs a fresh SettingPreference every call.
 */
package com.evbetia.pumpkintransfer.storage

private object SettingPreferenceInstance: () -> SettingPreference {
    override fun invoke() = SettingPreference()
}
