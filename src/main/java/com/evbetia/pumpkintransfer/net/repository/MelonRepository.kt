package com.evbetia.pumpkintransfer.net.repository

import api.ApiClient
import api.MelonApi
import com.evbetia.pumpkintransfer.bean.ApkParams
import com.evbetia.pumpkintransfer.bean.FeedBackParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import result.ResultError
import result.ResultSuccess

/**
 * description 网络请求统一管理
 *
 * The Retrofit service is built on the first request, not when the repository is created.
 */
private val melonApi by lazy {
    ApiClient.retrofit.build().create(MelonApi::class.java)
}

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
}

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
}
