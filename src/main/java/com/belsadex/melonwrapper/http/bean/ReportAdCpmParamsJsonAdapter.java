/*
 * Converts between JSON objects and ReportAdCpmParams values. fromJson scans the object once,
 * dispatches each key by its index in a nine-name table and reads the six strings through a String
 * adapter and the three metrics through an int adapter. Values are kept in nullable locals, boxed
 * for the ints, so that "absent" can be told apart from a real 0. Once the object closes, the
 * first absent key in table order is reported; otherwise the ints are unboxed and the result is
 * built. toJson mirrors this, boxing each int before handing it to the int adapter.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;


public final class ReportAdCpmParamsJsonAdapter extends JsonAdapter<com.belsadex.melonwrapper.http.bean.ReportAdCpmParams> {

    /**
     * Indices 0 to 5 are the strings and 6 to 8 are adType, cpm and totalCpm. fromJson's case
     * numbers depend on this exact order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channelCode", "packageName", "oaid", "deviceManufacturer",
            "deviceModel", "sdkName", "adType", "cpm", "totalCpm");

    public final JsonAdapter<String> stringAdapter;

    /**
     * Typed as Integer because JsonAdapter needs a reference type, even though it was requested
     * for the primitive int type.
     */
    public final JsonAdapter<Integer> intAdapter;

    public ReportAdCpmParamsJsonAdapter(Moshi moshi) {
        EmptySet emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "channelCode");
        // Integer.TYPE is int.class, so Moshi returns its primitive int adapter rather than the
        // one for the boxed Integer class.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "adType");
    }

    /**
     * Every local starts null to mean "not seen". Each case rejects a JSON null immediately, so a
     * null after the loop always means the key was absent. Repeated keys overwrite, so the last
     * occurrence wins.
     */
    @Override
    public final com.belsadex.melonwrapper.http.bean.ReportAdCpmParams fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String channelCode = null;
        String packageName = null;
        String oaid = null;
        String deviceManufacturer = null;
        String deviceModel = null;
        String sdkName = null;
        // The ints are boxed so that null can record absence: a primitive local would default to 0
        // and could not show whether the key was present.
        Integer adType = null;
        Integer cpm = null;
        Integer totalCpm = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // An unknown name and its entire value are skipped, which lets the sender add
                // fields without breaking this reader.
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
                    oaid = this.stringAdapter.fromJson(jsonReader);
                    if (oaid == null) {
                        throw Util.unexpectedNull("oaid", "oaid", jsonReader);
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
                    sdkName = this.stringAdapter.fromJson(jsonReader);
                    if (sdkName == null) {
                        throw Util.unexpectedNull("sdkName", "sdkName", jsonReader);
                    }
                    break;
                case 6:
                    // Read through intAdapter; the unexpectedNull check mirrors the one done for
                    // the string fields.
                    adType = this.intAdapter.fromJson(jsonReader);
                    if (adType == null) {
                        throw Util.unexpectedNull("adType", "adType", jsonReader);
                    }
                    break;
                case 7:
                    cpm = this.intAdapter.fromJson(jsonReader);
                    if (cpm == null) {
                        throw Util.unexpectedNull("cpm", "cpm", jsonReader);
                    }
                    break;
                case 8:
                    totalCpm = this.intAdapter.fromJson(jsonReader);
                    if (totalCpm == null) {
                        throw Util.unexpectedNull("totalCpm", "totalCpm", jsonReader);
                    }
                    break;
                default:
                    break;
            }
        }
        // The closing brace is consumed first, then presence is checked in table order, so a body
        // that lacks both sdkName and cpm reports sdkName.
        jsonReader.endObject();
        if (channelCode == null) {
            throw Util.missingProperty("channelCode", "channelCode", jsonReader);
        } else if (packageName == null) {
            throw Util.missingProperty("packageName", "packageName", jsonReader);
        } else if (oaid == null) {
            throw Util.missingProperty("oaid", "oaid", jsonReader);
        } else if (deviceManufacturer == null) {
            throw Util.missingProperty("deviceManufacturer", "deviceManufacturer", jsonReader);
        } else if (deviceModel == null) {
            throw Util.missingProperty("deviceModel", "deviceModel", jsonReader);
        } else if (sdkName == null) {
            throw Util.missingProperty("sdkName", "sdkName", jsonReader);
        } else if (adType == null) {
            throw Util.missingProperty("adType", "adType", jsonReader);
        } else {
            // Each int is unboxed only after its own presence check has passed, interleaved with
            // the remaining checks, so no unboxing ever sees a null.
            int adTypeValue = adType.intValue();
            if (cpm == null) {
                throw Util.missingProperty("cpm", "cpm", jsonReader);
            }
            int cpmValue = cpm.intValue();
            if (totalCpm == null) {
                throw Util.missingProperty("totalCpm", "totalCpm", jsonReader);
            }
            int totalCpmValue = totalCpm.intValue();
            return new com.belsadex.melonwrapper.http.bean.ReportAdCpmParams(channelCode, packageName, oaid, deviceManufacturer, deviceModel, sdkName, adTypeValue, cpmValue, totalCpmValue);
        }
    }

    /**
     * Writes the nine keys in table order. A null instance throws; use nullSafe() where null must
     * be written.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, com.belsadex.melonwrapper.http.bean.ReportAdCpmParams reportAdCpmParams) throws IOException {
        if (reportAdCpmParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("channelCode");
            this.stringAdapter.toJson(jsonWriter, reportAdCpmParams.channelCode);
            jsonWriter.name("packageName");
            this.stringAdapter.toJson(jsonWriter, reportAdCpmParams.packageName);
            jsonWriter.name("oaid");
            this.stringAdapter.toJson(jsonWriter, reportAdCpmParams.oaid);
            jsonWriter.name("deviceManufacturer");
            this.stringAdapter.toJson(jsonWriter, reportAdCpmParams.deviceManufacturer);
            jsonWriter.name("deviceModel");
            this.stringAdapter.toJson(jsonWriter, reportAdCpmParams.deviceModel);
            jsonWriter.name("sdkName");
            this.stringAdapter.toJson(jsonWriter, reportAdCpmParams.sdkName);
            jsonWriter.name("adType");
            // Boxing is required because intAdapter is typed over Integer; Integer.valueOf may
            // return a cached instance for small values.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(reportAdCpmParams.adType));
            jsonWriter.name("cpm");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(reportAdCpmParams.cpm));
            jsonWriter.name("totalCpm");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(reportAdCpmParams.totalCpm));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 39 = 21 for "GeneratedJsonAdapter(" + 17 for "ReportAdCpmParams" + 1 for ")".
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(ReportAdCpmParams)");
        String description = sb.toString();
        return description;
    }
}
