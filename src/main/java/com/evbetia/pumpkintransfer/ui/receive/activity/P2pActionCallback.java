/*
 * Handles Wi-Fi P2P action results, with behaviour chosen by kind. Kind 0 logs the outcome and
 * resumes a coroutine continuation with Unit on both success and failure. Any other kind reports a
 * group-creation result on DevicesReceiveActivity: it shows a toast on failure or updates the
 * status text on success.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

import android.net.wifi.p2p.WifiP2pManager;

import log.Logger;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import com.hjq.toast.ToastUtils;

public final class P2pActionCallback implements WifiP2pManager.ActionListener {
   // 0 = removeGroup callback resuming a continuation, otherwise group creation for DevicesReceiveActivity
   public final int kind;
   /**
    * Holds a CancellableContinuation for kind 0 and a DevicesReceiveActivity otherwise; if kind
    * and target don't match, the casts below throw ClassCastException.
    */
   public final Object target;

   public P2pActionCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onFailure(int reason) {
      switch(this.kind) {
      case 0:
         // Only this branch logs the failure reason code.
         Logger.debug("===ReceiveremoveGroup onFailure: " + reason);
         CancellableContinuation continuation = (CancellableContinuation)this.target;
         Object result = Unit.INSTANCE;
         continuation.resumeWith(result);
         break;
      default:
         Logger.debug("连接创建成功失败,请重试。或者使用扫码方式进行传输");
         ToastUtils.show("连接创建成功失败,请重试。或者使用扫码方式进行传输");
      }

   }

   @Override
   public final void onSuccess() {
      switch(this.kind) {
      case 0:
         Logger.debug("===ReceiveremoveGroup onSuccess");
         CancellableContinuation continuation = (CancellableContinuation)this.target;
         Object result = Unit.INSTANCE;
         continuation.resumeWith(result);
         break;
      default:
         Logger.debug("连接创建成功");
         DevicesReceiveActivity.bindingOf((DevicesReceiveActivity)this.target).statusText.setText("配对中...");
      }

   }
}
