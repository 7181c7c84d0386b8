/*
 * Immutable reply envelope with an int code, a non-null msg and a payload data of type T that may
 * be null. ResponseBaseDataJsonAdapter reads the three JSON keys and calls the constructor with
 * them. equals, hashCode, copy and toString all use exactly those three fields, so two replies
 * holding equal values compare equal and hash alike.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ResponseBaseData<T> {
    public final int code;
    public final String msg;
    public final T data;

    public ResponseBaseData(@Json(name = "code") int code, @Json(name = "msg") String msg, @Json(name = "data") T data) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (code*31 + msg hash)*31 + data hash, where null data counts as 0.
        // For example, code 1, msg "a" (hash 97) and no data give (31+97)*31 = 3968.
        return (this.data == null ? 0 : this.data.hashCode()) + (this.code * 31 + this.msg.hashCode()) * 31;
    }

    public final ResponseBaseData<T> copy(@Json(name = "code") int code, @Json(name = "msg") String msg, @Json(name = "data") T data) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return new ResponseBaseData<>(code, msg, data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseBaseData)) {
            return false;
        }
        ResponseBaseData responseBaseData = (ResponseBaseData) obj;
        if (this.code != responseBaseData.code || !Intrinsics.areEqual(this.msg, responseBaseData.msg) || !Intrinsics.areEqual(this.data, responseBaseData.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ResponseBaseData(code=" + this.code + ", msg=" + this.msg + ", data=" + this.data + ")";
    }
}
