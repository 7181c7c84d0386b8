package com.belsadex.melonwrapper.http.bean

import com.squareup.moshi.JsonClass

/**
 * The device and app sent when the ad side of the app starts; read and written by
 * InitAppParamsJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class InitAppParams(
    @JvmField val channelCode: String,
    @JvmField val packageName: String,
    @JvmField val appVersion: String,
    @JvmField val deviceManufacturer: String,
    @JvmField val deviceModel: String,
    @JvmField val deviceVersion: String,
    @JvmField val oaid: String
)
