/*
 * Moshi adapter that turns a JSON object with the keys code, msg and data into a ResponseBaseData,
 * and writes one back out. The constructor resolves one delegate adapter per field, taking the one
 * for data from the single type argument it is given. fromJson accepts the keys in any order by
 * matching them against a prebuilt options table, then checks that the required fields arrived
 * before building the object. toJson always writes the three keys in a fixed order.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import java.lang.reflect.Type;

import com.squareup.moshi.internal.Util;


import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseBaseDataJsonAdapter<T> extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter intAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter dataAdapter;

    public ResponseBaseDataJsonAdapter(Moshi moshi, Type[] types) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(types, "types");
        // Exactly one type argument must be given, for T. Passing two types, for example, throws
        // IllegalArgumentException with a message ending in "but received 2".
        if (!(types.length == 1)) {
            StringBuilder message = new StringBuilder(18);
            message.append("TypeVariable mismatch: Expecting 1 type for generic type variables [");
            message.append("T");
            message.append("], but received ");
            message.append(types.length);
            String text = message.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            throw new IllegalArgumentException(text.toString());
        }
        // The order of these names fixes the indexes that selectName returns below: 0 for code, 1
        // for msg and 2 for data.
        this.options = JsonReader.Options.of("code", "msg", "data");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "msg");
        // The payload adapter comes from the caller's type argument, so the type of data is fixed
        // when the adapter is built, not for each reply.
        this.dataAdapter = moshi.adapter(types[0], EmptySet.INSTANCE, "data");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer num = null;
        String str = null;
        Object obj = null;
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside the options table. That key and its value
            // are then skipped, so extra keys in a reply are ignored.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // data gets no presence or null check, so a reply without it produces
                            // a ResponseBaseData whose payload is null.
                            obj = this.dataAdapter.fromJson(reader);
                        }
                    } else {
                        String msgValue = (String) this.stringAdapter.fromJson(reader);
                        // An explicit JSON null for msg fails here, before it can reach the
                        // constructor, which requires a non-null msg. code is treated the same way
                        // below.
                        if (msgValue != null) {
                            str = msgValue;
                        } else {
                            throw Util.unexpectedNull("msg", "msg", reader);
                        }
                    }
                } else {
                    Integer codeValue = (Integer) this.intAdapter.fromJson(reader);
                    if (codeValue != null) {
                        num = codeValue;
                    } else {
                        throw Util.unexpectedNull("code", "code", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Both code and msg must have appeared, or this throws. For example, {"msg":"ok"} fails
        // with a missing-property error for code. If a key appears twice, the last value read
        // wins.
        if (num == null) {
            throw Util.missingProperty("code", "code", reader);
        } else if (str != null) {
            return new ResponseBaseData(num.intValue(), str, obj);
        } else {
            throw Util.missingProperty("msg", "msg", reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        ResponseBaseData responseBaseData = (ResponseBaseData) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with NullPointerException instead of being written as JSON null.
        // data, by contrast, is passed to its delegate unchanged.
        if (responseBaseData != null) {
            writer.beginObject();
            writer.name("code");
            this.intAdapter.toJson(writer, Integer.valueOf(responseBaseData.code));
            writer.name("msg");
            this.stringAdapter.toJson(writer, responseBaseData.msg);
            writer.name("data");
            this.dataAdapter.toJson(writer, responseBaseData.data);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(ResponseBaseData)");
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
