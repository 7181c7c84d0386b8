package p2p

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager

/** What the Wi-Fi Direct broadcasts report, passed on by wifip2p.WifiP2pBroadcastReceiver. */
interface WifiP2pEventListener : WifiP2pManager.ChannelListener {
    /** Wi-Fi Direct was switched on or off. */
    fun onStateChanged()

    /** The peers found by discovery, the whole current list. */
    fun onPeersAvailable(devices: Collection<WifiP2pDevice>)

    /** A connection is up. */
    fun onConnectionInfoAvailable(info: WifiP2pInfo)

    /** The connection is down. */
    fun onDisconnection()

    /** This phone's own Wi-Fi Direct device changed. */
    fun onSelfDeviceAvailable(device: WifiP2pDevice)
}
