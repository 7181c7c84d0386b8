/*
 * Moshi adapter that converts ApkLinkResponse to and from a JSON object with the single string key
 * "configValue". fromJson skips unknown keys and rejects a value that is null or missing. toJson
 * writes that key and refuses a null object.
 */
package com.evbetia.pumpkintransfer.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;


/**
 * The type Apk link response json adapter
 */
public final class ApkLinkResponseJsonAdapter extends com.squareup.moshi.JsonAdapter {

    /**
     * A Moshi String adapter with no qualifiers, used both for reading and for writing.
     */
    public final JsonAdapter stringAdapter;

    /**
     * selectName returns the index in this list: 0 for "configValue" and -1 for any other key.
     */
    public final Options options = Options.of("configValue");

    /**
     * Instantiates a new Apk link response json adapter.
     *
     * @param moshi The moshi
     */
    public ApkLinkResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "configValue");
    }

    /**
     * From json
     *
     * @param reader The reader
     * @return The object
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String configValue = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown keys have their name and value skipped so the reader stays at the
                    // next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Object value = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null throws here, while a key that is absent is only caught
                    // after the loop.
                    if (value == null) {
                        throw Util.unexpectedNull("configValue", "configValue", reader);
                    }
                    configValue = (String) value;
                // Case 0 falls through into default, which only breaks.
                default:

                    break;
            }
        }
        reader.endObject();
        // No "configValue" key at all ends here; if the key repeats, the last value wins.
        if (configValue == null) {
            throw Util.missingProperty("configValue", "configValue", reader);
        }
        return new ApkLinkResponse(configValue);
    }

    /**
     * To json
     *
     * @param writer The writer
     * @param value  The value
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        ApkLinkResponse value_ = (ApkLinkResponse) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is rejected; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("configValue");
            this.stringAdapter.toJson(writer, value_.configValue);
            writer.endObject();
        }
    }

    /**
     * To string
     *
     * @return The string
     */
    @Override
    public final String toString() {
        // The builder capacity, 37, equals the length of "GeneratedJsonAdapter(ApkLinkResponse)":
        // 21 + 15 + 1.
        String result = new StringBuilder(37).append("GeneratedJsonAdapter(").append("ApkLinkResponse").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
