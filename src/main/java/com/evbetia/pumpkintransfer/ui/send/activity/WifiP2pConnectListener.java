package com.evbetia.pumpkintransfer.ui.send.activity;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import java.util.Iterator;

import com.hjq.toast.ToastUtils;

/**
 * Listener for a Wi-Fi P2P connect request from ScanDevicesActivity. On failure, a toast shows the
 * platform reason code.
 */
public final class WifiP2pConnectListener implements WifiP2pManager.ActionListener {
    public final ScanDevicesActivity activity;

    public WifiP2pConnectListener(ScanDevicesActivity scanDevicesActivity) {
        this.activity = scanDevicesActivity;
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onFailure(int reason) {
        ToastUtils.show("连接失败 " + reason);
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onSuccess() {
        // Success only means the request was accepted. The UI switches only if a listed peer has
        // status CONNECTED: the connected view is shown and the search button is removed
        // (GONE).
        Iterator iterator = this.activity.getDeviceAdapter().items.iterator();
        while (iterator.hasNext()) {
            if (((WifiP2pDevice) iterator.next()).status == WifiP2pDevice.CONNECTED) {
                ScanDevicesActivity.getBindingOf(this.activity).connectedView.setVisibility(View.VISIBLE);
                this.activity.getBinding().searchButton.setVisibility(View.GONE);
            }
        }
    }
}
