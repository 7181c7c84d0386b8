/*
 * Reacts to Wi-Fi P2P events for ScanDevicesActivity; only two callbacks do any work. Connection
 * info is stored on the activity. A peer list replaces the device adapter's items. A non-empty
 * list also ends the searching state and sets stopRequested, which ScanDevicesStateCollector
 * checks before it starts discovery again.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.view.View;

import com.evbetia.pumpkintransfer.ui.send.adapter.SearchDevicesAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import p2p.WifiP2pEventListener;

public final class ScanDevicesPeerListener implements WifiP2pEventListener {
    public final ScanDevicesActivity activity;

    public ScanDevicesPeerListener(ScanDevicesActivity scanDevicesActivity) {
        this.activity = scanDevicesActivity;
    }

    @Override // p2p.WifiP2pEventListener
    public final void onChannelDisconnected() {
    }

    @Override // p2p.WifiP2pEventListener
    public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        // Only stores the info on the activity; nothing else here reacts to it.
        this.activity.wifiP2pInfo = wifiP2pInfo;
    }

    @Override // p2p.WifiP2pEventListener
    public final void onStateChanged() {
    }

    @Override // p2p.WifiP2pEventListener
    public final void onPeersAvailable(Collection collection) {
        // A non-empty result hides the loading view, enables the search button and resets its
        // label. An empty list leaves all three as they were.
        if (!collection.isEmpty()) {
            this.activity.stopRequested = true;
            ScanDevicesActivity.getBindingOf(this.activity).loadingView.setVisibility(View.INVISIBLE);
            ScanDevicesActivity.getBindingOf(this.activity).searchButton.setEnabled(true);
            ScanDevicesActivity.getBindingOf(this.activity).searchText.setText("搜索设备");
        }
        if (!collection.isEmpty()) {
            ScanDevicesActivity.getBindingOf(this.activity).deviceList.setVisibility(View.VISIBLE);
        }
        SearchDevicesAdapter deviceAdapter = this.activity.getDeviceAdapter();
        ArrayList items = deviceAdapter.items;
        // Clearing and then adding replaces the old list, so peers that are gone drop out.
        items.clear();
        items.addAll(collection);
        deviceAdapter.notifyDataSetChanged();
        Iterator iterator = this.activity.getDeviceAdapter().items.iterator();
        // The loop never stops early, so one CONNECTED peer anywhere in the list is enough. Each
        // item is cast, so the collection must hold only WifiP2pDevice.
        while (iterator.hasNext()) {
            // A connected peer swaps the search button for the connected
            // view.
            if (((WifiP2pDevice) iterator.next()).status == WifiP2pDevice.CONNECTED) {
                ScanDevicesActivity.getBindingOf(this.activity).connectedView.setVisibility(View.VISIBLE);
                this.activity.getBinding().searchButton.setVisibility(View.GONE);
            }
        }
        // Only an empty list hides the connected view and brings back the search button.
        if (this.activity.getDeviceAdapter().items.isEmpty()) {
            ScanDevicesActivity.getBindingOf(this.activity).connectedView.setVisibility(View.GONE);
            ScanDevicesActivity.getBindingOf(this.activity).searchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override // p2p.WifiP2pEventListener
    public final void onDisconnection() {
    }

    @Override // p2p.WifiP2pEventListener
    public final void onSelfDeviceAvailable(WifiP2pDevice wifiP2pDevice) {
    }
}
