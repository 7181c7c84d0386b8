/*
 * Receives Wi-Fi P2P events for the devices-receive screen. Only a peer update does real work: it
 * asks the manager for the current group info, and GroupInfoHandler then checks for a joined
 * client and switches the screen to its connected state. The connection-info and disconnection
 * callbacks change no state, and the channel, state-change and self-device callbacks are empty.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.evbetia.pumpkintransfer.utils.WifiP2pUtils;

import p2p.WifiP2pEventListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class ReceiveP2pCallback implements WifiP2pEventListener {
   public final DevicesReceiveActivity activity;

   public ReceiveP2pCallback(DevicesReceiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
      Intrinsics.checkNotNullParameter(wifiP2pInfo, "wifiP2pInfo");
      // Only a formed group in which this device is the owner reaches the body, and even then
      // nothing is changed.
      if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner) {
            this.activity.getClass();
      }

   }

   @Override
   public final void onDisconnection() {
      this.activity.getClass();
   }

   @Override
   public final void onPeersAvailable(Collection wifiP2pDeviceList) {
      Intrinsics.checkNotNullParameter(wifiP2pDeviceList, "wifiP2pDeviceList");
      DevicesReceiveActivity activity = this.activity;
      activity.getClass();
      WifiP2pManager manager = WifiP2pUtils.getWifiP2pManager();
      // wifiP2pChannel is a late-initialised field on the activity; reading it before setup throws
      // UninitializedPropertyAccessException.
      WifiP2pManager.Channel channel = activity.wifiP2pChannel;
      if (channel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wifiP2pChannel");
         throw null;
      }

      // Check whether a client has joined the group
      manager.requestGroupInfo(channel, new GroupInfoHandler(activity));
   }

   @Override
   public final void onChannelDisconnected() {
   }

   @Override
   public final void onStateChanged() {
   }

   @Override
   public final void onSelfDeviceAvailable(WifiP2pDevice device) {
   }
}
