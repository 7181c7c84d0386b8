/*
 * Supplies a fresh RewardWrapper on every invocation, built from the WrapperManager's current
 * activity, with nothing cached.
 */
package com.belsadex.melonwrapper.wrapper

import com.belsadex.melonwrapper.wrapper.adtype.RewardWrapper

class RewardWrapperProvider(private val wrapperManager: WrapperManager) : () -> RewardWrapper{
    override fun invoke(): RewardWrapper {
        return RewardWrapper(wrapperManager.activity)
    }

}
