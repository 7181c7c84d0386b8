// Stand-in for Tencent GDT (Youlianghui) SDK's SDKStatus (see AdError).
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    public static String getIntegrationSDKVersion() {
        // A fixed string here, not the SDK version GDT reports.
        return "stand-in";
    }
}
