// Stand-in for UMeng's MobclickAgent (see UMConfigure): page statistics and crash collection upload
// to UMeng's servers, so this one only keeps the chosen settings.
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode;
    private static boolean catchUncaughtExceptions;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Only stored; no crash handler is installed, unlike UMeng.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
