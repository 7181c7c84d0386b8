/*
 * File-private function object that builds a new PermissionPreference on each invocation.
 */
package com.evbetia.pumpkintransfer.storage

private object PermissionPreferenceInstance: () -> PermissionPreference {
    override fun invoke() = PermissionPreference()
}
