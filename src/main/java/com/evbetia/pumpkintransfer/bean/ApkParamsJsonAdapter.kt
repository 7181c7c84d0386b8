/*
 * Converts ApkParams to and from JSON objects through Moshi, using the keys channelCode,
 * packageName and configKey. fromJson matches each key against a prebuilt options table, reads
 * every value with one shared String adapter and rejects explicit nulls. A bit mask records
 * whether configKey was present. If it was, the normal constructor is called; otherwise a
 * reflected Kotlin defaults constructor, cached across calls, fills in the declared default.
 * toJson always writes all three keys.
 */
package com.evbetia.pumpkintransfer.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.internal.Util as JsonAdapterUtil

public class ApkParamsJsonAdapter : JsonAdapter<ApkParams> {
    /**
     * Option indices 0, 1 and 2 match the branches in fromJson, so this key order must not change.
     */
    val options: JsonOptions

    val stringAdapter: JsonAdapter<String?>

    @Volatile
    var cachedConstructor: Constructor<ApkParams>? = null

    public constructor(moshi: Moshi) {
        this.options = JsonOptions.of("channelCode", "packageName", "configKey")
        // One nullable String adapter serves all three fields, and fromJson enforces non-null
        // itself.
        this.stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
                "channelCode")
    }

    /**
     * Capacity 31 is the exact length: 21 for the prefix, 9 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("ApkParams").append(')')
        }

    override fun fromJson(reader: JsonReader): ApkParams {
        var channelCode: String? = null
        var packageName: String? = null
        var configKey: String? = null
        // All bits set means every defaulted parameter is missing; reading configKey clears bit 2,
        // turning -1 into -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channelCode = this.stringAdapter.fromJson(reader)
                    if (channelCode == null) {
                        throw JsonAdapterUtil.unexpectedNull("channelCode", "channelCode",
                                reader)
                    }
                }
                1 -> {
                    packageName = this.stringAdapter.fromJson(reader)
                    if (packageName == null) {
                        throw JsonAdapterUtil.unexpectedNull("packageName", "packageName",
                                reader)
                    }
                }
                2 -> {
                    configKey = this.stringAdapter.fromJson(reader)
                    if (configKey == null) {
                        throw JsonAdapterUtil.unexpectedNull("configKey", "configKey",
                                reader)
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // -5 means configKey was read, so the plain constructor can be used and the cast below
        // cannot fail.
        if (mask0 == (1 shl 2).inv()) {
            return ApkParams(
                channelCode = channelCode ?: throw JsonAdapterUtil.missingProperty("channelCode", "channelCode", reader),
                packageName = packageName ?: throw JsonAdapterUtil.missingProperty("packageName", "packageName", reader),
                configKey = configKey as String
            )
        } else {
            // Otherwise the mask is still -1, and the synthetic constructor that takes the mask
            // and marker lets Kotlin apply the configKey default.
            val localConstructor: Constructor<ApkParams>? = this.cachedConstructor
            val constructor: Constructor<ApkParams> = localConstructor ?:
                    ApkParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            return constructor.newInstance(channelCode ?: throw JsonAdapterUtil.missingProperty("channelCode", "channelCode", reader),
                    packageName ?: throw JsonAdapterUtil.missingProperty("packageName", "packageName", reader),
                    configKey, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApkParams?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channelCode")
        this.stringAdapter.toJson(writer, value.channelCode)
        writer.name("packageName")
        this.stringAdapter.toJson(writer, value.packageName)
        writer.name("configKey")
        this.stringAdapter.toJson(writer, value.configKey)
        writer.endObject()
    }
}
