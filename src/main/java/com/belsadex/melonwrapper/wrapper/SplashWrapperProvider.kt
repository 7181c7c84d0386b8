/*
 * Supplies a new SplashWrapper on every call, built around the WrapperManager's current activity,
 * with nothing cached.
 */
package com.belsadex.melonwrapper.wrapper

import com.belsadex.melonwrapper.wrapper.adtype.SplashWrapper

class SplashWrapperProvider(private val wrapperManager: WrapperManager) : () -> SplashWrapper {
    override fun invoke(): SplashWrapper {
        return SplashWrapper(wrapperManager.activity)

    }

}
