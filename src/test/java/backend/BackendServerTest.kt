package backend

import api.AdApi
import api.ApiClient
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A real Retrofit round trip from AdApi.c through ApiClient to the replacement backend. */
class BackendServerTest {
    @Test
    fun adSwitchPerChannel(): Unit = runBlocking {
        System.setProperty("melon.api.base", "http://127.0.0.1:${BackendServer.start(0)}/")
        try {
            BackendServer.adSwitch["huawei/${BackendServer.PACKAGE}"] = false
            val api = ApiClient.retrofit.build().create(AdApi::class.java)
            val on = api.c(AppAdStatusParams("oppo", BackendServer.PACKAGE, "1.0.0"))
            assertEquals(200, on.code)
            assertEquals(true, on.data)
            assertEquals(false, api.c(AppAdStatusParams("huawei", BackendServer.PACKAGE, "1.0.0")).data)
        } finally {
            BackendServer.stop()
            System.clearProperty("melon.api.base")
        }
    }
}
