// Stand-in for CSJ/GroMore's MediationConfig (see TTAdSdk). Its options steer the real SDK's
// mediation servers; the stand-in serves its own ads, so the builder keeps nothing.
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {
    public static final class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
