package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonClass;

import text.StringHelper;

import util.Equality;

/**
 * The field names double as the JSON member names used by LaunchAppParamsJsonAdapter.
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
     * There are no null checks here. The adapter guarantees non-null values, but direct
     * construction does not.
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

    @Override
    public final int hashCode() {
        // channelCode and oaid are dereferenced directly, so hashing an instance holding null in
        // either throws NullPointerException. A field added to equals must also be folded in here,
        // so that equal objects keep equal hashes.
        return this.oaid.hashCode() + com.bytedance.sdk.gromore.dq.dq.d.a_2.a(this.deviceVersion, com.bytedance.sdk.gromore.dq.dq.d.a_2.a(this.deviceModel, com.bytedance.sdk.gromore.dq.dq.d.a_2.a(this.deviceManufacturer, com.bytedance.sdk.gromore.dq.dq.d.a_2.a(this.appVersion, com.bytedance.sdk.gromore.dq.dq.d.a_2.a(this.packageName, this.channelCode.hashCode() * 31, 31), 31), 31), 31), 31);
    }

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
        return StringHelper.appendAndClose(sb, this.oaid, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchAppParams)) {
            return false;
        }
        LaunchAppParams launchAppParams = (LaunchAppParams) obj;
        if (!Equality.areEqual(this.channelCode, launchAppParams.channelCode)) {
            return false;
        }
        if (!Equality.areEqual(this.packageName, launchAppParams.packageName)) {
            return false;
        }
        if (!Equality.areEqual(this.appVersion, launchAppParams.appVersion)) {
            return false;
        }
        if (!Equality.areEqual(this.deviceManufacturer, launchAppParams.deviceManufacturer)) {
            return false;
        }
        if (!Equality.areEqual(this.deviceModel, launchAppParams.deviceModel)) {
            return false;
        }
        if (!Equality.areEqual(this.deviceVersion, launchAppParams.deviceVersion)) {
            return false;
        }
        if (Equality.areEqual(this.oaid, launchAppParams.oaid)) {
            return true;
        }
        return false;
    }
}
