/*
 * Pairs a ScanDevicesActivity with a SearchDevicesAdapter in two final fields, set once by the
 * constructor, and has no behavior.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import com.evbetia.pumpkintransfer.ui.send.adapter.SearchDevicesAdapter;

public final class ScanDevicesAdapterHolder {
    public final SearchDevicesAdapter adapter;
    public final ScanDevicesActivity activity;

    public ScanDevicesAdapterHolder(ScanDevicesActivity scanDevicesActivity, SearchDevicesAdapter searchDevicesAdapter) {
        this.activity = scanDevicesActivity;
        this.adapter = searchDevicesAdapter;
    }
}
