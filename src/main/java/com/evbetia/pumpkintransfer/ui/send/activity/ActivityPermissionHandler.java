/*
 * Routes list-selection changes, confirmed permission prompts and permission results to one of
 * several send screens, chosen by the int mode fixed at construction; the javadoc on mode lists
 * which screen each value means for each callback group. onConfirm turns a confirmed permission
 * name into a notice dialog and an XXPermissions request, or opens a system settings screen for a
 * settings action. The request's outcome goes to a new callback: this class, or an Audio, Image,
 * Video or ChooseSendType callback. onDenied and onGranted close the notice, then either record a
 * permanent denial in PermissionPreference or carry on with the screen's loading. The activity
 * must be of the class the mode expects, or the cast throws ClassCastException.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.evbetia.pumpkintransfer.R;
import com.evbetia.pumpkintransfer.base.BaseBindingActivity;
import com.evbetia.pumpkintransfer.storage.PermissionPreference;
import com.evbetia.pumpkintransfer.widget.dialog.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import popup.LoadingHelper;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import listener.ResultListener;
import permission.PermissionListener;

public final class ActivityPermissionHandler implements OnPermissionCallback, PermissionListener, ResultListener {
    /**
     * onUnselected/onSelected: 0 apk, 1 audio, 2 contact, 3 file, 4 image, other video.
     * onConfirm: 0 choose-type, 1 apk, 2 audio, 3 contact, 4 image, other video.
     * onDenied/onGranted: 0 apk, other contact.
     */
    public final int mode;
    /**
     * Screen that receives every callback; each switch branch casts it to the concrete activity
     * class for the current mode.
     */
    public final BaseBindingActivity activity;

    /**
     * Cancelling a prompt needs no action for any mode.
     */
    @Override
    public void onCancel() {
    }

    /**
     * The same pair is used for all three callback groups, so one instance serves only the group
     * whose mode numbering matches its activity.
     */
    public ActivityPermissionHandler(BaseBindingActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Forwards a deselection, with the item index or count i and flag z, to the static helper of
     * the mode's screen.
     */
    @Override
    public void onUnselected(int i, boolean z) {
        int i2 = this.mode;
        BaseBindingActivity baseBindingActivity = this.activity;
        switch (i2) {
            case 0:
                SendApkActivity.resetProgress((SendApkActivity) baseBindingActivity, z, i);
                return;
            case 1:
                SendAudioActivity.resetSelection((SendAudioActivity) baseBindingActivity, z, i);
                return;
            case 2:
                SendContactActivity.resetSelection((SendContactActivity) baseBindingActivity, z, i);
                return;
            case 3:
                // The file screen's helper takes only i, so z is dropped in this case.
                SendFileActivity.updateSendProgress((SendFileActivity) baseBindingActivity, i);
                return;
            case 4:
                SendImageActivity.resetSendProgress((SendImageActivity) baseBindingActivity, z, i);
                return;
            default:
                SendVideoActivity.resetSendState((SendVideoActivity) baseBindingActivity, z, i);
                return;
        }
    }

    /**
     * Forwards a selection to the mode's screen; the file screen is handled inline rather than
     * through a helper.
     */
    @Override
    public void onSelected(int i, boolean z) {
        int i2 = this.mode;
        BaseBindingActivity baseBindingActivity = this.activity;
        switch (i2) {
            case 0:
                SendApkActivity.updateSelectAll((SendApkActivity) baseBindingActivity, z, i);
                return;
            case 1:
                SendAudioActivity.setSelectAllState((SendAudioActivity) baseBindingActivity, z, i);
                return;
            case 2:
                SendContactActivity.updateSelectAllState((SendContactActivity) baseBindingActivity, z, i);
                return;
            case 3:
                // Shows "start transfer(selected/total)" and enables the send button
                SendFileActivity sendFileActivity = (SendFileActivity) baseBindingActivity;
                // For example, i = 3 with getFileCount() returning 10 gives "开始传输(3/10)". The
                // button is enabled without checking z.
                sendFileActivity.getBinding().sendText
                        .setText(new StringBuilder("开始传输(").append(i).append('/').append(sendFileActivity.getFileCount())
                        .append(')').toString());
                sendFileActivity.getBinding().sendButton.setEnabled(true);
                return;
            case 4:
                SendImageActivity.updateSelectAllState((SendImageActivity) baseBindingActivity, z, i);
                return;
            default:
                SendVideoActivity.setSelectAllState((SendVideoActivity) baseBindingActivity, z, i);
                return;
        }
    }

    /**
     * type is either a permission name or a settings intent action; any other string, or a name
     * the current mode does not handle, does nothing.
     */
    @Override
    public void onConfirm(String type) {
        int i = this.mode;
        BaseBindingActivity baseBindingActivity = this.activity;
        switch (i) {
            case 0:
                switch (type) {
                    // Each choose-type request shows the notice first, then passes
                    // ChooseSendTypePermissionCallback a distinct int: 2 for nearby Wi-Fi devices,
                    // 1 for fine location, 0 for camera.
                    case "android.permission.NEARBY_WIFI_DEVICES":
                        ChooseSendTypeActivity activity = (ChooseSendTypeActivity) baseBindingActivity;
                        ChooseSendTypeActivity.showPermissionNotice(activity, activity.dialogTitle, activity.dialogContent);
                        XXPermissions.with(activity).permission("android.permission.NEARBY_WIFI_DEVICES").request(new ChooseSendTypePermissionCallback(activity, 2));
                        return;
                    case "android.permission.ACCESS_FINE_LOCATION":
                        ChooseSendTypeActivity activity2 = (ChooseSendTypeActivity) baseBindingActivity;
                        ChooseSendTypeActivity.showPermissionNotice(activity2, activity2.dialogTitle, activity2.dialogContent);
                        XXPermissions.with(activity2).permission("android.permission.ACCESS_FINE_LOCATION").request(new ChooseSendTypePermissionCallback(activity2, 1));
                        return;
                    // Settings actions only open the system screen; no notice is shown and no
                    // permission is requested.
                    case "android.settings.WIFI_SETTINGS":
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        ((ChooseSendTypeActivity) baseBindingActivity).startActivity(intent);
                        return;
                    case "android.permission.CAMERA":
                        ChooseSendTypeActivity activity3 = (ChooseSendTypeActivity) baseBindingActivity;
                        ChooseSendTypeActivity.showPermissionNotice(activity3, activity3.dialogTitle, activity3.dialogContent);
                        XXPermissions.with(activity3).permission("android.permission.CAMERA").request(new ChooseSendTypePermissionCallback(activity3, 0));
                        return;
                    case "android.settings.LOCATION_SOURCE_SETTINGS":
                        Intent intent2 = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        ((ChooseSendTypeActivity) baseBindingActivity).startActivity(intent2);
                        return;
                    default:
                        return;
                }
            case 1:
                // Fills the notice's title and content only when both the notice and the view
                // exist, then shows it, so a missing notice still lets the request go ahead.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    SendApkActivity activity4 = (SendApkActivity) baseBindingActivity;
                    String title = activity4.permissionTitle;
                    String message = activity4.permissionMessage;
                    LoadingHelper loadingHelper = activity4.permissionNotice;
                    TextView textView = loadingHelper != null ? (TextView) loadingHelper.findView(R.id.title) : null;
                    if (textView != null) {
                        textView.setText(title);
                    }
                    LoadingHelper loadingHelper2 = activity4.permissionNotice;
                    TextView textView2 = loadingHelper2 != null ? (TextView) loadingHelper2.findView(R.id.content) : null;
                    if (textView2 != null) {
                        textView2.setText(message);
                    }
                    LoadingHelper loadingHelper3 = activity4.permissionNotice;
                    if (loadingHelper3 != null) {
                        loadingHelper3.show();
                    }
                    // A handler with mode 0 receives the result, which lands in the APK branches
                    // of onDenied and onGranted.
                    XXPermissions.with(activity4).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new ActivityPermissionHandler(activity4, 0));
                    return;
                }
                return;
            case 2:
                // The storage request uses audio callback mode 1 and the media-audio request uses
                // mode 0, matching the branches in AudioPermissionCallback.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    SendAudioActivity activity5 = (SendAudioActivity) baseBindingActivity;
                    SendAudioActivity.updateNotification(activity5, activity5.permissionTitle, activity5.permissionMessage);
                    XXPermissions.with(activity5).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new AudioPermissionCallback(activity5, 1));
                    return;
                } else if ("android.permission.READ_MEDIA_AUDIO".equals(type)) {
                    SendAudioActivity activity6 = (SendAudioActivity) baseBindingActivity;
                    SendAudioActivity.updateNotification(activity6, activity6.permissionTitle, activity6.permissionMessage);
                    XXPermissions.with(activity6).permission("android.permission.READ_MEDIA_AUDIO").request(new AudioPermissionCallback(activity6, 0));
                    return;
                } else {
                    return;
                }
            case 3:
                // Same inline notice filling as the APK branch, but using the contact screen's
                // dialog fields.
                if ("android.permission.READ_CONTACTS".equals(type)) {
                    SendContactActivity activity7 = (SendContactActivity) baseBindingActivity;
                    String title2 = activity7.dialogTitle;
                    String message2 = activity7.dialogMessage;
                    LoadingHelper loadingHelper4 = activity7.permissionNotificationDialog;
                    TextView textView3 = loadingHelper4 != null ? (TextView) loadingHelper4.findView(R.id.title) : null;
                    if (textView3 != null) {
                        textView3.setText(title2);
                    }
                    LoadingHelper loadingHelper5 = activity7.permissionNotificationDialog;
                    TextView textView4 = loadingHelper5 != null ? (TextView) loadingHelper5.findView(R.id.content) : null;
                    if (textView4 != null) {
                        textView4.setText(message2);
                    }
                    LoadingHelper loadingHelper6 = activity7.permissionNotificationDialog;
                    if (loadingHelper6 != null) {
                        loadingHelper6.show();
                    }
                    // Mode 1 sends the result to the default (contact) branches of onDenied and
                    // onGranted.
                    XXPermissions.with(activity7).permission("android.permission.READ_CONTACTS").request(new ActivityPermissionHandler(activity7, 1));
                    return;
                }
                return;
            case 4:
                // Image callback mode 1 handles storage and mode 0 handles READ_MEDIA_IMAGES.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    SendImageActivity activity8 = (SendImageActivity) baseBindingActivity;
                    SendImageActivity.updateDialogText(activity8, activity8.permissionTitle, activity8.permissionMessage);
                    XXPermissions.with(activity8).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new ImagePermissionCallback(activity8, 1));
                    return;
                } else if ("android.permission.READ_MEDIA_IMAGES".equals(type)) {
                    SendImageActivity activity9 = (SendImageActivity) baseBindingActivity;
                    SendImageActivity.updateDialogText(activity9, activity9.permissionTitle, activity9.permissionMessage);
                    XXPermissions.with(activity9).permission("android.permission.READ_MEDIA_IMAGES").request(new ImagePermissionCallback(activity9, 0));
                    return;
                } else {
                    return;
                }
            default:
                // Video callback mode 1 handles storage and mode 0 handles READ_MEDIA_VIDEO.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    SendVideoActivity activity10 = (SendVideoActivity) baseBindingActivity;
                    SendVideoActivity.showPermissionNotice(activity10, activity10.permissionTitle, activity10.permissionMessage);
                    XXPermissions.with(activity10).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new VideoPermissionCallback(activity10, 1));
                    return;
                } else if ("android.permission.READ_MEDIA_VIDEO".equals(type)) {
                    SendVideoActivity activity11 = (SendVideoActivity) baseBindingActivity;
                    SendVideoActivity.showPermissionNotice(activity11, activity11.permissionTitle, activity11.permissionMessage);
                    XXPermissions.with(activity11).permission("android.permission.READ_MEDIA_VIDEO").request(new VideoPermissionCallback(activity11, 0));
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * z is the library's flag for a denial the system will no longer prompt for. Both branches run
     * the interface's default handling, close the notice, and on a permanent denial use a stored
     * counter.
     */
    @Override
    public void onDenied(List list, boolean z) {
        BaseBindingActivity baseBindingActivity;
        LoadingHelper loadingHelper;
        switch (this.mode) {
            case 0:
                OnPermissionCallback.super.onDenied(list, z);
                baseBindingActivity = this.activity;
                loadingHelper = ((SendApkActivity) baseBindingActivity).permissionNotice;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                if (z) {
                    // First permanent denial is only counted; afterwards the settings page is opened
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    // For example, a stored 0 becomes 1 on the first permanent denial and nothing
                    // opens. The next permanent denial reads 1 and opens the system permission
                    // page. The counter is never written past 1.
                    if (count == 0) {
                        PermissionPreference preference = PermissionPreference.getInstance();
                        count++;
                        preference.setWriteStoragePermission(count);
                    } else {
                        XXPermissions.startPermissionActivity(baseBindingActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
                return;
            default:
                OnPermissionCallback.super.onDenied(list, z);
                baseBindingActivity = this.activity;
                // The contact screen stores its counter under the READ_CONTACTS key through the
                // generic get/putInt pair; a null read is treated as 0.
                loadingHelper = ((SendContactActivity) baseBindingActivity).permissionNotificationDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                if (z) {
                    PermissionPreference preference = PermissionPreference.getInstance();
                    int count = 0;
                    Integer stored = preference.get("android.permission.READ_CONTACTS", 0);
                    if (stored != null) {
                        count = stored;
                    }
                    if (count == 0) {
                        PermissionPreference preference2 = PermissionPreference.getInstance();
                        count++;
                        preference2.putInt(count, "android.permission.READ_CONTACTS");
                    } else {
                        XXPermissions.startPermissionActivity(baseBindingActivity, new String[]{"android.permission.READ_CONTACTS"});
                    }
                }
                return;
        }
    }

    /**
     * Closes the notice and continues the screen's loading; the granted list and the z flag are
     * not consulted.
     */
    @Override
    public void onGranted(List list, boolean z) {
        BaseBindingActivity baseBindingActivity;
        LoadingHelper loadingHelper;
        int i = this.mode;
        BaseBindingActivity baseBindingActivity2 = this.activity;
        switch (i) {
            case 0:
                baseBindingActivity = baseBindingActivity2;
                loadingHelper = ((SendApkActivity) baseBindingActivity).permissionNotice;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                ((SendApkActivity) baseBindingActivity).scanApks();
                return;
            default:
                SendContactActivity sendContactActivity = (SendContactActivity) baseBindingActivity2;
                LoadingHelper loadingHelper2 = sendContactActivity.permissionNotificationDialog;
                if (loadingHelper2 != null) {
                    loadingHelper2.dismiss();
                }
                // The loading dialog's message is updated in the dialog object, and in its view if
                // that view exists, before the dialog is shown.
                LoadingDialog loadingDialog = SendContactActivity.getLoadingDialog(sendContactActivity);
                loadingDialog.message = "正在扫描中...";
                TextView messageView = loadingDialog.messageView.getValue();
                if (messageView != null) {
                    messageView.setText(String.valueOf(loadingDialog.message));
                }
                loadingDialog.show();
                // loadData runs on the IO dispatcher inside the activity's lifecycle scope, so the
                // work is cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sendContactActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    sendContactActivity.loadData();
                    return Unit.INSTANCE;
                });
                return;
        }
    }
}
