/*
 * Holds the seven string fields of a launch request as an immutable value whose equals, hashCode
 * and toString cover every field. The adapter in this package rejects a null for every field
 * before it calls the constructor, so instances it builds are always fully populated.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonClass;


import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi load the class named LaunchAppParamsJsonAdapter in this
 * package for this type instead of falling back to reflection.
 */
@JsonClass(generateAdapter = true)
public final class LaunchAppParams {

    public final String channelCode;

    public final String packageName;

    public final String appVersion;

    public final String deviceManufacturer;

    public final String deviceModel;

    public final String deviceVersion;

    public final String oaid;

    /**
     * Stores the arguments exactly as given, without checking for null. hashCode dereferences
     * every field, so direct callers must pass non-null strings.
     */
    public LaunchAppParams(String channelCode, String packageName, String appVersion, String deviceManufacturer, String deviceModel, String deviceVersion, String oaid) {
        this.channelCode = channelCode;
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
        this.oaid = oaid;
    }

    /**
     * Standard 31-multiplier fold over the fields in declaration order. Expanded, it is
     * ((((((c*31+p)*31+a)*31+dm)*31+dmo)*31+dv)*31+o), and any int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        int result = this.channelCode.hashCode();
        result = (result * 31 + this.packageName.hashCode()) * 31 + this.appVersion.hashCode();
        result = (result * 31 + this.deviceManufacturer.hashCode()) * 31 + this.deviceModel.hashCode();
        return (result * 31 + this.deviceVersion.hashCode()) * 31 + this.oaid.hashCode();
    }

    /**
     * The output lists the fields in declaration order, matching the constructor's parameter
     * order.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchAppParams(channelCode=");
        sb.append(this.channelCode);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", deviceManufacturer=");
        sb.append(this.deviceManufacturer);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", deviceVersion=");
        sb.append(this.deviceVersion);
        sb.append(", oaid=");
        return sb.append(this.oaid).append(')').toString();
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual counts two nulls as equal, and otherwise it defers to String.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchAppParams)) {
            return false;
        }
        LaunchAppParams launchAppParams = (LaunchAppParams) obj;
        if (!Intrinsics.areEqual(this.channelCode, launchAppParams.channelCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, launchAppParams.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, launchAppParams.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceManufacturer, launchAppParams.deviceManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceModel, launchAppParams.deviceModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceVersion, launchAppParams.deviceVersion)) {
            return false;
        }
        if (Intrinsics.areEqual(this.oaid, launchAppParams.oaid)) {
            return true;
        }
        return false;
    }
}
