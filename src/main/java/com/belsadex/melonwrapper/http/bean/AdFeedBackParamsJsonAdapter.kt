/*
 * Reads and writes AdFeedBackParams as a Moshi JSON object of four strings. names fixes the key
 * order, and that order must match both the constructor arguments in fromJson and the list in
 * toJson. fromJson fills one slot per key and fails on a null value or a missing key. All four
 * values go through the single stringAdapter.
 */
package com.belsadex.melonwrapper.http.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdFeedBackParamsJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeedBackParams>() {
    private val names = arrayOf("packageName", "appName", "androidId", "status")

    /**
     * selectName returns the index of the matched key in names, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appPackageName")

    override fun toString(): String = "GeneratedJsonAdapter(AdFeedBackParams)"

    override fun fromJson(reader: JsonReader): AdFeedBackParams {
        val values = arrayOfNulls<String>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null throws
            // unexpectedNull naming that key.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(names[index], names[index], reader)
            }
        }
        reader.endObject()
        // Only the first missing key is reported. With appName and status both absent, for
        // example, the error names appName.
        val missing = values.indexOfFirst { it == null }
        if (missing >= 0) throw Util.missingProperty(names[missing], names[missing], reader)
        return AdFeedBackParams(values[0]!!, values[1]!!, values[2]!!, values[3]!!)
    }

    override fun toJson(writer: JsonWriter, value_: AdFeedBackParams?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in names order, giving
        // {"packageName":…,"appName":…,"androidId":…,"status":…}.
        listOf(value_.appPackageName, value_.appName, value_.androidId, value_.status).forEachIndexed { i, v ->
            writer.name(names[i])
            stringAdapter.toJson(writer, v)
        }
        writer.endObject()
    }
}
