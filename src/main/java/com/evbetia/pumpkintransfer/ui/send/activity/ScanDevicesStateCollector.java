/*
 * Collects two kinds of flow emission for ScanDevicesActivity, and mode picks which. Mode 0 takes
 * transfer events and drives the activity's progress dialog. When a transfer ends, it clears the
 * shared send file list, posts events through the channel library and finishes the activity from
 * an IO coroutine. Any other mode treats each emission as a tick that restarts peer discovery
 * until stopRequested is set, which ScanDevicesPeerListener does once peers appear.
 */
package com.evbetia.pumpkintransfer.ui.send.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.evbetia.pumpkintransfer.utils.SingletonSendData;
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import com.hjq.toast.ToastUtils;
import transfer.ConnectFailedEvent;
import event.FinishEvent;
import transfer.ProgressEvent;
import transfer.ProgressUpdateEvent;
import transfer.ReceiveEvent;
import event.ReceiveTypeEvent;
import transfer.TransferDoneEvent;
import transfer.TransferErrorEvent;
import transfer.TransferStartEvent;

public final class ScanDevicesStateCollector implements FlowCollector {
    /**
     * 0 selects transfer-event handling; every other value selects discovery ticks.
     */
    public final int mode;
    public final ScanDevicesActivity activity;

    @Override
    public final Object emit(Object obj, Continuation frame) {
        switch (this.mode) {
            case 0:
                // In mode 0 every emitted value must be a ReceiveEvent, or this cast throws
                // ClassCastException.
                ReceiveEvent receiveEvent = (ReceiveEvent) obj;
                // A start event shows the progress dialog with the file count. Both progress event
                // kinds update it: file number and percent; a finished file shows 100.
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog.showDefault(ScanDevicesActivity.getProgressDialog(this.activity), ((TransferStartEvent) receiveEvent).totalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog progressDialog = ScanDevicesActivity.getProgressDialog(this.activity);
                    ProgressUpdateEvent progressUpdate = (ProgressUpdateEvent) receiveEvent;
                    progressDialog.updateProgress(progressUpdate.item, progressUpdate.progress);
                } else if (receiveEvent instanceof ProgressEvent) {
                    ScanDevicesActivity.getProgressDialog(this.activity).updateProgress(((ProgressEvent) receiveEvent).item, 100);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    SingletonSendData.getInstance().getFileList().clear();
                    // The activity's fileSendType value is read as a Number and sent as an int
                    // inside a ReceiveTypeEvent.
                    com.drake.channel.ChannelKt.sendEvent(new ReceiveTypeEvent(((Number) this.activity.fileSendType.getValue()).intValue()));
                    // The chooser underneath is closed too.
                    com.drake.channel.ChannelKt.sendEvent(new FinishEvent());
                    // finishAfterDelay runs on the IO dispatcher in the activity's lifecycle
                    // scope, so it is cancelled if that scope ends first.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> this.activity.finishAfterDelay(continuation));
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    // Failures reset the dialog and show a toast but do not finish the activity.
                    ScanDevicesActivity.getProgressDialog(this.activity).reset();
                    ToastUtils.show("传输失败请确定是否开始接收");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    ScanDevicesActivity.getProgressDialog(this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                // Events matching no branch are ignored; every path returns Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                // The emitted value is never read. Only stopRequested decides whether discovery
                // starts again.
                if (!this.activity.stopRequested) {
                    ScanDevicesActivity.startDiscovery(this.activity);
                }
                return Unit.INSTANCE;
        }
    }

    public ScanDevicesStateCollector(ScanDevicesActivity scanDevicesActivity, int i4) {
        this.mode = i4;
        this.activity = scanDevicesActivity;
    }
}
