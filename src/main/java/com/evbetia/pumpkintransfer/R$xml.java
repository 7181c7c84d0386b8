package com.evbetia.pumpkintransfer;

/**
 * XML resource ids; these numbers are ids, not file contents.
 */
public final class R$xml {

    public static int apk_file_paths = 2131951616;

    public static int bd_file_paths = 2131951617;

    public static int gdt_file_path = 2131951618;

    public static int network_security_config = 2131951620;

    public static int pangle_file_paths = 2131951621;

    private R$xml() {
    }
}
