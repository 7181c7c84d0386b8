// Stand-in for Tencent GDT (Youlianghui) SDK's GDTAppDialogClickListener (see AdError): the app-download dialog's buttons.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int code);
}
