/*
 * Supplies a new InterstitialWrapper on every call, built from the WrapperManager's current
 * activity, with nothing cached.
 */
package com.belsadex.melonwrapper.wrapper

import com.belsadex.melonwrapper.wrapper.adtype.InterstitialWrapper

class InterstitialWrapperProvider(private val wrapperManager: WrapperManager) : () -> InterstitialWrapper{
    override fun invoke(): InterstitialWrapper {
        return InterstitialWrapper(wrapperManager.activity)
    }

}
