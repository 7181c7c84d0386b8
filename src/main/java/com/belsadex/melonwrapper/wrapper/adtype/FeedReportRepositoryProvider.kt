/*
 * Supplies a freshly constructed AdConfigRepository on every invocation, so no repository instance
 * is shared between callers.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import com.belsadex.melonwrapper.http.repository.AdConfigRepository

object FeedReportRepositoryProvider : () -> AdConfigRepository {
    override fun invoke(): AdConfigRepository {
        return AdConfigRepository()
    }

}
