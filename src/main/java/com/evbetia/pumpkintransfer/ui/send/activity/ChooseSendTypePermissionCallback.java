/*
 * Handles the result of one runtime permission request made from ChooseSendTypeActivity.
 * permissionType picks the permission: 0 is the camera, 1 is fine location, and any other value is
 * nearby Wi-Fi devices. Both outcomes first dismiss the activity's notify dialog if there is one.
 * A camera grant opens ScanCodeActivity for a result, while the other grants only close the
 * dialog. A permanent denial updates a per-permission counter in PermissionPreference, keyed by
 * the permission string, so the settings page opens from the second permanent denial onward.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import android.content.Intent;

import com.evbetia.pumpkintransfer.storage.PermissionPreference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import popup.LoadingHelper;

public final class ChooseSendTypePermissionCallback implements OnPermissionCallback {
    /**
     * Picks the branch in both callbacks; every value other than 0 and 1 takes the nearby Wi-Fi
     * devices branch.
     */
    public final int permissionType;
    /**
     * Host screen whose notify dialog is dismissed and which launches the next screens.
     */
    public final ChooseSendTypeActivity activity;

    @Override
    public final void onDenied(List permissions, boolean doNotAskAgain) {
        // Starts at 0, so a null stored value counts as no earlier denial.
        int deniedCount = 0;

        switch (this.permissionType) {
            case 0:
                // The interface's default denial handling runs before this class's own steps.
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                LoadingHelper cameraDialog = ChooseSendTypeActivity.getNotifyDialog(this.activity);
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                // A denial that can still be asked again closes the dialog and returns without
                // touching the counter.
                if (doNotAskAgain) {
                    // Reads the stored camera count, with 0 as the default.
                    Integer cameraCount = PermissionPreference.getInstance().get("android.permission.CAMERA", 0);
                    if (cameraCount != null) {
                        deniedCount = cameraCount.intValue();
                    }
                    // The first permanent denial is only recorded; later ones open the settings page
                    if (deniedCount == 0) {
                        PermissionPreference cameraStore = PermissionPreference.getInstance();
                        deniedCount++;
                        // putInt takes the value first and the key second. Example: a stored 0
                        // becomes 1 here. The next permanent denial reads 1 and goes to the
                        // settings page instead, and the count then stays at 1.
                        cameraStore.putInt(deniedCount, "android.permission.CAMERA");
                        return;
                    }
                    XXPermissions.startPermissionActivity(this.activity, new String[]{"android.permission.CAMERA"});
                    return;
                } else {
                    return;
                }
            case 1:
                // Same steps as the camera branch, keyed by the fine location permission string.
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                LoadingHelper locationDialog = ChooseSendTypeActivity.getNotifyDialog(this.activity);
                if (locationDialog != null) {
                    locationDialog.dismiss();
                }
                if (doNotAskAgain) {
                    Integer locationCount = PermissionPreference.getInstance().get("android.permission.ACCESS_FINE_LOCATION", 0);
                    if (locationCount != null) {
                        deniedCount = locationCount.intValue();
                    }
                    if (deniedCount == 0) {
                        PermissionPreference locationStore = PermissionPreference.getInstance();
                        deniedCount++;
                        locationStore.putInt(deniedCount, "android.permission.ACCESS_FINE_LOCATION");
                        return;
                    }
                    XXPermissions.startPermissionActivity(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                    return;
                } else {
                    return;
                }
            default:
                // Same steps again for nearby Wi-Fi devices; the permissions list is only passed
                // on to the default handler.
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                LoadingHelper wifiDialog = ChooseSendTypeActivity.getNotifyDialog(this.activity);
                if (wifiDialog != null) {
                    wifiDialog.dismiss();
                }
                if (doNotAskAgain) {
                    Integer wifiCount = PermissionPreference.getInstance().get("android.permission.NEARBY_WIFI_DEVICES", 0);
                    if (wifiCount != null) {
                        deniedCount = wifiCount.intValue();
                    }
                    if (deniedCount == 0) {
                        PermissionPreference wifiStore = PermissionPreference.getInstance();
                        deniedCount++;
                        wifiStore.putInt(deniedCount, "android.permission.NEARBY_WIFI_DEVICES");
                        return;
                    }
                    XXPermissions.startPermissionActivity(this.activity, new String[]{"android.permission.NEARBY_WIFI_DEVICES"});
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        // Grants ignore the list and the all flag and act on permissionType alone.
        switch (this.permissionType) {
            case 0:
                LoadingHelper cameraDialog = ChooseSendTypeActivity.getNotifyDialog(this.activity);
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                // Only the camera grant opens another screen, ScanCodeActivity, with request code
                // 100.
                this.activity.startActivityForResult(new Intent(this.activity, ScanCodeActivity.class), 100);
                return;
            case 1:
                // Location and nearby Wi-Fi grants do nothing beyond closing the dialog.
                LoadingHelper locationDialog = ChooseSendTypeActivity.getNotifyDialog(this.activity);
                if (locationDialog != null) {
                    locationDialog.dismiss();
                    return;
                }
                return;
            default:
                LoadingHelper wifiDialog = ChooseSendTypeActivity.getNotifyDialog(this.activity);
                if (wifiDialog != null) {
                    wifiDialog.dismiss();
                    return;
                }
                return;
        }
    }

    public ChooseSendTypePermissionCallback(ChooseSendTypeActivity chooseSendTypeActivity, int i) {
        this.permissionType = i;
        this.activity = chooseSendTypeActivity;
    }
}
