// Stand-in for the GDT adapter AAR's R (its resources are not here): the two view-tag keys, ids in
// the app's range that no resource of the app takes, and the logo, which no resource backs, so
// BitmapFactory.decodeResource gives null for it.
package com.bytedance.msdk.adapter.gdt;

public final class R {
    public static final class drawable {
        public static int tt_gdt_logo = 0x7f07ff00;
    }

    public static final class id {
        public static int tt_mediation_gdt_developer_view_tag_key = 0x7f08ff00;
        public static int tt_mediation_gdt_developer_view_root_tag_key = 0x7f08ff01;
    }
}
