/*
 * Supplies a new FeedWrapper on every call, built from the WrapperManager's current activity.
 */
package com.belsadex.melonwrapper.wrapper

import com.belsadex.melonwrapper.wrapper.adtype.FeedWrapper

class FeedWrapperProvider(private val wrapperManager: WrapperManager) : () -> FeedWrapper {
    override fun invoke(): FeedWrapper {
        return FeedWrapper(wrapperManager.activity)
    }
}
