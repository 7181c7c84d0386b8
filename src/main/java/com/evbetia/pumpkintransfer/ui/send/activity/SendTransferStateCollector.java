/*
 * Updates a send screen's progress dialog from transfer events, and mode fixes the screen: 0 apk,
 * 1 audio, 2 contact, 3 file, 4 image, any other value video. emit passes each value to
 * handleTransferState. That method casts the stored BaseBindingActivity to the screen's class and
 * gets the screen's progress dialog through a static getter. A start event shows the dialog with
 * the event's total, progress events update one item, and a done event resets the dialog, shows a
 * toast and finishes the screen. A connection failure or a transfer error resets the dialog and
 * shows a toast but keeps the screen open.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import com.evbetia.pumpkintransfer.base.BaseBindingActivity;
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog;

import java.util.Objects;

import com.hjq.toast.ToastUtils;
import transfer.ConnectFailedEvent;
import transfer.ProgressEvent;
import transfer.ProgressUpdateEvent;
import transfer.ReceiveEvent;
import transfer.TransferDoneEvent;
import transfer.TransferErrorEvent;
import transfer.TransferStartEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SendTransferStateCollector implements FlowCollector {
    /**
     * Must match the runtime class of activity; a mismatch makes the casts in handleTransferState
     * throw ClassCastException on the first event.
     */
    public final int mode;
    /**
     * Stored as the base type so that one class serves all six screens; each branch casts it back.
     */
    public final BaseBindingActivity activity;

    /**
     * Checks run in order and the first match wins; an event that matches none is ignored. Every
     * path returns Unit.INSTANCE, which emit hands back to the flow.
     */
    public final Object handleTransferState(ReceiveEvent receiveEvent) {
        switch (this.mode) {
            case 0:
                // The apk branch alone calls showWithTips with an extra tip string; the other five
                // use showDefault.
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog progressDialog = SendApkActivity.getProgressDialog((SendApkActivity) this.activity);
                    // total goes to the dialog unchanged; nothing here checks it for zero or
                    // negative values.
                    int totalSize = ((TransferStartEvent) receiveEvent).total;
                    progressDialog.showWithTips(totalSize, "正在发送");
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog updateDialog = SendApkActivity.getProgressDialog((SendApkActivity) this.activity);
                    ProgressUpdateEvent progressUpdate = (ProgressUpdateEvent) receiveEvent;
                    updateDialog.updateProgress(progressUpdate.item, progressUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    // A finished file shows 100 percent.
                    SendApkActivity.getProgressDialog((SendApkActivity) this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    // On a done event the dialog is reset before the screen is finished.
                    SendApkActivity.getProgressDialog((SendApkActivity) this.activity).reset();
                    ToastUtils.show("传输完成");
                    ((SendApkActivity) this.activity).finish();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    // A connection failure resets the dialog and shows a toast, but unlike a done
                    // event the screen is not finished.
                    SendApkActivity.getProgressDialog((SendApkActivity) this.activity).reset();
                    ToastUtils.show("传输失败请检测接收端是否开启了监听");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    // A transfer error takes the same steps as a connection failure, with its own
                    // toast text.
                    SendApkActivity.getProgressDialog((SendApkActivity) this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                return Unit.INSTANCE;
            // Audio branch: the same steps as the apk branch, except that the start event uses
            // showDefault.
            case 1:
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog audioDialog = SendAudioActivity.getProgressDialog((SendAudioActivity) this.activity);
                    int audioTotalSize = ((TransferStartEvent) receiveEvent).total;
                    // showDefault is static and takes the dialog as its first argument.
                    SendProgressDialog.showDefault(audioDialog, audioTotalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog audioUpdateDialog = SendAudioActivity.getProgressDialog((SendAudioActivity) this.activity);
                    ProgressUpdateEvent audioUpdate = (ProgressUpdateEvent) receiveEvent;
                    audioUpdateDialog.updateProgress(audioUpdate.item, audioUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    // A ProgressEvent carries only the item, so the dialog is set to 100 for that
                    // item.
                    SendAudioActivity.getProgressDialog((SendAudioActivity) this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    // As in every branch, done resets the dialog, shows the completion toast and
                    // finishes the audio screen.
                    SendAudioActivity.getProgressDialog((SendAudioActivity) this.activity).reset();
                    ToastUtils.show("传输完成");
                    ((SendAudioActivity) this.activity).finish();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    SendAudioActivity.getProgressDialog((SendAudioActivity) this.activity).reset();
                    ToastUtils.show("传输失败请检测接收端是否开启了监听");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    SendAudioActivity.getProgressDialog((SendAudioActivity) this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                return Unit.INSTANCE;
            // Contact branch: the same structure as the audio branch, with SendContactActivity as
            // the cast target.
            case 2:
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog contactDialog = SendContactActivity.getProgressDialog((SendContactActivity) this.activity);
                    int contactTotalSize = ((TransferStartEvent) receiveEvent).total;
                    SendProgressDialog.showDefault(contactDialog, contactTotalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog contactUpdateDialog = SendContactActivity.getProgressDialog((SendContactActivity) this.activity);
                    ProgressUpdateEvent contactUpdate = (ProgressUpdateEvent) receiveEvent;
                    contactUpdateDialog.updateProgress(contactUpdate.item, contactUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    SendContactActivity.getProgressDialog((SendContactActivity) this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    SendContactActivity.getProgressDialog((SendContactActivity) this.activity).reset();
                    ToastUtils.show("传输完成");
                    ((SendContactActivity) this.activity).finish();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    SendContactActivity.getProgressDialog((SendContactActivity) this.activity).reset();
                    ToastUtils.show("传输失败请检测接收端是否开启了监听");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    SendContactActivity.getProgressDialog((SendContactActivity) this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                return Unit.INSTANCE;
            // File branch: cast to SendFileActivity, otherwise the same as the audio branch.
            case 3:
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog fileDialog = SendFileActivity.getProgressDialog((SendFileActivity) this.activity);
                    int fileTotalSize = ((TransferStartEvent) receiveEvent).total;
                    SendProgressDialog.showDefault(fileDialog, fileTotalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog fileUpdateDialog = SendFileActivity.getProgressDialog((SendFileActivity) this.activity);
                    ProgressUpdateEvent fileUpdate = (ProgressUpdateEvent) receiveEvent;
                    fileUpdateDialog.updateProgress(fileUpdate.item, fileUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    SendFileActivity.getProgressDialog((SendFileActivity) this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    SendFileActivity.getProgressDialog((SendFileActivity) this.activity).reset();
                    ToastUtils.show("传输完成");
                    ((SendFileActivity) this.activity).finish();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    SendFileActivity.getProgressDialog((SendFileActivity) this.activity).reset();
                    ToastUtils.show("传输失败请检测接收端是否开启了监听");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    SendFileActivity.getProgressDialog((SendFileActivity) this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                return Unit.INSTANCE;
            // Image branch: cast to SendImageActivity, with the same steps again.
            case 4:
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog imageDialog = SendImageActivity.getProgressDialog((SendImageActivity) this.activity);
                    int imageTotalSize = ((TransferStartEvent) receiveEvent).total;
                    SendProgressDialog.showDefault(imageDialog, imageTotalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog imageUpdateDialog = SendImageActivity.getProgressDialog((SendImageActivity) this.activity);
                    ProgressUpdateEvent imageUpdate = (ProgressUpdateEvent) receiveEvent;
                    imageUpdateDialog.updateProgress(imageUpdate.item, imageUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    SendImageActivity.getProgressDialog((SendImageActivity) this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    SendImageActivity.getProgressDialog((SendImageActivity) this.activity).reset();
                    ToastUtils.show("传输完成");
                    ((SendImageActivity) this.activity).finish();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    SendImageActivity.getProgressDialog((SendImageActivity) this.activity).reset();
                    ToastUtils.show("传输失败请检测接收端是否开启了监听");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    SendImageActivity.getProgressDialog((SendImageActivity) this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                return Unit.INSTANCE;
            // Every mode outside 0 to 4 lands here and casts to SendVideoActivity, so a negative
            // or larger mode works only with that screen.
            default:
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog videoDialog = SendVideoActivity.getProgressDialog((SendVideoActivity) this.activity);
                    int videoTotalSize = ((TransferStartEvent) receiveEvent).total;
                    SendProgressDialog.showDefault(videoDialog, videoTotalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog videoUpdateDialog = SendVideoActivity.getProgressDialog((SendVideoActivity) this.activity);
                    ProgressUpdateEvent videoUpdate = (ProgressUpdateEvent) receiveEvent;
                    videoUpdateDialog.updateProgress(videoUpdate.item, videoUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    SendVideoActivity.getProgressDialog((SendVideoActivity) this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    SendVideoActivity.getProgressDialog((SendVideoActivity) this.activity).reset();
                    ToastUtils.show("传输完成");
                    ((SendVideoActivity) this.activity).finish();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    // The failure branches leave the video screen open with a reset dialog.
                    SendVideoActivity.getProgressDialog((SendVideoActivity) this.activity).reset();
                    ToastUtils.show("传输失败请检测接收端是否开启了监听");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    SendVideoActivity.getProgressDialog((SendVideoActivity) this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation frame) {
        // Every case makes the same call; only handleTransferState depends on mode. The frame
        // argument is never used, nothing suspends, and the result is always Unit.INSTANCE.
        switch (this.mode) {
            case 0:
                // Each emitted value must be a ReceiveEvent, or this cast throws
                // ClassCastException before any handling.
                return handleTransferState((ReceiveEvent) obj);
            case 1:
                return handleTransferState((ReceiveEvent) obj);
            case 2:
                return handleTransferState((ReceiveEvent) obj);
            case 3:
                return handleTransferState((ReceiveEvent) obj);
            case 4:
                return handleTransferState((ReceiveEvent) obj);
            default:
                return handleTransferState((ReceiveEvent) obj);
        }
    }

    /**
     * The caller must pair the activity with the mode for its class; nothing here checks that they
     * match.
     */
    public SendTransferStateCollector(BaseBindingActivity baseBindingActivity, int i4) {
        this.mode = i4;
        this.activity = baseBindingActivity;
    }

    /** The file screen's collector (mode 3), in the form SendFileActivity creates it. */
    public SendTransferStateCollector(SendFileActivity sendFileActivity) {
        this(sendFileActivity, 3);
    }
}
