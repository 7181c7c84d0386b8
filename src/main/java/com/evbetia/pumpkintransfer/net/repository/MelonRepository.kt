package com.evbetia.pumpkintransfer.net.repository

import api.ApiClient
import api.MelonApi
import com.evbetia.pumpkintransfer.bean.ApkParams
import com.evbetia.pumpkintransfer.bean.FeedBackParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ResultError
import result.ResultSuccess

/**
 * description 网络请求统一管理
 *
 * Both calls share one shape: a request block bound to this repository and its params feeds a
 * flow, which is then run through a matching transform step.
 */
class MelonRepository {

    /**
     * The Retrofit service is built on the first request, not when the repository is created.
     */
    private val melonApi by lazy {
        ApiClient.retrofit.build().create(MelonApi::class.java)
    }

    /**
     * Every call builds a new flow, so two calls never share a result. The chain goes to
     * flowOn with Dispatchers.IO, the same as submitFeedBack.
     */
    fun getApkLink(params: ApkParams) = flow {
        try {
            val response = melonApi.getApkLink(params)
            // Any code other than 200 becomes a ResultError carrying response.msg.
            if (response.code == 200) emit(ResultSuccess(response)) else emit(
                ResultError(
                    Exception(response.msg)
                )
            )
        } catch (e: Exception) {
            emit(ResultError(e))
        }
    }.catch {
        // This handles throwables the try block does not catch, such as Errors. Only the message
        // is kept.
        emit(ResultError(Exception(it.message)))
    }.flowOn(Dispatchers.IO)

    fun submitFeedBack(param: FeedBackParams) = flow {
        try {
            val response = melonApi.submitFeedBack(param)
            if (response.code == 200) emit(ResultSuccess(response)) else emit(
                ResultError(
                    Exception(response.msg)
                )
            )
        } catch (e: Exception) {
            emit(ResultError(e))
        }
    }.catch {
        emit(ResultError(Exception(it.message)))
    }.flowOn(Dispatchers.IO)

}
