/*
 * Holds the channel code and package name sent to request the download link; configKey defaults
 * when omitted.
 */
package com.evbetia.pumpkintransfer.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApkParams(
    @Json(name = "channelCode") val channelCode: String,
    @Json(name = "packageName") val packageName: String,
    @Json(name = "configKey") val configKey: String = "app_download_url"
)
