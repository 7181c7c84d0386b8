/*
 * Moshi adapter that converts ContactsInfo to and from a JSON object with the string keys "id",
 * "name" and "phone". One String adapter serves all three fields. fromJson takes the keys in any
 * order, skips unknown ones and needs all three present and non-null. toJson writes them in the
 * fixed order id, name, phone.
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
 * The type Contacts info json adapter
 */
public final class ContactsInfoJsonAdapter extends com.squareup.moshi.JsonAdapter {

    /**
     * Shared by all three fields, since each one is a non-null String.
     */
    public final JsonAdapter stringAdapter;

    /**
     * Indexes 0, 1 and 2 match the switch cases below; reordering this list changes which field
     * each key fills.
     */
    public final Options options = Options.of("id", "name", "phone");

    /**
     * Instantiates a new Contacts info json adapter.
     *
     * @param moshi The moshi
     */
    public ContactsInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The field name given is "id", but the same adapter instance reads and writes name and
        // phone too.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    /**
     * From json
     *
     * @param reader The reader
     * @return The object
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Each local starts null so the checks after the loop can tell which key never appeared.
        String id = null;
        String name = null;
        String phone = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Any other key has its name and value skipped, keeping the reader at the next
                // entry.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If a key repeats, the later value overwrites the earlier one.
                    id = (String) this.stringAdapter.fromJson(reader);
                    // An explicit null throws at once, before the remaining keys are read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 2:
                    phone = (String) this.stringAdapter.fromJson(reader);
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader);
                    }
                // The phone case falls through into default, which only breaks.
                default:

                    break;
            }
        }

        reader.endObject();
        // Checks run in the order id, name, phone and report only the first missing one; for
        // {"name":"a"} the error names id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader);
            } else {
                if (phone == null) {
                    throw Util.missingProperty("phone", "phone", reader);
                } else {
                    return new ContactsInfo(id, name, phone);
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
        ContactsInfo value_ = (ContactsInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is rejected; wrap with nullSafe() to write JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // Keys are written in this fixed order whatever order they were read in.
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.id);
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.name);
            writer.name("phone");
            this.stringAdapter.toJson(writer, value_.phone);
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
        // The capacity, 34, equals the length of "GeneratedJsonAdapter(ContactsInfo)": 21 + 12 +
        // 1.
        String result = new StringBuilder(34).append("GeneratedJsonAdapter(").append("ContactsInfo").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
