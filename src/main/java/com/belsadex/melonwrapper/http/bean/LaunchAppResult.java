/*
 * Immutable pair of strings, channelCode and isMonitor, with value-based equals, hashCode and
 * toString; isMonitor is stored as a String, not a boolean.
 */
package com.belsadex.melonwrapper.http.bean;

import com.squareup.moshi.JsonClass;


import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LaunchAppResult {
    public final String channelCode;
    public final String isMonitor;

    public LaunchAppResult(String channelCode, String isMonitor) {
        this.channelCode = channelCode;
        this.isMonitor = isMonitor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchAppResult(channelCode=");
        sb.append(this.channelCode);
        sb.append(", isMonitor=");
        return sb.append(this.isMonitor).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchAppResult)) {
            return false;
        }
        LaunchAppResult launchAppResult = (LaunchAppResult) obj;
        if (!Intrinsics.areEqual(this.channelCode, launchAppResult.channelCode)) {
            return false;
        }
        if (Intrinsics.areEqual(this.isMonitor, launchAppResult.isMonitor)) {
            return true;
        }
        return false;
    }

    /**
     * Equals the 31-fold over (channelCode, isMonitor). For "a" and "b" it gives 97*31 + 98 =
     * 3105. Both fields must be non-null.
     */
    @Override
    public final int hashCode() {
        return this.isMonitor.hashCode() + (this.channelCode.hashCode() * 31);
    }
}
