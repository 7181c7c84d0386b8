// Stand-in for Tencent GDT (Youlianghui) SDK's NativeUnifiedADAppMiitInfo (see AdError): the facts about an
// app ad's app, set by whoever builds the ad.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public String appName, authorName, permissionsUrl, privacyAgreement, versionName, descriptionUrl;
    public long packageSizeBytes;

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }
}
