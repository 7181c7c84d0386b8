/*
 * Declares the app's backend calls as Retrofit suspend functions; each one posts its params as a
 * JSON body and returns a ResponseBaseData.
 */
package api

import com.belsadex.melonwrapper.http.bean.ResponseBaseData
import com.evbetia.pumpkintransfer.bean.ApkLinkResponse
import com.evbetia.pumpkintransfer.bean.ApkParams
import com.evbetia.pumpkintransfer.bean.FeedBackParams
import retrofit2.http.Body
import retrofit2.http.POST

/** The app's backend calls; paths are the replacement server's (stubs/backend/BackendServer.kt). */
interface MelonApi {
    /** The download link of this app for the QR code, in data.configValue. */
    @POST("api/app/apkLink")
    suspend fun getApkLink(@Body params: ApkParams): ResponseBaseData<ApkLinkResponse>

    /**
     * Sends feedback; the response data has no fixed type.
     */
    @POST("api/app/feedback")
    suspend fun submitFeedBack(@Body params: FeedBackParams): ResponseBaseData<Any?>
}
