/*
 * Receives permission results for the image send screen: mode 0 handles READ_MEDIA_IMAGES and any
 * other mode handles WRITE_EXTERNAL_STORAGE, as requested from
 * ActivityPermissionHandler.onConfirm. On denial it closes the notice dialog. The first permanent
 * denial is only counted in PermissionPreference, and later ones open the system permission page.
 * On grant it opens the image picker once the version-dependent permission the branch checks is
 * held.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import com.evbetia.pumpkintransfer.storage.PermissionPreference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.util.List;

import popup.LoadingHelper;

public final class ImagePermissionCallback implements OnPermissionCallback {
    public final int mode;
    public final SendImageActivity activity;

    public ImagePermissionCallback(SendImageActivity sendImageActivity, int i) {
        this.mode = i;
        this.activity = sendImageActivity;
    }

    @Override
    public final void onDenied(List permissions, boolean z) {
        int i = this.mode;
        SendImageActivity sendImageActivity = this.activity;
        LoadingHelper loadingHelper = null;
        switch (i) {
            case 0:
                OnPermissionCallback.super.onDenied(permissions, z);
                loadingHelper = sendImageActivity.noticeDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                if (z) {
                    // The count is read through getReadMediaImagesPermission and stored through
                    // putInt under the READ_MEDIA_IMAGES key. A stored 0 becomes 1 with nothing
                    // else done; any non-zero value opens the settings page.
                    int count = PermissionPreference.getInstance().getReadMediaImagesPermission();
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.putInt(count, "android.permission.READ_MEDIA_IMAGES");
                    } else {
                        XXPermissions.startPermissionActivity(sendImageActivity, new String[]{"android.permission.READ_MEDIA_IMAGES"});
                    }
                }
                return;
            default:
                OnPermissionCallback.super.onDenied(permissions, z);
                loadingHelper = sendImageActivity.noticeDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                if (z) {
                    // Same once-then-settings rule for storage: 0 is stored as 1, and a later
                    // permanent denial opens the page for WRITE_EXTERNAL_STORAGE.
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.setWriteStoragePermission(count);
                    } else {
                        XXPermissions.startPermissionActivity(sendImageActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
                return;
        }
    }

    @Override
    public final void onGranted(List permissions, boolean z) {
        LoadingHelper loadingHelper;
        int i = this.mode;
        SendImageActivity sendImageActivity = this.activity;
        switch (i) {
            case 0:
                loadingHelper = sendImageActivity.noticeDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // Granting READ_MEDIA_IMAGES alone does not open the picker.
                // WRITE_EXTERNAL_STORAGE must also be held.
                // That is below Android 13: from 13 on, apps are not granted it, and the media grant is enough.
                if (SdkVersionUtils.isTIRAMISU() || XXPermissions.isGranted(sendImageActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    sendImageActivity.openImagePicker();
                    return;
                }
                return;
            default:
                loadingHelper = sendImageActivity.noticeDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // A storage grant on Android 13 or later still needs READ_MEDIA_IMAGES before the
                // picker opens; below 13 the storage grant is enough.
                if (SdkVersionUtils.isTIRAMISU()) {
                    if (XXPermissions.isGranted(sendImageActivity, "android.permission.READ_MEDIA_IMAGES")) {
                        sendImageActivity.openImagePicker();
                        return;
                    }
                    return;
                } else {
                    sendImageActivity.openImagePicker();
                    return;
                }
        }
    }
}
