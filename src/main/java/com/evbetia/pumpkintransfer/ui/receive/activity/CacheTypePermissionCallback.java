/*
 * Routes adapter selection events, notice-dialog confirmations and runtime-permission results to
 * several receive-side activities, choosing the activity by an integer fixed at construction. That
 * integer is read differently per role. Selection events treat 0 as the APK screen. onConfirm
 * treats 0 as audio and 1 as the receive-type chooser. Permission results treat 0 as audio, 1 as
 * contacts, 2 as files, 3 as images and anything else as video. onConfirm fills and shows the
 * activity's notice popup, then starts an XXPermissions request whose callback is numbered in the
 * permission-result scheme, so the result handler dismisses that same popup; permanent denials
 * update a count in PermissionPreference that decides whether the settings page opens.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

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

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listener.ResultListener;
import permission.PermissionListener;


/**
 * Each instance serves one role for one activity. The caller must pass an activity whose runtime
 * class matches what the variant means for the callbacks it will receive, because every branch
 * casts this.activity and a mismatch throws ClassCastException.
 */
public final class CacheTypePermissionCallback implements OnPermissionCallback, ResultListener, PermissionListener {
    // Selects which activity, and so which branch of each callback, this instance serves
    public final int variant;
    /**
     * Held as the common base type and cast to the concrete activity inside each branch; it is
     * final and never reassigned.
     */
    public final BaseBindingActivity activity;

    /**
     * Neither argument is checked. Any int is accepted, and values outside 0 to 4 fall into the
     * default branches, which in every callback expect a VideoCacheActivity.
     */
    public CacheTypePermissionCallback(BaseBindingActivity baseBindingActivity, int variant) {
        this.variant = variant;
        this.activity = baseBindingActivity;
    }

    /**
     * Cancelling the dialog needs no action for any variant, so no popup is dismissed and no
     * permission is requested here.
     */
    @Override
    public void onCancel() {
    }

    /**
     * An adapter row was unselected.
     * Mapping here: 0 Apk, 1 Audio, 2 Contact, 3 File, 4 Image, any other value Video. The
     * activity helpers take (activity, checked, position), which is the reverse of this method's
     * parameter order.
     */
    @Override
    public void onUnselected(int position, boolean checked) {
        // Only the pair is forwarded, with its order swapped. For example, onUnselected(5, false)
        // on variant 3 calls FileCacheActivity.resetSelection(activity, false, 5).
        switch (this.variant) {
            case 0:
                ApkCacheActivity.resetSelectionUi((ApkCacheActivity) this.activity, checked, position);
                return;
            case 1:
                AudioCacheActivity.resetSelection((AudioCacheActivity) this.activity, checked, position);
                return;
            case 2:
                ContactCacheActivity.resetSyncUi((ContactCacheActivity) this.activity, checked, position);
                return;
            case 3:
                FileCacheActivity.resetSelection((FileCacheActivity) this.activity, checked, position);
                return;
            case 4:
                ImageCacheActivity.resetSelection((ImageCacheActivity) this.activity, checked, position);
                return;
            // Negative variants and any variant above 4 land here, so the activity must be a
            // VideoCacheActivity.
            default:
                VideoCacheActivity.resetSelectionState((VideoCacheActivity) this.activity, checked, position);
                return;
        }
    }

    /**
     * An adapter row was selected.
     * Uses the same variant-to-activity mapping as onUnselected, and the same swapped argument
     * order.
     */
    @Override
    public void onSelected(int position, boolean checked) {
        // For example, onSelected(2, true) on variant 0 calls
        // ApkCacheActivity.updateSelectionUi(activity, true, 2). Unlike onConfirm and the
        // permission callbacks, 0 here means the APK screen.
        switch (this.variant) {
            case 0:
                ApkCacheActivity.updateSelectionUi((ApkCacheActivity) this.activity, checked, position);
                return;
            case 1:
                AudioCacheActivity.applySelection((AudioCacheActivity) this.activity, checked, position);
                return;
            case 2:
                ContactCacheActivity.updateSelectAllState((ContactCacheActivity) this.activity, checked, position);
                return;
            case 3:
                FileCacheActivity.updateSelection((FileCacheActivity) this.activity, checked, position);
                return;
            case 4:
                ImageCacheActivity.updateSelection((ImageCacheActivity) this.activity, checked, position);
                return;
            default:
                VideoCacheActivity.updateSelectionState((VideoCacheActivity) this.activity, checked, position);
                return;
        }
    }

