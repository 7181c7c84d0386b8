package com.evbetia.pumpkintransfer.bean;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type Feed back params
 */
@JsonClass(generateAdapter = true)
public final class FeedBackParams {

    /**
     * The App package name
     */
    public final String appPackageName;


    /**
     * The App name
     */
    public final String appName;


    /**
     * The Suggest way
     */
    public final String suggestWay;


    /**
     * The Suggest info
     */
    public final String suggestInfo;

    /**
     * Instantiates a new Feed back params.
     *
     * @param appPackageName The app package name
     * @param appName        The app name
     * @param suggestWay     The suggest way
     * @param suggestInfo    The suggest info
     */
    public FeedBackParams(@Json(name = "packageName") String appPackageName, @Json(name = "appName") String appName, @Json(name = "suggestWay") String suggestWay, @Json(name = "suggestInfo") String suggestInfo) {
        // All four values are required and none may be null.
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(suggestWay, "suggestWay");
        Intrinsics.checkNotNullParameter(suggestInfo, "suggestInfo");
        // The field appPackageName uses the JSON key "packageName"; the other fields use their own
        // names as keys.
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.suggestWay = suggestWay;
        this.suggestInfo = suggestInfo;
    }

    /**
     * To string
     *
     * @return The string
     */
    @Override
    public final String toString() {
        return "FeedBackParams(appPackageName="
                + this.appPackageName
                + ", appName="
                + this.appName
                + ", suggestWay="
                + this.suggestWay
                + ", "
                + "suggestInfo="
                + this.suggestInfo
                + ')';
    }

    /**
     * Copy feed back params
     *
     * @param appPackageName The app package name
     * @param appName        The app name
     * @param suggestWay     The suggest way
     * @param suggestInfo    The suggest info
     * @return The feed back params
     */
    public final FeedBackParams copy(@Json(name = "packageName") String appPackageName, @Json(name = "appName") String appName, @Json(name = "suggestWay") String suggestWay, @Json(name = "suggestInfo") String suggestInfo) {
        // Every argument must be given, because copy has no defaults.
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(suggestWay, "suggestWay");
        Intrinsics.checkNotNullParameter(suggestInfo, "suggestInfo");
        return new FeedBackParams(appPackageName, appName, suggestWay, suggestInfo);
    }

    /**
     * Hash code
     *
     * @return The int
     */
    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: for field hashes a, b, c, d the result is
        // ((a*31+b)*31+c)*31+d, with int overflow wrapping around.
        int result = this.appPackageName.hashCode();
        result = (result * 31 + this.appName.hashCode()) * 31 + this.suggestWay.hashCode();
        return result * 31 + this.suggestInfo.hashCode();
    }

    /**
     * Equals
     *
     * @param other The other
     * @return The boolean
     */
    @Override
    public final boolean equals(Object other) {
        // Compares all four fields in declaration order and returns false at the first difference.
        if (this == other) {
            return true;
        } else if (!(other instanceof FeedBackParams)) {
            return false;
        } else {
            FeedBackParams params = (FeedBackParams) other;
            if (!Intrinsics.areEqual(this.appPackageName, params.appPackageName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appName, params.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.suggestWay, params.suggestWay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.suggestInfo, params.suggestInfo)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
