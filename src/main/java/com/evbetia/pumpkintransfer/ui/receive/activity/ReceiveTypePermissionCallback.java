/*
 * Receives the outcome of the location or nearby-Wi-Fi-devices permission request started from
 * ChooseReceiveTypeActivity's confirm dialog, and dismisses that activity's notificationDialog
 * either way. On a permanent denial it keeps a per-permission count in PermissionPreference, keyed
 * by the permission name. It opens the app's permission settings only when that count is already
 * non-zero.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

import com.evbetia.pumpkintransfer.storage.PermissionPreference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;


public final class ReceiveTypePermissionCallback implements OnPermissionCallback {
    // 0 handles the location permission, any other value the nearby Wi-Fi devices permission
    public final int variant;
    /**
     * Typed as the chooser itself, so, unlike CacheTypePermissionCallback, no branch needs a cast.
     */
    public final ChooseReceiveTypeActivity activity;

    /**
     * CacheTypePermissionCallback passes 0 for location and 1 for Wi-Fi.
     */
    public ReceiveTypePermissionCallback(ChooseReceiveTypeActivity chooseReceiveTypeActivity, int variant) {
        this.variant = variant;
        this.activity = chooseReceiveTypeActivity;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onDenied(List permissions, boolean doNotAskAgain) {
        // Both branches use count and its default of 0. count stays 0 when no value is stored, so
        // a first permanent denial only writes 1.
        int count = 0;
        Integer defaultCount = 0;
        switch (this.variant) {
            case 0:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                ChooseReceiveTypeActivity locationActivity = this.activity;
                popup.LoadingHelper locationHelper = locationActivity.notificationDialog;
                if (locationHelper != null) {
                    locationHelper.dismiss();
                }
                // The first permanent denial is only counted; later ones open the settings page
                if (doNotAskAgain) {
                    // For example, the first permanent location denial reads 0 and stores 1. The
                    // next one reads 1 and opens the settings page.
                    Integer storedCount = PermissionPreference.getInstance().get("android.permission.ACCESS_FINE_LOCATION", defaultCount);
                    if (storedCount != null) {
                        count = storedCount;
                    }
                    if (count == 0) {
                        PermissionPreference basePreference = PermissionPreference.getInstance();
                        count++;
                        basePreference.putInt(count, "android.permission.ACCESS_FINE_LOCATION");
                        return;
                    }
                    XXPermissions.startPermissionActivity(locationActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                    return;
                }
                return;
            // Any non-zero variant is treated as the Wi-Fi permission, with its own counter
            // separate from the location counter.
            default:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                ChooseReceiveTypeActivity wifiActivity = this.activity;
                popup.LoadingHelper wifiHelper = wifiActivity.notificationDialog;
                if (wifiHelper != null) {
                    wifiHelper.dismiss();
                }
                if (doNotAskAgain) {
                    Integer storedCount = PermissionPreference.getInstance().get("android.permission.NEARBY_WIFI_DEVICES", defaultCount);
                    if (storedCount != null) {
                        count = storedCount;
                    }
                    if (count == 0) {
                        PermissionPreference basePreference = PermissionPreference.getInstance();
                        count++;
                        basePreference.putInt(count, "android.permission.NEARBY_WIFI_DEVICES");
                        return;
                    }
                    XXPermissions.startPermissionActivity(wifiActivity, new String[]{"android.permission.NEARBY_WIFI_DEVICES"});
                    return;
                }
                return;
        }
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List permissions, boolean allGranted) {
        // Both branches dismiss the same notificationDialog, so the variant does not change what a
        // grant does, and allGranted is not read.
        switch (this.variant) {
            case 0:
                popup.LoadingHelper locationHelper = this.activity.notificationDialog;
                if (locationHelper != null) {
                    locationHelper.dismiss();
                    return;
                }
                return;
            default:
                popup.LoadingHelper wifiHelper = this.activity.notificationDialog;
                if (wifiHelper != null) {
                    wifiHelper.dismiss();
                    return;
                }
                return;
        }
    }
}
