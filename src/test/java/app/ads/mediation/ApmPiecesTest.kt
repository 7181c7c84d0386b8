/*
 * Runs the APM monitoring code that TaskRunnable, MediationTask and MediationListenerAdapter carry
 * under different kind numbers, with recording objects in place of a network.
 * CrashUploader.uploads and HttpUploader.posts keep what would have been sent, and
 * ConnectivityChecker, DeviceIdProvider and PendingState expose their state for the assertions.
 * The state lives in singletons such as ApmContext.config and ApmMonitor.instance, so it is shared
 * across tests.
 */
package app.ads.mediation

import android.content.Context
import android.net.ConnectivityManager
import apm.ApmContext
import apm.ApmMonitor
import apm.PendingState
import app.ad.MediationTask
import app.ad.TaskRunnable
import connectivity.ConnectivityChecker
import core.AppGlobals
import core.DeviceIdProvider
import http.HttpUploader
import monitor.MonitorReporter
import net.CrashUploader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The APM (npth/APMPlus) pieces merged into the adapters' classes, as the APM runs them: no network here. */
@RunWith(RobolectricTestRunner::class)
class ApmPiecesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun crashUploadPreparesTheMonitorAndSendsTheCrashAsADirectUpload() {
        // The crash upload first prepares ApmMonitor, then posts the crash with upload_scene set
        // to "direct".
        TaskRunnable(4, null, JSONObject().put("crash", "stack")).run()
        assertTrue(ApmMonitor.instance.prepared)
        val (url, body) = CrashUploader.uploads.last()
        assertEquals("https://apmplus.volces.com/apm/collect/crash", url)
        assertEquals("direct", JSONObject(body).getString("upload_scene"))
    }

    @Test
    fun sessionUploadWithNoNetworkTellsTheReporterItFailed() {
        // The aid header is appended to the upload's query string, which is checked below.
        ApmContext.config.headers["aid"] = 4321
        val reporter = MonitorReporter()
        MediationTask(8, reporter).run()
        // With no network the upload fails, and the reporter is told false.
        assertEquals(false, reporter.lastResult)
        assertTrue(HttpUploader.posts.last().endsWith("&aid=4321"))
        // A null reporter must not throw.
        MediationTask(8, null).run()
    }

    @Test
    fun networkCheckFollowsTheActiveNetwork() {
        MediationTask(9, context).run()
        assertTrue(ConnectivityChecker.networkAvailable)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the check turns false. Availability is read from the active
        // network each time the task runs.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        MediationTask(9, context).run()
        assertFalse(ConnectivityChecker.networkAvailable)
    }

    @Test
    fun deviceIdFallsBackToTheStoredOneThenZero() {
        val provider = AppGlobals.deviceInfo.idProvider as DeviceIdProvider
        val ids = MediationListenerAdapter(context, 6)
        // A provider id of "0" with nothing stored falls back to "0". Once an id is stored under
        // device_id it beats "0", and a real provider id beats both.
        provider.deviceId = "0"
        assertEquals("0", ids.deviceId)
        context.getSharedPreferences("npth", 0).edit().putString("device_id", "stored").commit()
        assertEquals("stored", ids.deviceId)
        provider.deviceId = "dev-1"
        assertEquals("dev-1", ids.deviceId)
    }

    @Test
    fun pendingStateStartsOnce() {
        val trigger = MediationListenerAdapter(context, 0)
        val state = trigger.target as PendingState
        trigger.trigger()
        assertTrue(state.started)
        // A second trigger leaves the state started and does not fail.
        trigger.trigger()
        assertTrue(state.started)
    }
}
