package com.evbetia.pumpkintransfer.ui.send.activity;

import com.evbetia.pumpkintransfer.utils.SingletonSendData;
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog;

import java.util.Collections;
import java.util.Objects;

import appcore.ToastUtils;
import event.ConnectFailedEvent;
import event.FinishEvent;
import event.ProgressEvent;
import event.ProgressUpdateEvent;
import event.ReceiveEvent;
import event.ReceiveTypeEvent;
import event.TransferDoneEvent;
import event.TransferErrorEvent;
import event.TransferStartEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector for ScanDevicesActivity. Mode 0 handles transfer events. Any other mode treats
 * each emission as a tick that may restart discovery.
 */
public final class ScanDevicesStateCollector implements FlowCollector {
    public final int mode;
    public final ScanDevicesActivity activity;

    @Override
    public final Object emit(Object obj, Continuation frame) {
        switch (this.mode) {
            case 0:
                ReceiveEvent receiveEvent = (ReceiveEvent) obj;
                // A start event shows the progress dialog with the file count. Both progress event
                // kinds update it: file number and percent; a finished file shows 100.
                if (receiveEvent instanceof TransferStartEvent) {
                    this.activity.getProgressDialog().showWithTips(((TransferStartEvent) receiveEvent).total, "正在传输资源");
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog progressDialog = this.activity.getProgressDialog();
                    ProgressUpdateEvent progressUpdate = (ProgressUpdateEvent) receiveEvent;
                    progressDialog.updateProgress(progressUpdate.item, progressUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    this.activity.getProgressDialog().updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    // On completion, the shared file selection is cleared, the receive type taken
                    // from fileSendType is posted on the channel (the send screen clears its
                    // selection) and the chooser is closed. The screen then finishes after a delay,
                    // in its lifecycle scope, so that is cancelled if the activity is destroyed.
                    SingletonSendData.getInstance().setFileList(Collections.emptyList());
                    com.drake.channel.b.a(new ReceiveTypeEvent(this.activity.getFileSendType()));
                    com.drake.channel.b.a(new FinishEvent());
                    this.activity.finishAfterDelay();
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    this.activity.getProgressDialog().reset();
                    ToastUtils.show("传输失败请确定是否开始接收");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    this.activity.getProgressDialog().reset();
                    ToastUtils.show("传输异常请重试");
                }
                // Events matching no branch are ignored; every path returns Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                // stopRequested is set once peers are found. After that, ticks no longer start
                // discovery.
                if (!this.activity.stopRequested) {
                    this.activity.startDiscovery();
                }
                return Unit.INSTANCE;
        }
    }

    public ScanDevicesStateCollector(ScanDevicesActivity scanDevicesActivity, int i4) {
        this.mode = i4;
        this.activity = scanDevicesActivity;
    }
}
