/*
 * Holds one ad report: six identifying strings followed by three int metrics, adType, cpm and
 * totalCpm. Its equals, hashCode and toString cover all nine fields. The int fields cannot hold
 * null, so only the strings depend on callers, or on this package's adapter, to be non-null.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonClass;


import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi resolves this annotation to the ReportAdCpmParamsJsonAdapter class in this package.
 */
@JsonClass(generateAdapter = true)
public final class ReportAdCpmParams {

    public final String channelCode;

    public final String packageName;

    public final String oaid;

    public final String deviceManufacturer;

    public final String deviceModel;

    public final String sdkName;

    /**
     * adType, cpm and totalCpm are primitives, so a constructed instance always has a numeric
     * value for each of them. The adapter enforces that the JSON actually supplied them.
     */
    public final int adType;

    public final int cpm;

    public final int totalCpm;

    /**
     * The argument order differs from LaunchAppParams: oaid comes third here, and the ints follow
     * the strings. Positional callers must match this order.
     */
    public ReportAdCpmParams(String channelCode, String packageName, String oaid, String deviceManufacturer, String deviceModel, String sdkName, int adType, int cpm, int totalCpm) {
        this.channelCode = channelCode;
        this.packageName = packageName;
        this.oaid = oaid;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.sdkName = sdkName;
        this.adType = adType;
        this.cpm = cpm;
        this.totalCpm = totalCpm;
    }

    /**
     * 31-multiplier fold in declaration order. The strings contribute their hashCode, and each int
     * contributes itself, so the last step is (h*31 + cpm)*31 + totalCpm. For example, with h = 0,
     * cpm = 2 and totalCpm = 3, that step gives 2*31 + 3 = 65.
     */
    @Override
    public final int hashCode() {
        int result = this.channelCode.hashCode();
        result = (result * 31 + this.packageName.hashCode()) * 31 + this.oaid.hashCode();
        result = (result * 31 + this.deviceManufacturer.hashCode()) * 31 + this.deviceModel.hashCode();
        result = (result * 31 + this.sdkName.hashCode()) * 31 + this.adType;
        return (result * 31 + this.cpm) * 31 + this.totalCpm;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportAdCpmParams(channelCode=");
        sb.append(this.channelCode);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", oaid=");
        sb.append(this.oaid);
        sb.append(", deviceManufacturer=");
        sb.append(this.deviceManufacturer);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", sdkName=");
        sb.append(this.sdkName);
        sb.append(", adType=");
        sb.append(this.adType);
        sb.append(", cpm=");
        sb.append(this.cpm);
        sb.append(", totalCpm=");
        return sb.append(this.totalCpm).append(')').toString();
    }

    /**
     * Compares the strings with Intrinsics.areEqual, which is null-aware, and the ints with !=,
     * returning false at the first difference in declaration order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportAdCpmParams)) {
            return false;
        }
        ReportAdCpmParams reportAdCpmParams = (ReportAdCpmParams) obj;
        if (!Intrinsics.areEqual(this.channelCode, reportAdCpmParams.channelCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, reportAdCpmParams.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oaid, reportAdCpmParams.oaid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceManufacturer, reportAdCpmParams.deviceManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceModel, reportAdCpmParams.deviceModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sdkName, reportAdCpmParams.sdkName)) {
            return false;
        }
        if (this.adType != reportAdCpmParams.adType) {
            return false;
        }
        if (this.cpm != reportAdCpmParams.cpm) {
            return false;
        }
        if (this.totalCpm != reportAdCpmParams.totalCpm) {
            return false;
        }
        return true;
    }
}
