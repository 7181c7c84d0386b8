// Stand-in for CSJ/GroMore's TTAdConstant (see TTAdSdk): the orientation asked of a video slot, the
// networks on which app downloads start directly, and the landing pages' title bar theme.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    int NETWORK_STATE_MOBILE = 1;
    int NETWORK_STATE_2G = 2;
    int NETWORK_STATE_3G = 3;
    int NETWORK_STATE_WIFI = 4;
    int NETWORK_STATE_4G = 5;
    int NETWORK_STATE_5G = 6;

    int TITLE_BAR_THEME_DARK = 1;
}
