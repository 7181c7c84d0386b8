package com.evbetia.pumpkintransfer;

/**
 * Style and theme resource ids, not final.
 */
public final class R$style {

    public static int BaseDialogTheme = 2131820833;

    public static int BottomAnimStyle = 2131820834;

    public static int IOSAnimStyle = 2131820854;

    public static int ProgressBar_Scale = 2131820897;

    public static int Theme_PumpkinTransfer = 2131821210;

    public static int splashStyle = 2131821723;

    private R$style() {
    }
}
