/*
 * Wraps each ad and app-launch API call in a cold Flow that makes its request only when collected,
 * with flowOn(Dispatchers.IO) running the request, logging and error handling off the collector's
 * thread. The first three methods emit ResponseBaseData, passing a 200 response through unchanged
 * and rebuilding any other outcome with null data. The last two emit ResultSuccess or ResultError
 * instead. All five share one lazily created AdApi service, and request failures are emitted as
 * values.
 */
package com.belsadex.melonwrapper.http.repository

import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import com.belsadex.melonwrapper.http.bean.InitAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppParams
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.bean.ResponseBaseData
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import api.AdApi
import api.ApiClient
import result.ResultError
import result.ResultSuccess

class AdConfigRepository {

    /**
     * Built on first access, which happens inside a flow body and so on the IO dispatcher; each
     * repository instance builds its own service.
     */
    private val configApi: AdApi by lazy { ApiClient.retrofit.build().create(AdApi::class.java) }

    fun checkSwitchStatus(params: AppAdStatusParams)=flow {
        Logger.log("ToolAd检查广告开关${params.configKey}")
        try {
            val response = configApi.getAdSwitch(params)
            // Only code 200 passes the response through. For example, code 500 with msg "busy"
            // reaches the collector as ResponseBaseData(500, "busy", null), so callers must check
            // code before reading data.
            if (response.code == 200) {
                Logger.s("ToolAd检查广告开关${params.configKey}:${response.data}")
                emit(response)
            } else {
                emit(ResponseBaseData(response.code,response.msg,null))
                Logger.s("ToolAd检查广告开关${params.configKey}:${response.msg}")
            }
        } catch (e: Exception) {
            Logger.s("ToolAd检查广告开关${params.configKey}:${e.message}")
            // Code -1 marks a thrown request rather than a server reply; a null message becomes
            // the text "null" through toString.
            emit(ResponseBaseData(-1,e.message.toString(),null))
        }
    }.catch {
        // Only this catch block reads params, so the switch check's failure path can see the
        // request.
        emit(ResponseBaseData(-1,it.message.toString(),null))
        Logger.s("ToolAd检查广告开关${params.configKey}:${it.message}")
    }.flowOn(Dispatchers.IO)

    fun launchAdInit(params: InitAppParams)=flow {
        Logger.log("ToolAd广告初始化调用");
        try {
            val response = configApi.initAd(params)
            if (response.code == 200) {
                Logger.s("ToolAd广告初始化调用:${response.data}")
                emit(response)
            } else {
                emit(ResponseBaseData(response.code,response.msg,null))
                Logger.s("ToolAd广告初始化调用:${response.msg}")
            }
        } catch (e: Exception) {
            Logger.s("ToolAd广告初始化调用:${e.message}")
            emit(ResponseBaseData(-1,e.message.toString(),null))
        }
    }.catch {
        // This outer catch covers throwables the inner try leaves out, such as Errors, and emits
        // them in the same -1 shape.
        emit(ResponseBaseData(-1,it.message.toString(),null))
        Logger.s("ToolAd广告初始化调用:${it.message}")
    }.flowOn(Dispatchers.IO)

    fun launchAppInit(params: LaunchAppParams)=flow {
        Logger.log("ToolAdApp启动用户初始化调用");
        try {
            val response = configApi.launchApp(params)
            if (response.code == 200) {
                Logger.s("ToolAdApp启动用户初始化调用:${response.data}")
                emit(response)
            } else {
                emit(ResponseBaseData(response.code,response.msg,null))
                Logger.s("ToolAdApp启动用户初始化调用:${response.msg}")
            }
        } catch (e: Exception) {
            Logger.s("ToolAdApp启动初始用户化调用:${e.message}")
            emit(ResponseBaseData(-1,e.message.toString(),null))
        }
    }.catch {
        emit(ResponseBaseData(-1,it.message.toString(),null))
        Logger.s("ToolAdApp启动用户初始化调用:${it.message}")
    }.flowOn(Dispatchers.IO)

    /**
     * Wraps the outcome in ResultSuccess or ResultError; a non-200 code becomes an Exception that
     * carries the server msg.
     */
    fun reportAdCpm(params: ReportAdCpmParams) = flow {
        Logger.log("ToolAdCpmReport:" + params);
        try {
            val response = configApi.reportCpm(params)
            if (response.code == 200) {
                emit(ResultSuccess(response))
            } else {
                emit(ResultError(Exception(response.msg)))
            }
        } catch (e: Exception) {
            emit(ResultError(e))
        }
    }.catch {
        // Only the message survives here, because the original throwable's type is replaced by a
        // plain Exception.
        emit(ResultError(Exception(it.message)))
    }.flowOn(Dispatchers.IO)

    /**
     * Follows the same request-and-wrap pattern as reportAdCpm but logs nothing, so feedback
     * failures leave no log entry.
     */
    fun submitFeedBack(param: AdFeedBackParams) = flow {
        try {
            val response = configApi.sendAdFeedback(param)
            if (response.code == 200) {
                emit(ResultSuccess(response))
            } else {
                emit(ResultError(Exception(response.msg)))
            }
        } catch (e: Exception) {
            emit(ResultError(e))
        }
    }.catch {
        emit(ResultError(Exception(it.message)))
    }.flowOn(Dispatchers.IO)
}
