/*
 * Receives permission results for the audio send screen: mode 0 handles READ_MEDIA_AUDIO and any
 * other mode handles WRITE_EXTERNAL_STORAGE, matching the requests made in
 * ActivityPermissionHandler.onConfirm. On denial it closes the screen's notice. A permanent denial
 * is counted once, and the system permission page opens on later ones. On grant it calls loadData
 * only when the other storage permission the branch checks is also satisfied.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import com.evbetia.pumpkintransfer.storage.PermissionPreference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.util.List;

import popup.LoadingHelper;

public final class AudioPermissionCallback implements OnPermissionCallback {
    public final int mode;
    public final SendAudioActivity activity;

    public AudioPermissionCallback(SendAudioActivity sendAudioActivity, int i) {
        this.mode = i;
        this.activity = sendAudioActivity;
    }

    @Override
    public final void onDenied(List permissions, boolean z) {
        LoadingHelper loadingHelper;
        int i = this.mode;
        SendAudioActivity sendAudioActivity = this.activity;
        switch (i) {
            case 0:
                OnPermissionCallback.super.onDenied(permissions, z);
                loadingHelper = sendAudioActivity.notificationDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // The counter is kept under the READ_MEDIA_AUDIO key.
                if (z) {
                    // For example, a stored 0 becomes 1 and nothing else happens; a later
                    // permanent denial reads 1 and opens the system permission page.
                    int count = PermissionPreference.getInstance().get("android.permission.READ_MEDIA_AUDIO", 0);
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.putInt(count, "android.permission.READ_MEDIA_AUDIO");
                    } else {
                        XXPermissions.startPermissionActivity(sendAudioActivity, new String[]{"android.permission.READ_MEDIA_AUDIO"});
                    }
                }
                return;
            default:
                OnPermissionCallback.super.onDenied(permissions, z);
                loadingHelper = sendAudioActivity.notificationDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                if (z) {
                    // The write-storage counter goes through dedicated getter and setter methods
                    // instead of a key passed to the generic put/get.
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.setWriteStoragePermission(count);
                    } else {
                        XXPermissions.startPermissionActivity(sendAudioActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
                return;
        }
    }

    @Override
    public final void onGranted(List permissions, boolean z) {
        LoadingHelper loadingHelper;
        int i = this.mode;
        SendAudioActivity sendAudioActivity = this.activity;
        switch (i) {
            case 0:
                loadingHelper = sendAudioActivity.notificationDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // A media-audio grant loads data only when WRITE_EXTERNAL_STORAGE is also granted;
                // otherwise the grant ends with the dialog closed.
                if (XXPermissions.isGranted(sendAudioActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    sendAudioActivity.loadData();
                    return;
                }
                return;
            default:
                loadingHelper = sendAudioActivity.notificationDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // On Android 13 and later, a storage grant alone is not enough and
                // READ_MEDIA_AUDIO must be held. On older versions the storage grant loads
                // directly.
                if (SdkVersionUtils.isTIRAMISU()) {
                    if (XXPermissions.isGranted(sendAudioActivity, "android.permission.READ_MEDIA_AUDIO")) {
                        sendAudioActivity.loadData();
                        return;
                    }
                    return;
                } else {
                    sendAudioActivity.loadData();
                    return;
                }
        }
    }
}
