// Stand-in for Tencent GDT (Youlianghui) SDK's NativeAdContainer (see AdError): the frame around a native ad's views.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
