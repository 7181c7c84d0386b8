/*
 * Converts between JSON objects and LaunchAppResult values. fromJson reads the object once, picks
 * out the two known keys through a name table, skips everything else and fails on a JSON null for
 * either key. Once the object closes, it requires both keys to be present before it builds the
 * result. toJson writes both keys, in table order, through the same String adapter.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;


public final class LaunchAppResultJsonAdapter extends JsonAdapter<com.belsadex.melonwrapper.http.bean.LaunchAppResult> {
    /**
     * Index 0 is channelCode and index 1 is isMonitor; these must stay aligned with the cases in
     * fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channelCode", "isMonitor");
    public final JsonAdapter<String> stringAdapter;

    public LaunchAppResultJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "channelCode");
    }

    /**
     * Extra keys in the response, such as status or message wrappers at this level, are skipped
     * and do not cause an error. A key sent twice keeps its second value.
     */
    @Override
    public final com.belsadex.melonwrapper.http.bean.LaunchAppResult fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String channelCode = null;
        String isMonitor = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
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
                    isMonitor = this.stringAdapter.fromJson(jsonReader);
                    if (isMonitor == null) {
                        throw Util.unexpectedNull("isMonitor", "isMonitor", jsonReader);
                    }
                    break;
                default:
                    break;
            }
        }
        jsonReader.endObject();
        // Reports channelCode first if both keys are missing. The result is returned only when
        // isMonitor is also present.
        if (channelCode == null) {
            throw Util.missingProperty("channelCode", "channelCode", jsonReader);
        } else if (isMonitor != null) {
            return new com.belsadex.melonwrapper.http.bean.LaunchAppResult(channelCode, isMonitor);
        } else {
            throw Util.missingProperty("isMonitor", "isMonitor", jsonReader);
        }
    }

    /**
     * Writes the keys in the same order as the table. Null input is refused, so callers that may
     * hold null must wrap the adapter with nullSafe().
     */
    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, com.belsadex.melonwrapper.http.bean.LaunchAppResult launchAppResult) throws IOException {
        if (launchAppResult != null) {
            jsonWriter.beginObject();
            jsonWriter.name("channelCode");
            this.stringAdapter.toJson(jsonWriter, launchAppResult.channelCode);
            jsonWriter.name("isMonitor");
            this.stringAdapter.toJson(jsonWriter, launchAppResult.isMonitor);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 37 is the label's exact length: 21 + 15 for "LaunchAppResult" + 1.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(LaunchAppResult)");
        String description = sb.toString();
        return description;
    }
}
