// Stand-in for the Kuaishou ad SDK's KsScene (see KsAdSDK): what a load asks for.
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {
    public final long posId;
    public final int width, height, adNum;
    public final Map<String, String> rewardCallbackExtraData;

    KsScene(Builder b) {
        posId = b.posId;
        width = b.width;
        height = b.height;
        adNum = b.adNum;
        rewardCallbackExtraData = b.extraData;
    }

    public static final class Builder {
        private final long posId;
        private int width, height, adNum = 1;
        private Map<String, String> extraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.extraData = extraData;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
