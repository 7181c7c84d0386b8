/*
 * Moshi adapter that converts FeedBackParams to and from a JSON object with the string keys
 * packageName, appName, suggestWay and suggestInfo. The JSON key packageName maps to the Java
 * field appPackageName, so its error messages name both. fromJson takes the keys in any order,
 * skips unknown ones and needs all four present and non-null. toJson writes them in a fixed order.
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
 * The type Feed back params json adapter
 */
public final class FeedBackParamsJsonAdapter extends com.squareup.moshi.JsonAdapter {

    /**
     * One String adapter shared by all four fields.
     */
    public final JsonAdapter stringAdapter;

    /**
     * The index in this list is the case number in fromJson: packageName 0, appName 1, suggestWay
     * 2, suggestInfo 3.
     */
    public final Options options = Options.of("packageName", "appName", "suggestWay", "suggestInfo");

    /**
     * Instantiates a new Feed back params json adapter.
     *
     * @param moshi The moshi
     */
    public FeedBackParamsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // "appPackageName" is the field name passed to Moshi; the same adapter instance handles
        // all four keys.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "appPackageName");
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
        // All four start null so the checks after the loop can report which key was absent.
        String packageName = null;
        String appName = null;
        String suggestWay = null;
        String suggestInfo = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Any other key has its name and value skipped so reading can continue with
                    // the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Object packageNameValue = this.stringAdapter.fromJson(reader);
                    if (packageNameValue == null) {
                        // The first argument is the Java property and the second is the JSON key,
                        // which here differ: appPackageName against packageName.
                        throw Util.unexpectedNull("appPackageName", "packageName", reader);
                    }
                    // If a key repeats, the later value replaces the earlier one.
                    packageName = (String) packageNameValue;
                    break;
                case 1:
                    Object appNameValue = this.stringAdapter.fromJson(reader);
                    if (appNameValue == null) {
                        throw Util.unexpectedNull("appName", "appName", reader);
                    }
                    appName = (String) appNameValue;
                    break;
                case 2:
                    Object suggestWayValue = this.stringAdapter.fromJson(reader);
                    if (suggestWayValue == null) {
                        throw Util.unexpectedNull("suggestWay", "suggestWay", reader);
                    }
                    suggestWay = (String) suggestWayValue;
                    break;
                case 3:
                    Object suggestInfoValue = this.stringAdapter.fromJson(reader);
                    if (suggestInfoValue == null) {
                        throw Util.unexpectedNull("suggestInfo", "suggestInfo", reader);
                    }
                    suggestInfo = (String) suggestInfoValue;
                // The suggestInfo case falls through into default, which only breaks.
                default:

                    break;
            }
        }

        reader.endObject();
        // Checks run in field order, so only the first missing key is reported; a body with only
        // suggestInfo fails on packageName.
        if (packageName == null) {
            throw Util.missingProperty("appPackageName", "packageName", reader);
        } else {
            if (appName == null) {
                throw Util.missingProperty("appName", "appName", reader);
            } else {
                if (suggestWay == null) {
                    throw Util.missingProperty("suggestWay", "suggestWay", reader);
                } else {
                    if (suggestInfo == null) {
                        throw Util.missingProperty("suggestInfo", "suggestInfo", reader);
                    } else {
                        return new FeedBackParams(packageName, appName, suggestWay, suggestInfo);
                    }
                }
            }
        }
    }

    /**
     * To json
     *
     * @param writer The writer
     * @param value  The value
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        FeedBackParams value_ = (FeedBackParams) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object throws; callers must use nullSafe() to write JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // The JSON name written is packageName, not the field name, so output reads back
            // through case 0.
            writer.name("packageName");
            this.stringAdapter.toJson(writer, value_.appPackageName);
            writer.name("appName");
            this.stringAdapter.toJson(writer, value_.appName);
            writer.name("suggestWay");
            this.stringAdapter.toJson(writer, value_.suggestWay);
            writer.name("suggestInfo");
            this.stringAdapter.toJson(writer, value_.suggestInfo);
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
        // The capacity, 36, equals the length of "GeneratedJsonAdapter(FeedBackParams)": 21 + 14 +
        // 1.
        String result = new StringBuilder(36).append("GeneratedJsonAdapter(").append("FeedBackParams").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
