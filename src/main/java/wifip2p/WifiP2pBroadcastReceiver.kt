/*
 * Registered for Wi-Fi Direct intents, the receiver maps each action to one listener call and
 * ignores all others. Peers and connection info are fetched from the manager, not read from the
 * intent. Those two listener calls therefore arrive later through the manager's callbacks, after
 * onReceive has returned. State changes, disconnections and this device's own changes are passed
 * on at once.
 */
package wifip2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import p2p.WifiP2pEventListener

/** Turns the four Wi-Fi Direct broadcasts into [listener] calls, asking [manager] for peers and connection info. */
class WifiP2pBroadcastReceiver(
    private val manager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel,
    private val listener: WifiP2pEventListener
) : BroadcastReceiver() {

    /**
     * getParcelableExtra without a class argument is deprecated on newer API levels; the
     * suppression keeps this form.
     */
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> listener.onStateChanged()
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION ->
                manager.requestPeers(channel) { peers -> listener.onPeersAvailable(peers.deviceList) }
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                val network = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                // A missing NetworkInfo counts as disconnected, so onDisconnection also runs when
                // the extra is absent.
                if (network?.isConnected == true) {
                    manager.requestConnectionInfo(channel) { info -> listener.onConnectionInfoAvailable(info) }
                } else {
                    listener.onDisconnection()
                }
            }
            // When the device extra is absent, the listener is not called at all.
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION ->
                intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                    ?.let { listener.onSelfDeviceAvailable(it) }
        }
    }
}
