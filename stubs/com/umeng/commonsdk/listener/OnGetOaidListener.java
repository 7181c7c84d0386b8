// Stand-in for UMeng's OnGetOaidListener (see UMConfigure): receives the device's advertising id.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
