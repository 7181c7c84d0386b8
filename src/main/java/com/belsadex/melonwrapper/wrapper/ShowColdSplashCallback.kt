/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.belsadex.melonwrapper.wrapper

object ShowColdSplashCallback : () -> Unit {
    override fun invoke() {
    }
}
