/*
 * Supplies a new AdConfigRepository on every invoke, as a private no-argument function object.
 */
package com.belsadex.melonwrapper.wrapper.adtype

import com.belsadex.melonwrapper.http.repository.AdConfigRepository

private object RewardReportRepositoryProvider : () -> AdConfigRepository {

    override fun invoke(): AdConfigRepository = AdConfigRepository()
}
