package com.evbetia.pumpkintransfer;

/**
 * Animation resource ids. The fields are static but not final, so they are not constant
 * expressions and cannot be switch case labels.
 */
public final class R$anim {

    public static int window_bottom_in = 2130772065;

    public static int window_bottom_out = 2130772066;

    public static int window_ios_in = 2130772067;

    public static int window_ios_out = 2130772068;

    public static int window_scale_in = 2130772069;

    public static int window_scale_out = 2130772070;

    private R$anim() {
    }
}
