/*
 * Converts between JSON objects and InitAppParams values with Moshi's streaming reader and writer.
 * fromJson makes one pass over the object's members and matches each name against a fixed table of
 * seven keys. Every matched value is read through a single String adapter, and the result is built
 * only once all seven keys have been seen. toJson writes the same seven keys back in table order
 * through that same adapter, which is taken from the Moshi instance passed to the constructor.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;


/**
 * Hand-written counterpart of a Moshi codegen adapter; one instance can be reused for any number
 * of reads and writes because its only state is the key table and the string adapter.
 */
public final class InitAppParamsJsonAdapter extends JsonAdapter<InitAppParams> {
    /**
     * Key table for selectName: a key's position here is its case number in fromJson's switch, so
     * reordering or inserting keys means renumbering those cases to match.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channelCode", "packageName", "appVersion", "deviceManufacturer",
            "deviceModel", "deviceVersion", "oaid");
    /**
     * One adapter serves all seven fields because each is a plain String; it is looked up once per
     * adapter instance, not once per call.
     */
    public final JsonAdapter<String> stringAdapter;

    public InitAppParamsJsonAdapter(Moshi moshi) {
        // The empty annotation set asks Moshi for the unqualified String adapter.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "channelCode");
    }

    /**
     * Each local starts as null, meaning "not seen yet". A JSON null is rejected at once by
     * unexpectedNull, so a null left after the loop can only mean the key was absent. A key that
     * appears twice keeps its last value, because each case simply overwrites the local.
     */
    @Override
    public final InitAppParams fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String channelCode = null;
        String packageName = null;
        String appVersion = null;
        String deviceManufacturer = null;
        String deviceModel = null;
        String deviceVersion = null;
        String oaid = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // -1 means the name matched no key in the table, so the name and its whole value,
                // nested objects included, are skipped and unknown fields do not stop parsing.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    channelCode = this.stringAdapter.fromJson(jsonReader);
                    if (channelCode == null) {
                        throw Util.unexpectedNull("channelCode", "channelCode", jsonReader);
                    }
                    break;
                case 1:
                    packageName = this.stringAdapter.fromJson(jsonReader);
                    if (packageName == null) {
                        throw Util.unexpectedNull("packageName", "packageName", jsonReader);
                    }
                    break;
                case 2:
                    appVersion = this.stringAdapter.fromJson(jsonReader);
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "appVersion", jsonReader);
                    }
                    break;
                case 3:
                    deviceManufacturer = this.stringAdapter.fromJson(jsonReader);
                    if (deviceManufacturer == null) {
                        throw Util.unexpectedNull("deviceManufacturer", "deviceManufacturer", jsonReader);
                    }
                    break;
                case 4:
                    deviceModel = this.stringAdapter.fromJson(jsonReader);
                    if (deviceModel == null) {
                        throw Util.unexpectedNull("deviceModel", "deviceModel", jsonReader);
                    }
                    break;
                case 5:
                    deviceVersion = this.stringAdapter.fromJson(jsonReader);
                    if (deviceVersion == null) {
                        throw Util.unexpectedNull("deviceVersion", "deviceVersion", jsonReader);
                    }
                    break;
                case 6:
                    oaid = this.stringAdapter.fromJson(jsonReader);
                    if (oaid == null) {
                        throw Util.unexpectedNull("oaid", "oaid", jsonReader);
                    }
                    break;
                default:
                    break;
            }
        }
        // endObject must run before the presence checks so that the reader has consumed the
        // closing brace when the object is valid.
        jsonReader.endObject();
        // The checks run in table order and stop at the first gap, so a body that lacks both
        // packageName and oaid reports only packageName.
        if (channelCode == null) {
            throw Util.missingProperty("channelCode", "channelCode", jsonReader);
        } else if (packageName == null) {
            throw Util.missingProperty("packageName", "packageName", jsonReader);
        } else if (appVersion == null) {
            throw Util.missingProperty("appVersion", "appVersion", jsonReader);
        } else if (deviceManufacturer == null) {
            throw Util.missingProperty("deviceManufacturer", "deviceManufacturer", jsonReader);
        } else if (deviceModel == null) {
            throw Util.missingProperty("deviceModel", "deviceModel", jsonReader);
        } else if (deviceVersion == null) {
            throw Util.missingProperty("deviceVersion", "deviceVersion", jsonReader);
        } else if (oaid != null) {
            return new InitAppParams(channelCode, packageName, appVersion, deviceManufacturer, deviceModel, deviceVersion, oaid);
        } else {
            throw Util.missingProperty("oaid", "oaid", jsonReader);
        }
    }

    /**
     * Writes all seven keys unconditionally, in table order. A null argument throws rather than
     * writing JSON null; wrapping this adapter with nullSafe() handles null values.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, InitAppParams initAppParams) throws IOException {
        if (initAppParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("channelCode");
            this.stringAdapter.toJson(jsonWriter, initAppParams.channelCode);
            jsonWriter.name("packageName");
            this.stringAdapter.toJson(jsonWriter, initAppParams.packageName);
            jsonWriter.name("appVersion");
            this.stringAdapter.toJson(jsonWriter, initAppParams.appVersion);
            jsonWriter.name("deviceManufacturer");
            this.stringAdapter.toJson(jsonWriter, initAppParams.deviceManufacturer);
            jsonWriter.name("deviceModel");
            this.stringAdapter.toJson(jsonWriter, initAppParams.deviceModel);
            jsonWriter.name("deviceVersion");
            this.stringAdapter.toJson(jsonWriter, initAppParams.deviceVersion);
            jsonWriter.name("oaid");
            this.stringAdapter.toJson(jsonWriter, initAppParams.oaid);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * The capacity of 35 is exactly the label's length: 21 characters for "GeneratedJsonAdapter(",
     * 13 for the type name and 1 for ")".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(InitAppParams)");
        String description = sb.toString();
        return description;
    }
}
