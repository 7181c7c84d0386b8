/*
 * Converts AppAdStatusParams to and from JSON objects through Moshi. fromJson matches each key
 * against a fixed options list and keeps the value in a local. It then builds the object by one of
 * two paths, depending on whether configKey appeared. toJson writes all four fields in a fixed
 * order. The only state kept between calls is the cached reflective constructor, used when
 * configKey is absent.
 */
package com.belsadex.melonwrapper.http.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AppAdStatusParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppAdStatusParams>() {
    /**
     * The index order here must match the cases in fromJson: 0 channelCode, 1 packageName, 2
     * appVersion, 3 configKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelCode", "packageName", "appVersion", "configKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "channelCode")

    @Volatile
    private var constructorRef: Constructor<AppAdStatusParams>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AppAdStatusParams").append(')')
    }

    override fun fromJson(reader: JsonReader): AppAdStatusParams {
        // bit 3 is cleared once configKey has been read
        var mask0 = -1
        var channelCode: String? = null
        var packageName: String? = null
        var appVersion: String? = null
        var configKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other name. A
            // repeated key overwrites the earlier value, and a JSON null for any field throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channelCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channelCode", "channelCode", reader)
                1 -> packageName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("packageName", "packageName", reader)
                2 -> appVersion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appVersion", "appVersion", reader)
                3 -> {
                    configKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("configKey", "configKey", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 (value 8) cleared is -9, so this path runs only when configKey was read.
        // All four values are then passed directly, and configKey!! cannot fail.
        if (mask0 == -9) {
            return AppAdStatusParams(
                channelCode = channelCode ?: throw Util.missingProperty("channelCode", "channelCode",
                    reader),
                packageName = packageName ?: throw Util.missingProperty("packageName", "packageName",
                    reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                configKey = configKey!!
            )
        } else {
            // Without configKey the mask stays -1. Kotlin's synthetic defaults constructor, given
            // that mask with bit 3 set, uses the "ad_switch" default for the fourth argument and
            // ignores the null passed for it.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AppAdStatusParams> =
                this.constructorRef ?:
                AppAdStatusParams::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The trailing null fills the default-constructor marker parameter. Missing required
            // fields still throw before the call.
            return localConstructor.newInstance(
                channelCode ?: throw Util.missingProperty("channelCode", "channelCode", reader),
                packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
                appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                configKey,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppAdStatusParams?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelCode")
        stringAdapter.toJson(writer, value_.channelCode)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("configKey")
        stringAdapter.toJson(writer, value_.configKey)
        writer.endObject()
    }
}
