/*
 * Turns the stream of transfer events into UI changes on one of two receive screens, chosen by
 * kind. On both screens a start event stops the countdown and opens the progress dialog with the
 * total, and progress events update one item. A done event resets the dialog, opens the cache
 * screen that matches the received file type, broadcasts a ReceiveTypeEvent and finishes the
 * activity. The flow calls emit once per value, and emit casts it and passes it to handleEvent.
 * The devices screen also restores its connected layout and stores the received type on the
 * activity.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

import android.view.View;

import com.evbetia.pumpkintransfer.base.BaseBindingActivity;
import com.evbetia.pumpkintransfer.constants.Constants;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

import transfer.ProgressEvent;
import transfer.ProgressUpdateEvent;
import transfer.ReceiveEvent;
import event.ReceiveTypeEvent;
import transfer.TransferDoneEvent;
import transfer.TransferErrorEvent;
import transfer.TransferStartEvent;

import com.hjq.toast.ToastUtils;

public final class ReceiveEventCollector implements FlowCollector {
   // 0 = CodeReceiveActivity, otherwise DevicesReceiveActivity
   public final int kind;
   /**
    * Typed as the shared base class so one collector serves both screens; handleEvent casts it by
    * kind, so a kind that doesn't match the activity's class throws ClassCastException.
    */
   public final BaseBindingActivity activity;

   /**
    * Events of any other type fall through with no effect, and the result is always
    * Unit.INSTANCE.
    */
   public final Object handleEvent(ReceiveEvent event) {
      int kind = this.kind;
      if (kind != 0) {
         if (event instanceof TransferStartEvent) {
            // Once a transfer starts, the countdown job is cancelled; it is null if never launched,
            // so the check avoids a NullPointerException.
            Job countDownJob = ((DevicesReceiveActivity)this.activity).countDownJob;
            if (countDownJob != null) {
               countDownJob.cancel(null);
            }

            ((DevicesReceiveActivity)this.activity).progressDialog.getValue().showWithTips(((TransferStartEvent)event).total, "正在接收");
         } else if (event instanceof ProgressUpdateEvent) {
            ((DevicesReceiveActivity)this.activity).progressDialog.getValue().updateProgress(((ProgressUpdateEvent)event).item, ((ProgressUpdateEvent)event).progress);
         } else if (event instanceof ProgressEvent) {
            ((DevicesReceiveActivity)this.activity).progressDialog.getValue().updateProgress(((ProgressEvent)event).item, 100);
         } else {
            // Done on the devices screen: the dialog is reset, the connected layout is shown again
            // and receivingLayout is hidden before the follow-up screen is chosen.
            if (event instanceof TransferDoneEvent) {
               ((DevicesReceiveActivity)this.activity).progressDialog.getValue().reset();
               ToastUtils.show("接收完成");
               ((DevicesReceiveActivity)this.activity).getBinding().connectedLayout.setVisibility(View.VISIBLE);
               ((DevicesReceiveActivity)this.activity).getBinding().receivingLayout.setVisibility(View.GONE);
               ((DevicesReceiveActivity)this.activity).receivedFileType = ((TransferDoneEvent)event).getType();
               // Cancelling again does no harm if the start event already cancelled the job, and
               // it also covers a done event that arrives without a start event.
               Job countDownJob = ((DevicesReceiveActivity)this.activity).countDownJob;
               if (countDownJob != null) {
                  countDownJob.cancel(null);
               }

               // The type is read back from the field just set, and the same field feeds
               // ReceiveTypeEvent below. For example, a type equal to VideoType.getType() opens
               // VideoCacheActivity; a type matching none of the six opens nothing, but the event
               // is still sent and the activity still finishes.
               int receivedType = ((DevicesReceiveActivity)this.activity).receivedFileType;
               if (receivedType == Constants.FileSendType.ImageType.getType()) {
                  ImageCacheActivity.Launcher.start((DevicesReceiveActivity)this.activity);
               } else if (receivedType == Constants.FileSendType.VideoType.getType()) {
                  VideoCacheActivity.Launcher.start((DevicesReceiveActivity)this.activity);
               } else if (receivedType == Constants.FileSendType.MusicType.getType()) {
                  AudioCacheActivity.Launcher.start((DevicesReceiveActivity)this.activity);
               } else if (receivedType == Constants.FileSendType.DocType.getType()) {
                  FileCacheActivity.Launcher.start((DevicesReceiveActivity)this.activity);
               } else if (receivedType == Constants.FileSendType.ContactType.getType()) {
                  ContactCacheActivity.Launcher.start((DevicesReceiveActivity)this.activity);
               } else if (receivedType == Constants.FileSendType.ApkType.getType()) {
                  ApkCacheActivity.Launcher.start((DevicesReceiveActivity)this.activity);
               }

               // Broadcasts the received type through the channel library's event bus, whether or
               // not a cache screen was launched.
               com.drake.channel.ChannelKt.sendEvent(new ReceiveTypeEvent(((DevicesReceiveActivity)this.activity).receivedFileType));
               ((DevicesReceiveActivity)this.activity).finish();
            } else if (event instanceof TransferErrorEvent) {
               ((DevicesReceiveActivity)this.activity).progressDialog.getValue().reset();
               // Error on the devices screen: unlike done, the activity is not finished; it goes
               // back to the connected layout.
               ToastUtils.show("接收异常请重试");
               ((DevicesReceiveActivity)this.activity).getBinding().connectedLayout.setVisibility(View.VISIBLE);
               ((DevicesReceiveActivity)this.activity).getBinding().receivingLayout.setVisibility(View.GONE);
               // The countdown is also stopped on error, so it cannot fire after a failed
               // transfer.
               Job countDownJob = ((DevicesReceiveActivity)this.activity).countDownJob;
               if (countDownJob != null) {
                  countDownJob.cancel(null);
               }
            }
         }

         // handleEvent always returns Unit here, and emit discards the value.
         return Unit.INSTANCE;
      } else {
         // Code-receive screen: cancels its own countdown, the timer job, and touches no layouts.
         if (event instanceof TransferStartEvent) {
            Job timerJob = ((CodeReceiveActivity)this.activity).timerJob;
            if (timerJob != null) {
               timerJob.cancel(null);
            }

            ((CodeReceiveActivity)this.activity).progressDialog.getValue().showWithTips(((TransferStartEvent)event).total, "正在接收");
         } else if (event instanceof ProgressUpdateEvent) {
            ((CodeReceiveActivity)this.activity).progressDialog.getValue().updateProgress(((ProgressUpdateEvent)event).item, ((ProgressUpdateEvent)event).progress);
         } else if (event instanceof ProgressEvent) {
            ((CodeReceiveActivity)this.activity).progressDialog.getValue().updateProgress(((ProgressEvent)event).item, 100);
         } else {
            if (event instanceof TransferDoneEvent) {
               ((CodeReceiveActivity)this.activity).progressDialog.getValue().reset();
               ToastUtils.show("接收完成");
               // Unlike the devices branch, the type is taken straight from the event and is not
               // stored on the activity.
               int type = ((TransferDoneEvent)event).getType();
               if (type == Constants.FileSendType.ImageType.getType()) {
                  ImageCacheActivity.Launcher.start((CodeReceiveActivity)this.activity);
               } else if (type == Constants.FileSendType.VideoType.getType()) {
                  VideoCacheActivity.Launcher.start((CodeReceiveActivity)this.activity);
               } else if (type == Constants.FileSendType.MusicType.getType()) {
                  AudioCacheActivity.Launcher.start((CodeReceiveActivity)this.activity);
               } else if (type == Constants.FileSendType.DocType.getType()) {
                  FileCacheActivity.Launcher.start((CodeReceiveActivity)this.activity);
               } else if (type == Constants.FileSendType.ContactType.getType()) {
                  ContactCacheActivity.Launcher.start((CodeReceiveActivity)this.activity);
               } else if (type == Constants.FileSendType.ApkType.getType()) {
                  ApkCacheActivity.Launcher.start((CodeReceiveActivity)this.activity);
               }

               com.drake.channel.ChannelKt.sendEvent(new ReceiveTypeEvent(((TransferDoneEvent)event).getType()));
               ((CodeReceiveActivity)this.activity).finish();
            } else if (event instanceof TransferErrorEvent) {
               ((CodeReceiveActivity)this.activity).progressDialog.getValue().reset();
               // On error this screen only resets the dialog and shows a toast; it does not
               // finish, and its timer job is not cancelled here.
               ToastUtils.show("接收异常请重新扫码");
            }
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Note the argument order (activity, kind); pass kind 0 only with a CodeReceiveActivity.
    */
   public ReceiveEventCollector(BaseBindingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Both branches make the same call, because handleEvent does the per-screen dispatch itself.
      switch(this.kind) {
         case 0:
            // The cast throws ClassCastException if the flow emits anything that isn't a
            // ReceiveEvent.
            handleEvent((ReceiveEvent)value);
            break;
         default:
            handleEvent((ReceiveEvent)value);
      }

      // Returning Unit directly means collection never suspends inside emit.
      return Unit.INSTANCE;
   }
}
