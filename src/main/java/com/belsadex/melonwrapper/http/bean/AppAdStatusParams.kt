/*
 * Moshi-serialized value with three required strings and a configKey that defaults to "ad_switch".
 */
package com.belsadex.melonwrapper.http.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppAdStatusParams(
    val channelCode :String,
    val packageName:String,
    val appVersion:String,
    val configKey:String = "ad_switch"
)
