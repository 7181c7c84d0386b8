// Stand-in for CSJ/GroMore's TTAdConstant (see TTAdSdk): the orientation asked of a video slot.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
