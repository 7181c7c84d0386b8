// Stand-in for Tencent GDT (Youlianghui) SDK's IGDTAdManager (see comm.util.AdError): the app-download
// dialog, a plain dialog whose buttons report 1 (install) and 2 (cancel) to the listener.
package com.qq.e.comm.managers;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public class IGDTAdManager {
    /** Shows the dialog over the activity; 1 when it is shown. */
    public int showOpenOrInstallAppDialog(Activity activity, GDTAppDialogClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Install the app?")
                .setPositiveButton("Install", (d, w) -> listener.onButtonClick(1))
                .setNegativeButton("Cancel", (d, w) -> listener.onButtonClick(2))
                .show();
        return 1;
    }
}
