// Stand-in for Tencent GDT (Youlianghui) SDK's NativeADEventListener (see AdError).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
