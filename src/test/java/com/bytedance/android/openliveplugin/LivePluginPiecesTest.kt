/*
 * Runs LiveInitRunnable twice against the Robolectric application and checks two effects: the host
 * init extra it writes into the given builder, and what the listener callback hears. The first run
 * leaves the stop-on-background flag off. The second turns it on and makes StandInAd loads fail,
 * then restores both globals and unregisters the callback in a finally block.
 */
package com.bytedance.android.openliveplugin

import com.bytedance.android.live.base.api.ILiveHostContextParam
import com.bytedance.android.live.base.api.ILiveInitCallback
import com.bytedance.sdk.openadsdk.StandInAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The live plugin's init runnable, run as LivePluginHelper runs it. */
@RunWith(RobolectricTestRunner::class)
class LivePluginPiecesTest {
    @Test
    fun initAddsTheAppLogExtraWhenAskedAndReportsTheResultToTheListener() {
        val heard = mutableListOf<String>()
        val callback = object : ILiveInitCallback {
            override fun onLiveInitFinish() { heard += "finished" }
            override fun onLiveInitFailed(msg: String) { heard += "failed" }
        }
        val app = RuntimeEnvironment.getApplication()
        val plain = ILiveHostContextParam.Builder()
        LiveInitRunnable(callback, plain, app, "app-1", false).run()
        assertEquals(emptyMap<String, String>(), plain.hostInitExtra)
        LivePluginHelper.stopAppLogOnEnterBackground = true
        StandInAd.failLoads = true
        val stopping = ILiveHostContextParam.Builder()
        try {
            LiveInitRunnable(callback, stopping, app, "app-1", false).run()
        } finally {
            LivePluginHelper.stopAppLogOnEnterBackground = false
            StandInAd.failLoads = false
            // LivePluginHelper.listeners is shared static state, so the callback is removed here
            // to keep it from hearing later tests, even when the run throws.
            LivePluginHelper.listeners.remove(callback)
        }
        assertEquals(mapOf("stop_applog_on_background" to "1"), stopping.hostInitExtra)
        // The callback appends to this list in arrival order, so the check fixes both the count
        // and the order: one finish followed by two failures.
        assertEquals(listOf("finished", "failed", "failed"), heard)
    }
}
