/*
 * Points the app's Retrofit base URL at a BackendServer, through the melon.api.base system
 * property. The server starts on a free port before each test and stops after it. The tests call
 * the repositories and read the first emission of each returned Flow. The server's maps (adSwitch,
 * monitored, cpmReports, apkLinks) let a test set the answers and check what was received.
 */
package com.belsadex.melonwrapper.http.repository

import backend.BackendServer
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import com.belsadex.melonwrapper.http.bean.LaunchAppParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.evbetia.pumpkintransfer.bean.ApkLinkResponse
import com.evbetia.pumpkintransfer.bean.ApkParams
import com.evbetia.pumpkintransfer.net.repository.MelonRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import result.ResultError
import result.ResultSuccess

/** The repositories against the backend replacement, through Retrofit as the app builds it. */
class RepositoriesTest {
    private val pkg = BackendServer.PACKAGE

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port, and start returns the port it got.
        System.setProperty("melon.api.base", "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty("melon.api.base")
    }

    @Test
    fun adSwitchFollowsTheBackendAndFailsSoftWhenItIsDown() = runBlocking {
        // Only the second channel's switch is off, so the first channel still reads true.
        BackendServer.adSwitch["huawei/$pkg"] = false
        val repository = AdConfigRepository()
        val on = repository.checkSwitchStatus(AppAdStatusParams("oppo", pkg, "1.0.0")).first()
        assertEquals(200 to true, on.code to on.data)
        assertEquals(false, repository.checkSwitchStatus(AppAdStatusParams("huawei", pkg, "1.0.0")).first().data)
        BackendServer.stop()
        // With the server stopped, the repository still emits, with code -1 instead of throwing.
        val down = AdConfigRepository().checkSwitchStatus(AppAdStatusParams("oppo", pkg, "1.0.0")).first()
        assertEquals(-1, down.code)
    }

    @Test
    fun launchTellsMonitoredDevicesAndReportsAreRecorded() = runBlocking {
        BackendServer.monitored += "watched-model"
        val repository = AdConfigRepository()
        val launch = repository.launchAppInit(LaunchAppParams("oppo", pkg, "1.0.0", "maker", "watched-model", "15", "id")).first()
        // A model listed in monitored comes back with isMonitor set to "1".
        assertEquals("1", launch.data!!.isMonitor)
        val report = repository.reportAdCpm(ReportAdCpmParams("oppo", pkg, "id", "maker", "m", "pangle", 3, 120, 450)).first()
        assertTrue(report is ResultSuccess)
        // The last argument, 450, arrives at the server as totalCpm, which the JSON parses as a
        // double.
        assertEquals(450.0, BackendServer.cpmReports.last()["totalCpm"])
    }

    @Test
    fun apkLinkIsTheConfiguredOneAndAnUnknownAppIsAnError() = runBlocking {
        val found = MelonRepository().getApkLink(ApkParams("oppo", pkg)).first() as ResultSuccess
        val link = (found.value as com.belsadex.melonwrapper.http.bean.ResponseBaseData<*>).data as ApkLinkResponse
        assertEquals(BackendServer.apkLinks["oppo/$pkg"], link.configValue)
        // No link is configured for the other channel, so the result is a ResultError.
        assertTrue(MelonRepository().getApkLink(ApkParams("vivo", pkg)).first() is ResultError)
    }
}
