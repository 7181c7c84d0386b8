package com.belsadex.melonwrapper.http.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A funnel status of the ads ("冷开屏请求", …) for the user that the stored id names.
 */
@JsonClass(generateAdapter = true)
data class AdFeedBackParams(
    @Json(name = "packageName") val appPackageName: String,
    @Json(name = "appName") val appName: String,
    @Json(name = "androidId") val androidId: String,
    @Json(name = "status") val status: String
)
