/*
 * A private function object whose invoke does nothing when called.
 */
package com.belsadex.melonwrapper.wrapper.adtype

private object RewardLoadRewardCallback : () -> Unit {

    // no-op
    override fun invoke() {
    }
}
