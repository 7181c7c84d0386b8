// Stand-in for Tencent GDT (Youlianghui) SDK's GDTAdSdk (see comm.util.AdError): its manager shows
// the open-or-install-app dialog (see IGDTAdManager).
package com.qq.e.comm.managers;

public final class GDTAdSdk {
    private static final IGDTAdManager MANAGER = new IGDTAdManager();

    public static IGDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
