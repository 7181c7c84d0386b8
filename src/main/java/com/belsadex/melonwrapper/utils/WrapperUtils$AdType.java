package com.belsadex.melonwrapper.utils;

/**
 * getType values are not ordinals. HOTSPLASH is -1, and 0 is not used.
 */
public enum WrapperUtils$AdType {
    HOTSPLASH(-1),
    COLDSPLASH(1),
    REWARD(2),
    INTERSTITIAL(3),
    FEED(4);
    private final int type;

    private WrapperUtils$AdType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
