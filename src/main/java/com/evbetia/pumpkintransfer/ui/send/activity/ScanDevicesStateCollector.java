package com.evbetia.pumpkintransfer.ui.send.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.evbetia.pumpkintransfer.ui.other.fragment.CacheRequestKey;
import com.evbetia.pumpkintransfer.utils.SingletonSendData;
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.flow.FlowCollector;

import core.ConfigManager;
import core.UnitValue;
import coroutine.CoroutineLauncher;
import event.ReceiveTypeEvent;
import tools.ToastUtils;
import transfer.ConnectFailedEvent;
import transfer.ProgressEvent;
import transfer.ProgressUpdateEvent;
import transfer.ReceiveEvent;
import transfer.TransferDoneEvent;
import transfer.TransferErrorEvent;
import transfer.TransferStartEvent;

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
                // A start event shows the progress dialog with the total size. Both progress event
                // kinds update it; ProgressEvent has no count, so 0 is passed.
                if (receiveEvent instanceof TransferStartEvent) {
                    SendProgressDialog.showDefault(ScanDevicesActivity.getProgressDialog(this.activity), ((TransferStartEvent) receiveEvent).totalSize);
                } else if (receiveEvent instanceof ProgressUpdateEvent) {
                    SendProgressDialog progressDialog = ScanDevicesActivity.getProgressDialog(this.activity);
                    ProgressUpdateEvent progressUpdate = (ProgressUpdateEvent) receiveEvent;
                    progressDialog.updateProgress(progressUpdate.progress, progressUpdate.count);
                } else if (receiveEvent instanceof ProgressEvent) {
                    ScanDevicesActivity.getProgressDialog(this.activity).updateProgress(((ProgressEvent) receiveEvent).progress, 0);
                } else if (receiveEvent instanceof TransferDoneEvent) {
                    // On completion, the shared file selection is cleared and the receive type
                    // taken from fileSendType is posted on the channel. The follow-up coroutine
                    // then runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed. The dialog is not reset here.
                    ConfigManager sendData = SingletonSendData.instance;
                    ((ArrayList) CacheRequestKey.getInstance().selectedFiles.getValue()).clear();
                    com.drake.channel.b.a(new ReceiveTypeEvent(((Number) this.activity.fileSendType.getValue()).intValue()));
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), b0_2.b, null, new ScanDevicesActivity$initView$1$1$1(this.activity, null), 2);
                } else if (Objects.equals(receiveEvent, ConnectFailedEvent.INSTANCE)) {
                    ScanDevicesActivity.getProgressDialog(this.activity).reset();
                    ToastUtils.show("传输失败请确定是否开始接收");
                } else if (receiveEvent instanceof TransferErrorEvent) {
                    ScanDevicesActivity.getProgressDialog(this.activity).reset();
                    ToastUtils.show("传输异常请重试");
                }
                // Events matching no branch are ignored; every path returns UnitValue.INSTANCE.
                return UnitValue.INSTANCE;
            default:
                // stopRequested is set once peers are found. After that, ticks no longer start
                // discovery.
                if (!this.activity.stopRequested) {
                    ScanDevicesActivity.startDiscovery(this.activity);
                }
                return UnitValue.INSTANCE;
        }
    }

    public ScanDevicesStateCollector(ScanDevicesActivity scanDevicesActivity, int i4) {
        this.mode = i4;
        this.activity = scanDevicesActivity;
    }
}
