/*
 * Inflates or binds the activity_scan_devices layout and keeps final references to its feed
 * container, back button, search and send-file layouts, scan ProgressBar, device RecyclerView and
 * search label. The constructor then stores five of those views a second time under other names.
 * Code using either naming acts on the same instance, so visibility set through loadingView is
 * what pbScanLoading reports. Nothing is reassigned after construction.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_scan_devices.xml that its screen uses. */
public final class ActivityScanDevicesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout feedContainer;
    public final ImageView ivBack;
    public final LinearLayout layoutSearchDevice;
    public final LinearLayout layoutSendFile;
    public final ProgressBar pbScanLoading;
    public final RecyclerView rvDevicesList;
    public final TextView tvSearchDevice;
    // The names the P2P callbacks use, for the views above that they show and hide.
    public final ProgressBar loadingView;
    public final LinearLayout searchButton;
    public final TextView searchText;
    public final RecyclerView deviceList;
    public final LinearLayout connectedView;

    private ActivityScanDevicesBinding(LinearLayout rootView, FrameLayout feedContainer, ImageView ivBack, LinearLayout layoutSearchDevice, LinearLayout layoutSendFile, ProgressBar pbScanLoading, RecyclerView rvDevicesList, TextView tvSearchDevice) {
        this.rootView = rootView;
        this.feedContainer = feedContainer;
        this.ivBack = ivBack;
        this.layoutSearchDevice = layoutSearchDevice;
        this.layoutSendFile = layoutSendFile;
        this.pbScanLoading = pbScanLoading;
        this.rvDevicesList = rvDevicesList;
        this.tvSearchDevice = tvSearchDevice;
        // Each alias takes the same argument as its counterpart above: loadingView is
        // pbScanLoading, searchButton is layoutSearchDevice, searchText is tvSearchDevice,
        // deviceList is rvDevicesList and connectedView is layoutSendFile. No second lookup runs,
        // so the pairs cannot drift apart.
        this.loadingView = pbScanLoading;
        this.searchButton = layoutSearchDevice;
        this.searchText = tvSearchDevice;
        this.deviceList = rvDevicesList;
        this.connectedView = layoutSendFile;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityScanDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScanDevicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters during inflation. The root is added to it here,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scan_devices, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityScanDevicesBinding bind(View rootView) {
        // layoutSearchDevice and layoutSendFile are both LinearLayouts, so their lookups must stay
        // in this order. Swapped, searchButton and connectedView would trade views with no compile
        // error.
        return new ActivityScanDevicesBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.feed_container),
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.layout_search_device),
                RequiredViews.find(rootView, R.id.layout_send_file),
                RequiredViews.find(rootView, R.id.pb_scan_loading),
                RequiredViews.find(rootView, R.id.rv_devices_list),
                RequiredViews.find(rootView, R.id.tv_search_device));
    }
}
