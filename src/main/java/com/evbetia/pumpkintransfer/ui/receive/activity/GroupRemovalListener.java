/*
 * Tears down an existing Wi-Fi P2P group while a coroutine waits. From a group-info reply it
 * either resumes the waiting continuation at once or asks the manager to remove the group. In the
 * second case it passes the same continuation to a kind-0 P2pActionCallback, which resumes it on
 * success and on failure alike. The caller therefore carries on whether or not the removal works.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.evbetia.pumpkintransfer.utils.WifiP2pUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

public final class GroupRemovalListener implements WifiP2pManager.GroupInfoListener {
   public final CancellableContinuation continuation;
   public final DevicesReceiveActivity activity;

   @Override
   public final void onGroupInfoAvailable(WifiP2pGroup group) {
      Continuation continuation = this.continuation;
      // No group to remove: resume right away
      if (group == null) {
         Object result = Unit.INSTANCE;
         continuation.resumeWith(result);
      } else {
         WifiP2pManager manager = WifiP2pUtils.getWifiP2pManager();
         WifiP2pManager.Channel channel = this.activity.wifiP2pChannel;
         // The activity must have set its channel before group info was requested; otherwise this
         // throws UninitializedPropertyAccessException.
         if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiP2pChannel");
            throw null;
         }

         manager.removeGroup(channel, new P2pActionCallback(0, continuation));
      }

   }

   public GroupRemovalListener(CancellableContinuation continuation, DevicesReceiveActivity activity) {
      this.continuation = continuation;
      this.activity = activity;
   }
}
