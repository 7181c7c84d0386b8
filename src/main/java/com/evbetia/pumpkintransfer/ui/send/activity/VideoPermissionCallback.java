/*
 * Receives permission results for the video send screen: mode 0 handles READ_MEDIA_VIDEO and any
 * other mode handles WRITE_EXTERNAL_STORAGE, matching the requests made from
 * ActivityPermissionHandler.onConfirm. A denial closes the screen's loadingDialog. A permanent
 * denial is counted once in PermissionPreference before later ones open the system permission
 * page. A grant calls selectVideos only when the branch's extra permission check passes.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import com.evbetia.pumpkintransfer.storage.PermissionPreference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.util.List;

import popup.LoadingHelper;

public final class VideoPermissionCallback implements OnPermissionCallback {
    public final int mode;
    public final SendVideoActivity activity;

    public VideoPermissionCallback(SendVideoActivity sendVideoActivity, int i) {
        this.mode = i;
        this.activity = sendVideoActivity;
    }

    @Override
    public final void onDenied(List permissions, boolean z) {
        int i = this.mode;
        SendVideoActivity sendVideoActivity = this.activity;
        LoadingHelper loadingHelper = null;
        switch (i) {
            case 0:
                OnPermissionCallback.super.onDenied(permissions, z);
                loadingHelper = sendVideoActivity.loadingDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // The counter is kept under the READ_MEDIA_VIDEO key.
                if (z) {
                    // For example, a stored 0 becomes 1 and the page stays closed; the next
                    // permanent denial reads 1 and opens the system permission page.
                    int count = PermissionPreference.getInstance().get("android.permission.READ_MEDIA_VIDEO", 0);
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.putInt(count, "android.permission.READ_MEDIA_VIDEO");
                    } else {
                        XXPermissions.startPermissionActivity(sendVideoActivity, new String[]{"android.permission.READ_MEDIA_VIDEO"});
                    }
                }
                return;
            default:
                OnPermissionCallback.super.onDenied(permissions, z);
                loadingHelper = sendVideoActivity.loadingDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                if (z) {
                    // Storage denials share the write-storage counter reached through dedicated
                    // accessor methods.
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.setWriteStoragePermission(count);
                    } else {
                        XXPermissions.startPermissionActivity(sendVideoActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
                return;
        }
    }

    @Override
    public final void onGranted(List permissions, boolean z) {
        LoadingHelper loadingHelper;
        int i = this.mode;
        SendVideoActivity sendVideoActivity = this.activity;
        switch (i) {
            case 0:
                loadingHelper = sendVideoActivity.loadingDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // A media-video grant starts selection only if WRITE_EXTERNAL_STORAGE is also
                // granted; otherwise it ends with the dialog closed.
                if (XXPermissions.isGranted(sendVideoActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    sendVideoActivity.selectVideos();
                    return;
                }
                return;
            default:
                loadingHelper = sendVideoActivity.loadingDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // On Android 13 and later, a storage grant also requires READ_MEDIA_VIDEO; on
                // older versions selection starts right away.
                if (SdkVersionUtils.isTIRAMISU()) {
                    if (XXPermissions.isGranted(sendVideoActivity, "android.permission.READ_MEDIA_VIDEO")) {
                        sendVideoActivity.selectVideos();
                        return;
                    }
                    return;
                } else {
                    sendVideoActivity.selectVideos();
                    return;
                }
        }
    }
}
