// Stand-in for Tencent GDT (Youlianghui) SDK's VideoOption (see AdError): the stand-in player takes no options.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static final class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
