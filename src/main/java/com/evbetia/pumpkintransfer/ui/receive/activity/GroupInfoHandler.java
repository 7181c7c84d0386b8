/*
 * Reacts to a Wi-Fi P2P group-info reply on the devices-receive screen. When the group has at
 * least one client and no countdown is running, it marks the sender as connected, swaps the status
 * text for the connected layout and stops the dot animation. ReceiveP2pCallback creates a new
 * instance after each peer update.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

import android.animation.ValueAnimator;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class GroupInfoHandler implements WifiP2pManager.GroupInfoListener {
   public final DevicesReceiveActivity activity;

   @Override
   public final void onGroupInfoAvailable(WifiP2pGroup group) {
      DevicesReceiveActivity activity = this.activity;
      // A null group means no group exists yet, so the screen is left unchanged.
      if (group != null) {
         Collection<WifiP2pDevice> clientList = group.getClientList();
         Intrinsics.checkNotNullExpressionValue(clientList, "group.clientList");
         // A client joined the group: the sender is connected
         if (!clientList.isEmpty() && !activity.isCountingDown) {
            activity.isConnectedToOldPhone = true;
            activity.getBinding().statusText.setVisibility(View.GONE);
            activity.getBinding().connectedLayout.setVisibility(View.VISIBLE);
            // The animator may never have been started, so it is checked for null before cancel.
            ValueAnimator dotAnimator = activity.dotAnimator;
            if (dotAnimator != null) {
               dotAnimator.cancel();
            }
         }
      }

   }

   public GroupInfoHandler(DevicesReceiveActivity activity) {
      this.activity = activity;
   }
}