    /**
     * Handles the confirm button of a notice dialog, where type names the permission or settings
     * action the dialog was about. Numbering here is 0 audio, 1 receive-type chooser, 2 contacts,
     * 3 files, 4 images and anything else video. A type the variant does not expect is ignored.
     * Comparisons call equals on the literal, so a null type is ignored too, except in variant 1,
     * whose string switch needs a non-null type.
     */
    @Override
    public void onConfirm(String type) {
        switch (this.variant) {
            case 0:
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    // Title, then content, then show. The texts are set before show so the popup
                    // appears already filled in. Each step re-reads the helper field and is
                    // skipped when it is null, but the permission request below is still sent.
                    AudioCacheActivity audioCacheActivity = (AudioCacheActivity) this.activity;
                    String title = audioCacheActivity.permissionTitle;
                    String message = audioCacheActivity.permissionMessage;
                    popup.LoadingHelper titleHelper = audioCacheActivity.notifier;
                    TextView titleView = titleHelper != null ? (TextView) titleHelper.findView(R.id.title) : null;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    popup.LoadingHelper contentHelper = audioCacheActivity.notifier;
                    TextView contentView = contentHelper != null ? (TextView) contentHelper.findView(R.id.content) : null;
                    if (contentView != null) {
                        contentView.setText(message);
                    }
                    popup.LoadingHelper shownHelper = audioCacheActivity.notifier;
                    if (shownHelper != null) {
                        shownHelper.show();
                    }
                    // The result callback gets variant 0, which onDenied and onGranted read as
                    // audio, so the request's outcome dismisses this same notifier.
                    XXPermissions.with(audioCacheActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new CacheTypePermissionCallback(audioCacheActivity, 0));
                    return;
                }
                // Any other type for the audio variant does nothing.
                return;
            case 1:
                // A switch on a String calls type.hashCode, so type must not be null on this path.
                switch (type) {
                    case "android.permission.ACCESS_FINE_LOCATION":
                        ChooseReceiveTypeActivity locationActivity = (ChooseReceiveTypeActivity) this.activity;
                        // The chooser's stored title and content are passed to updateDialogContent
                        // before the request is made. Results for this activity go to
                        // ReceiveTypePermissionCallback, not to this class.
                        ChooseReceiveTypeActivity.updateDialogContent(locationActivity, locationActivity.dialogTitle, locationActivity.dialogContent);
                        // Variant 0 of ReceiveTypePermissionCallback is its location branch.
                        XXPermissions.with(locationActivity).permission("android.permission.ACCESS_FINE_LOCATION").request(new ReceiveTypePermissionCallback(locationActivity, 0));
                        return;
                    // Settings actions open the system screen directly with an implicit Intent,
                    // with no popup and no permission request.
                    case "android.settings.LOCATION_SOURCE_SETTINGS":
                        ((ChooseReceiveTypeActivity) this.activity).startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        return;
                    case "android.permission.NEARBY_WIFI_DEVICES":
                        ChooseReceiveTypeActivity wifiActivity = (ChooseReceiveTypeActivity) this.activity;
                        ChooseReceiveTypeActivity.updateDialogContent(wifiActivity, wifiActivity.dialogTitle, wifiActivity.dialogContent);
                        // Variant 1 selects the Wi-Fi branch, which ReceiveTypePermissionCallback
                        // takes for any non-zero value.
                        XXPermissions.with(wifiActivity).permission("android.permission.NEARBY_WIFI_DEVICES").request(new ReceiveTypePermissionCallback(wifiActivity, 1));
                        return;
                    case "android.settings.WIFI_SETTINGS":
                        ((ChooseReceiveTypeActivity) this.activity).startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                        return;
                    // Unknown types are ignored for the chooser.
                    default:
                        return;
                }
            case 2:
                // Contacts ask for the write-contacts permission instead of storage. The popup
                // steps match the audio branch, but they use notificationView and the dialogTitle
                // and dialogMessage fields.
                if ("android.permission.WRITE_CONTACTS".equals(type)) {
                    ContactCacheActivity contactCacheActivity = (ContactCacheActivity) this.activity;
                    String title = contactCacheActivity.dialogTitle;
                    String message = contactCacheActivity.dialogMessage;
                    popup.LoadingHelper titleHelper = contactCacheActivity.notificationView;
                    TextView titleView = titleHelper != null ? (TextView) titleHelper.findView(R.id.title) : null;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    popup.LoadingHelper contentHelper = contactCacheActivity.notificationView;
                    TextView contentView = contentHelper != null ? (TextView) contentHelper.findView(R.id.content) : null;
                    if (contentView != null) {
                        contentView.setText(message);
                    }
                    popup.LoadingHelper shownHelper = contactCacheActivity.notificationView;
                    if (shownHelper != null) {
                        shownHelper.show();
                    }
                    // Variant 1 is the contacts branch of the permission-result callbacks, and its
                    // grant path also starts the contact sync.
                    XXPermissions.with(contactCacheActivity).permission("android.permission.WRITE_CONTACTS").request(new CacheTypePermissionCallback(contactCacheActivity, 1));
                    return;
                }
                return;
            case 3:
                // Files follow the same title, content, show and request sequence through
                // notificationDialog.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    FileCacheActivity fileCacheActivity = (FileCacheActivity) this.activity;
                    String title = fileCacheActivity.dialogTitle;
                    String message = fileCacheActivity.dialogMessage;
                    popup.LoadingHelper titleHelper = fileCacheActivity.notificationDialog;
                    TextView titleView = titleHelper != null ? (TextView) titleHelper.findView(R.id.title) : null;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    popup.LoadingHelper contentHelper = fileCacheActivity.notificationDialog;
                    TextView contentView = contentHelper != null ? (TextView) contentHelper.findView(R.id.content) : null;
                    if (contentView != null) {
                        contentView.setText(message);
                    }
                    popup.LoadingHelper shownHelper = fileCacheActivity.notificationDialog;
                    if (shownHelper != null) {
                        shownHelper.show();
                    }
                    // File requests use permission-result variant 2, so the outcome dismisses this
                    // activity's notificationDialog.
                    XXPermissions.with(fileCacheActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new CacheTypePermissionCallback(fileCacheActivity, 2));
                    return;
                }
                return;
            case 4:
                // Images use notificationView with the permissionTitle and permissionMessage
                // fields.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    ImageCacheActivity imageCacheActivity = (ImageCacheActivity) this.activity;
                    String title = imageCacheActivity.permissionTitle;
                    String message = imageCacheActivity.permissionMessage;
                    popup.LoadingHelper titleHelper = imageCacheActivity.notificationView;
                    TextView titleView = titleHelper != null ? (TextView) titleHelper.findView(R.id.title) : null;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    popup.LoadingHelper contentHelper = imageCacheActivity.notificationView;
                    TextView contentView = contentHelper != null ? (TextView) contentHelper.findView(R.id.content) : null;
                    if (contentView != null) {
                        contentView.setText(message);
                    }
                    popup.LoadingHelper shownHelper = imageCacheActivity.notificationView;
                    if (shownHelper != null) {
                        shownHelper.show();
                    }
                    // Image requests use permission-result variant 3.
                    XXPermissions.with(imageCacheActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new CacheTypePermissionCallback(imageCacheActivity, 3));
                    return;
                }
                return;
            default:
                // Video uses notificationDialog with the dialogTitle and dialogMessage fields.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(type)) {
                    VideoCacheActivity videoCacheActivity = (VideoCacheActivity) this.activity;
                    String title = videoCacheActivity.dialogTitle;
                    String message = videoCacheActivity.dialogMessage;
                    popup.LoadingHelper titleHelper = videoCacheActivity.notificationDialog;
                    TextView titleView = titleHelper != null ? (TextView) titleHelper.findView(R.id.title) : null;
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    popup.LoadingHelper contentHelper = videoCacheActivity.notificationDialog;
                    TextView contentView = contentHelper != null ? (TextView) contentHelper.findView(R.id.content) : null;
                    if (contentView != null) {
                        contentView.setText(message);
                    }
                    popup.LoadingHelper shownHelper = videoCacheActivity.notificationDialog;
                    if (shownHelper != null) {
                        shownHelper.show();
                    }
                    // Video requests use variant 4, which the result callbacks reach through their
                    // default branch.
                    XXPermissions.with(videoCacheActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new CacheTypePermissionCallback(videoCacheActivity, 4));
                    return;
                }
                return;
        }
    }

    /**
     * XXPermissions calls this when a request is refused. Numbering is 0 audio, 1 contacts, 2
     * files, 3 images and anything else video, matching the instances onConfirm creates. Each
     * branch first runs the interface's default handling, then dismisses the popup shown by
     * onConfirm, and does more only when doNotAskAgain is true.
     */
    @Override // com.hjq.permissions.OnPermissionCallback
    public void onDenied(List permissions, boolean doNotAskAgain) {
        switch (this.variant) {
            case 0:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                AudioCacheActivity audioCacheActivity = (AudioCacheActivity) this.activity;
                popup.LoadingHelper audioHelper = audioCacheActivity.notifier;
                if (audioHelper != null) {
                    audioHelper.dismiss();
                }
                // The first permanent denial is only counted; later ones open the settings page
                if (doNotAskAgain) {
                    // Audio, files, images and video share one stored storage-denial count. For
                    // example, a permanent denial on the audio screen stores 1. A later permanent
                    // denial on the files screen reads 1 and opens the settings page at once.
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference permissionPreference = PermissionPreference.getInstance();
                        // count is 0 on this path, so the value stored is always 1.
                        count++;
                        permissionPreference.setWriteStoragePermission(count);
                        return;
                    }
                    // The app's permission settings page opens for the storage permission, using
                    // this activity as the context.
                    XXPermissions.startPermissionActivity(audioCacheActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
                return;
            case 1:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                ContactCacheActivity contactCacheActivity = (ContactCacheActivity) this.activity;
                popup.LoadingHelper contactHelper = contactCacheActivity.notificationView;
                if (contactHelper != null) {
                    contactHelper.dismiss();
                }
                // A denial that can still be asked again leaves the counter unchanged and opens
                // nothing.
                if (doNotAskAgain) {
                    PermissionPreference basePreference = PermissionPreference.getInstance();
                    int count = 0;
                    // Contacts keep a separate counter, stored under the permission-name key and
                    // read with a default of 0. The null check keeps count at 0 if get returns
                    // null.
                    Integer storedCount = basePreference.get("android.permission.WRITE_CONTACTS", 0);
                    if (storedCount != null) {
                        count = storedCount;
                    }
                    if (count == 0) {
                        PermissionPreference updatedPreference = PermissionPreference.getInstance();
                        count++;
                        // putInt takes the value first and the key second, so this stores 1 under
                        // the contacts key.
                        updatedPreference.putInt(count, "android.permission.WRITE_CONTACTS");
                        return;
                    }
                    // Reached only when the contacts counter is already non-zero.
                    XXPermissions.startPermissionActivity(contactCacheActivity, new String[]{"android.permission.WRITE_CONTACTS"});
                    return;
                }
                return;
            case 2:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                FileCacheActivity fileCacheActivity = (FileCacheActivity) this.activity;
                popup.LoadingHelper fileHelper = fileCacheActivity.notificationDialog;
                if (fileHelper != null) {
                    fileHelper.dismiss();
                }
                if (doNotAskAgain) {
                    // This is the same shared storage counter that the audio, image and video
                    // branches use.
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference permissionPreference = PermissionPreference.getInstance();
                        count++;
                        permissionPreference.setWriteStoragePermission(count);
                        return;
                    }
                    XXPermissions.startPermissionActivity(fileCacheActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
                return;
            case 3:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                ImageCacheActivity imageCacheActivity = (ImageCacheActivity) this.activity;
                popup.LoadingHelper imageHelper = imageCacheActivity.notificationView;
                if (imageHelper != null) {
                    imageHelper.dismiss();
                }
                if (doNotAskAgain) {
                    // Shared storage counter again. A first permanent denial on the image screen
                    // also affects audio, files and video.
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference permissionPreference = PermissionPreference.getInstance();
                        count++;
                        permissionPreference.setWriteStoragePermission(count);
                        return;
                    }
                    XXPermissions.startPermissionActivity(imageCacheActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
                return;
            // Negative variants and any variant above 3 land here, so the activity must be a
            // VideoCacheActivity.
            default:
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                VideoCacheActivity videoCacheActivity = (VideoCacheActivity) this.activity;
                popup.LoadingHelper videoHelper = videoCacheActivity.notificationDialog;
                if (videoHelper != null) {
                    videoHelper.dismiss();
                }
                if (doNotAskAgain) {
                    int count = PermissionPreference.getInstance().getWriteStoragePermission();
                    if (count == 0) {
                        PermissionPreference permissionPreference = PermissionPreference.getInstance();
                        count++;
                        permissionPreference.setWriteStoragePermission(count);
                        return;
                    }
                    XXPermissions.startPermissionActivity(videoCacheActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
                return;
        }
    }

    /**
     * Uses the same numbering as onDenied. Every branch dismisses the popup shown by onConfirm.
     * The permission list and allGranted are not read, and only the contacts branch does more.
     */
    @Override // com.hjq.permissions.OnPermissionCallback
    public void onGranted(List permissions, boolean allGranted) {
        switch (this.variant) {
            case 0:
                popup.LoadingHelper audioHelper = ((AudioCacheActivity) this.activity).notifier;
                if (audioHelper != null) {
                    audioHelper.dismiss();
                    return;
                }
                return;
            case 1:
                ContactCacheActivity contactCacheActivity = (ContactCacheActivity) this.activity;
                popup.LoadingHelper contactHelper = contactCacheActivity.notificationView;
                if (contactHelper != null) {
                    contactHelper.dismiss();
                }
                // The message field is set first and then copied into the dialog's view, before
                // show, so the dialog opens with the sync text.
                LoadingDialog loadingDialog = contactCacheActivity.getLoadingDialog();
                loadingDialog.message = "正在同步中";
                // messageView is read through getValue(). If the view is null, only the message
                // field is updated.
                TextView messageView = (TextView) loadingDialog.messageView.getValue();
                if (messageView != null) {
                    messageView.setText(String.valueOf(loadingDialog.message));
                }
                loadingDialog.show();
                // asyncContacts runs on the IO dispatcher inside the activity's lifecycle scope.
                // This method returns right after launching and does not wait for the sync.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(contactCacheActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    contactCacheActivity.asyncContacts();
                    return Unit.INSTANCE;
                });
                return;
            case 2:
                popup.LoadingHelper fileHelper = ((FileCacheActivity) this.activity).notificationDialog;
                if (fileHelper != null) {
                    fileHelper.dismiss();
                    return;
                }
                return;
            case 3:
                popup.LoadingHelper imageHelper = ((ImageCacheActivity) this.activity).notificationView;
                if (imageHelper != null) {
                    imageHelper.dismiss();
                    return;
                }
                return;
            // Also covers any variant above 4, which onConfirm never creates.
            default:
                popup.LoadingHelper videoHelper = ((VideoCacheActivity) this.activity).notificationDialog;
                if (videoHelper != null) {
                    videoHelper.dismiss();
                    return;
                }
                return;
        }
    }
}
