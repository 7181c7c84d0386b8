package api

import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import com.belsadex.melonwrapper.http.bean.InitAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppResult
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.bean.ResponseBaseData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad wrapper's backend calls. No path is in the code; these are the replacement server's
 * (stubs/backend/BackendServer.kt).
 */
interface AdApi {
    /** App launch: the device's role, isMonitor "1" or "0". */
    @POST("api/app/launch")
    suspend fun launchApp(@Body params: LaunchAppParams): ResponseBaseData<LaunchAppResult?>

    /** Ad funnel status report. */
    @POST("api/app/adFeedback")
    suspend fun sendAdFeedback(@Body params: AdFeedBackParams): ResponseBaseData<Any?>

    /** The ad switch of the channel and package: true means ads on. */
    @POST("api/app/adSwitch")
    suspend fun getAdSwitch(@Body params: AppAdStatusParams): ResponseBaseData<Boolean?>

    /** Ad init for the device: same answer as [launchApp]. */
    @POST("api/app/adInit")
    suspend fun initAd(@Body params: InitAppParams): ResponseBaseData<LaunchAppResult?>

    /** eCPM report of one ad shown. */
    @POST("api/app/reportCpm")
    suspend fun reportCpm(@Body params: ReportAdCpmParams): ResponseBaseData<Any?>
}
