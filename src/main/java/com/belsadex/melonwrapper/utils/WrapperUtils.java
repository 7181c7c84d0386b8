/*
 * Holds only the AdType enum. Its codes match the ordinals for every constant except HOTSPLASH,
 * which is declared first (ordinal 0) but has code -1, so an ordinal mix-up shows up only for hot
 * splash.
 */
package com.belsadex.melonwrapper.utils;

public final class WrapperUtils {
    /**
     * getType values are not ordinals. HOTSPLASH is -1, and 0 is not used.
     */
    public enum AdType {
        HOTSPLASH(-1),
        COLDSPLASH(1),
        REWARD(2),
        INTERSTITIAL(3),
        FEED(4);
        private final int type;

        AdType(int type) {
            this.type = type;
        }

        public final int getType() {
            return this.type;
        }
    }
}
