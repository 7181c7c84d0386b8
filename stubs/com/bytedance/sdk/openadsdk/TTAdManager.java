// Stand-in for CSJ/GroMore's TTAdManager (see TTAdSdk): hands out the ad loader for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
