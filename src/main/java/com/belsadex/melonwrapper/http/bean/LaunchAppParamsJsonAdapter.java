/*
 * Converts between JSON objects and LaunchAppParams values, following the same pattern as the
 * other adapters in this package. fromJson scans the object once and maps each key to a slot
 * through a seven-entry name table. Unknown keys are discarded, and any known key whose value is
 * JSON null fails at once. After the closing brace, the first absent key in table order is
 * reported, or the object is constructed if all seven keys are present. toJson emits the seven
 * fields in the same order through the shared String adapter.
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
 * The fully qualified target type refers to the LaunchAppParams class in this same package.
 */
public final class LaunchAppParamsJsonAdapter extends JsonAdapter<com.belsadex.melonwrapper.http.bean.LaunchAppParams> {
    /**
     * Table index equals switch case: channelCode is 0 and oaid is 6. Changing this list without
     * updating fromJson's cases would store values in the wrong fields.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channelCode", "packageName", "appVersion", "deviceManufacturer",
            "deviceModel", "deviceVersion", "oaid");
    /**
     * A single String adapter is used for every field, since each field of LaunchAppParams is a
     * String.
     */
    public final JsonAdapter<String> stringAdapter;

    public LaunchAppParamsJsonAdapter(Moshi moshi) {
        // The last argument is the field name Moshi receives with this lookup. Because one adapter
        // covers all seven fields, it carries the first field's name.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "channelCode");
    }

    /**
     * Uses null locals as "absent" markers. This works only because every case rejects a JSON null
     * right away, so a null after the loop always means the key never appeared. Repeated keys
     * overwrite, so the last occurrence wins.
     */
    @Override
    public final com.belsadex.melonwrapper.http.bean.LaunchAppParams fromJson(JsonReader jsonReader) throws IOException {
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
                // An unmatched name needs both the name and the value skipped; skipping only the
                // name would leave the value to be read as the next member's name.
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
        // Consumes the closing brace before the required-field checks, so those checks run only on
        // a syntactically complete object.
        jsonReader.endObject();
        // The first missing key in table order wins. For example, a body holding only channelCode
        // and oaid reports packageName.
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
            return new com.belsadex.melonwrapper.http.bean.LaunchAppParams(channelCode, packageName, appVersion, deviceManufacturer, deviceModel, deviceVersion, oaid);
        } else {
            throw Util.missingProperty("oaid", "oaid", jsonReader);
        }
    }

    /**
     * A null value throws NullPointerException instead of producing JSON null. Each non-null
     * instance is written as one object containing all seven keys.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, com.belsadex.melonwrapper.http.bean.LaunchAppParams launchAppParams) throws IOException {
        if (launchAppParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("channelCode");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.channelCode);
            jsonWriter.name("packageName");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.packageName);
            jsonWriter.name("appVersion");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.appVersion);
            jsonWriter.name("deviceManufacturer");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.deviceManufacturer);
            jsonWriter.name("deviceModel");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.deviceModel);
            jsonWriter.name("deviceVersion");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.deviceVersion);
            jsonWriter.name("oaid");
            this.stringAdapter.toJson(jsonWriter, launchAppParams.oaid);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 37 = 21 for "GeneratedJsonAdapter(" + 15 for "LaunchAppParams" + 1 for ")", so the
        // builder never has to grow.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(LaunchAppParams)");
        String description = sb.toString();
        return description;
    }
}
