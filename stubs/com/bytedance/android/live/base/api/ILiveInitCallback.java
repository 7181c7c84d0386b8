// Stand-in for the CSJ live plugin's init callback (closed SDK, served by no registry here).
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();

    void onLiveInitFailed(String msg);
}
