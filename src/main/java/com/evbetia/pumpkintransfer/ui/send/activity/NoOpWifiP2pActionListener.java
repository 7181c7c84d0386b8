/*
 * Supplies a WifiP2pManager ActionListener whose success and failure callbacks do nothing; the
 * constructor's int is ignored.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import android.net.wifi.p2p.WifiP2pManager;

public final class NoOpWifiP2pActionListener implements WifiP2pManager.ActionListener {
    public NoOpWifiP2pActionListener(int i) {
    }

    @Override
    public final void onFailure(int i) {
    }

    @Override
    public final void onSuccess() {
    }
}
