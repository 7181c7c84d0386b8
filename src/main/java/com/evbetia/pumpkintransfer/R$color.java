package com.evbetia.pumpkintransfer;

/**
 * These are resource ids, not colors. The hex in a name is only part of the name; the actual ARGB
 * value comes from resolving the id through the resources.
 */
public final class R$color {

    public static int black = 2131034145;

    public static int color_018AFF = 2131034162;

    public static int color_0196FF = 2131034163;

    public static int color_26999999 = 2131034164;

    public static int color_2C81E6 = 2131034165;

    public static int color_333333 = 2131034166;

    public static int color_33FFFFFF = 2131034167;

    public static int color_4F89FF = 2131034168;

    public static int color_666666 = 2131034169;

    public static int color_80018AFF = 2131034170;

    public static int color_999999 = 2131034171;

    public static int color_CCCCCC = 2131034172;

    public static int color_E8E8EA = 2131034173;

    public static int color_EDAA3B = 2131034174;

    public static int color_F2F2F2 = 2131034175;

    public static int color_FF374F = 2131034176;

    public static int color_FF3E3E = 2131034177;

    public static int color_FFD515 = 2131034178;

    public static int color_FFD53D = 2131034179;

    public static int white = 2131035070;

    private R$color() {
    }
}
