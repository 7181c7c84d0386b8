package com.evbetia.pumpkintransfer;

/**
 * A string resource id; resolve it through the resources to get the text.
 */
public final class R$string {

    public static int app_name = 2131755036;

    private R$string() {
    }
}
