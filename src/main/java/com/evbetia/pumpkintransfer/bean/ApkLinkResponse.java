package com.evbetia.pumpkintransfer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import parcelable.ParcelableCreator;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type Apk link response.
 */
@JsonClass(generateAdapter = true)
public final class ApkLinkResponse implements Parcelable {

    /**
     * The Parcelable creator
     */
    public static final Parcelable.Creator<ApkLinkResponse> CREATOR = new ParcelableCreator(1);

    /**
     * The Config value
     */
    public final String configValue;

    /**
     * Instantiates a new Apk link response.
     *
     * @param configValue The config value
     */
    public ApkLinkResponse(@Json(name = "configValue") String configValue) {
        // A null value is rejected here, so configValue is never null afterwards.
        Intrinsics.checkNotNullParameter(configValue, "configValue");
        this.configValue = configValue;
    }

    /**
     * To string
     *
     * @return The string
     */
    @Override
    public final String toString() {
        return "ApkLinkResponse(configValue="
                + this.configValue
                + ')';
    }

    /**
     * Copy apk link response
     *
     * @param configValue The config value
     * @return The apk link response
     */
    public final ApkLinkResponse copy(@Json(name = "configValue") String configValue) {
        Intrinsics.checkNotNullParameter(configValue, "configValue");
        return new ApkLinkResponse(configValue);
    }

    /**
     * Describe contents
     *
     * @return The int
     */
    @Override
    public final int describeContents() {
        // 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    /**
     * Equals
     *
     * @param other The other
     * @return The boolean
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApkLinkResponse)) {
            return false;
        }
        ApkLinkResponse response = (ApkLinkResponse) other;
        if (!Intrinsics.areEqual(this.configValue, response.configValue)) {
            return false;
        }
        return true;
    }

    /**
     * Hash code
     *
     * @return The int
     */
    @Override
    public final int hashCode() {
        // Uses the same single field as equals, so equal objects have equal hash codes.
        return this.configValue.hashCode();
    }

    /**
     * Write to parcel
     *
     * @param out   The out
     * @param flags The flags
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // configValue is the only thing written, so the reading side must read back exactly one
        // string.
        out.writeString(this.configValue);
    }
}
