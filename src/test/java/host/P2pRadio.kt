/*
 * Stands in for the Wi-Fi Direct manager with a scripted peer. Every reply is posted to the main
 * looper, so nothing reaches the app until the test advances that looper. Discovery records the
 * configured peer as a found device after one second. Connect marks it connected, sets connection
 * info pointing at the owner setting and broadcasts the change. createGroup adds the peer as a
 * client two seconds after the group exists. The settings and the found device live in the
 * companion, shared by every instance, and the resetter clears them between tests.
 */
package host

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiP2pManager
import java.net.InetAddress

/**
 * The phone's Wi-Fi Direct radio, which Robolectric lacks, as its WifiP2pManager shadow: the other
 * phone is [peer] (a run's setting; null, none in range). A sender's discovery finds it a moment
 * later; a connect joins its group, whose owner is at [owner] (a setting pointing at this machine).
 * A receiver's group, once made, is joined by the peer a moment later. Each change reaches the app
 * as Android's broadcasts do; the action failure Robolectric's shadow sets still applies.
 */
@Implements(WifiP2pManager::class)
class P2pRadio : ShadowWifiP2pManager() {
    /**
     * Posting rather than calling listeners directly keeps callbacks asynchronous and ties their
     * timing to how far the looper is idled.
     */
    private val main = Handler(Looper.getMainLooper())

    @Implementation
    protected fun discoverPeers(channel: Channel, listener: ActionListener?) {
        // Success is reported even with no peer set; only the later peers-changed broadcast
        // depends on one.
        main.post { listener?.onSuccess() }
        val name = peer ?: return
        main.postDelayed({
            // The device is made once per run, so a second discovery keeps the status a connect
            // gave it instead of putting it back to available.
            if (found == null) found = device(name, WifiP2pDevice.AVAILABLE).also { println("radio: found $name") }
            broadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
        }, 1000)
    }

    @Implementation
    protected fun requestPeers(channel: Channel, listener: WifiP2pManager.PeerListListener) {
        // Hands out a copy, so the app's list cannot change the shared device's status; with
        // nothing found the list is empty.
        val peers = ArrayList(listOfNotNull(found?.let(::WifiP2pDevice)))
        main.post { listener.onPeersAvailable(WifiP2pDeviceList(peers)) }
    }

    @Implementation
    protected fun stopPeerDiscovery(channel: Channel, listener: ActionListener?) {
        main.post { listener?.onSuccess() }
    }

    @Implementation
    protected fun cancelConnect(channel: Channel, listener: ActionListener?) {
        main.post { listener?.onSuccess() }
    }

    @Implementation
    override fun connect(channel: Channel, config: android.net.wifi.p2p.WifiP2pConfig, listener: ActionListener?) {
        // Goes through Robolectric's shadow first so any action failure set on it still reaches
        // onFailure; the link is built only on success.
        super.connect(channel, config, object : ActionListener {
            override fun onSuccess() {
                listener?.onSuccess()
                // A connect with no earlier discovery reports success but forms no group and sends
                // no broadcasts.
                val device = found ?: return
                device.status = WifiP2pDevice.CONNECTED
                setConnectionInfo(channel, WifiP2pInfo().apply {
                    groupFormed = true
                    groupOwnerAddress = InetAddress.getByName(owner)
                })
                println("radio: joined ${device.deviceName}'s group, its owner at $owner")
                broadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
                // The peers-changed broadcast goes out first, so the device already reads as
                // connected when the connection-changed broadcast arrives.
                connection()
            }

            override fun onFailure(reason: Int) {
                println("radio: connect failed ($reason)")
                listener?.onFailure(reason)
            }
        })
    }

    @Implementation
    override fun createGroup(channel: Channel, listener: ActionListener?) {
        super.createGroup(channel, object : ActionListener {
            override fun onSuccess() {
                val group = WifiP2pGroup().apply { setIsGroupOwner(true); networkName = "DIRECT-pumpkin" }
                // Stored in the shadow's group map, so group info requests return this group, and
                // removeGroup later drops it from the same map.
                setGroupInfo(channel, group)
                println("radio: group made")
                listener?.onSuccess()
                // Without a peer the group stays empty and no connection broadcast is ever sent.
                val name = peer ?: return
                main.postDelayed({
                    group.addClient(device(name, WifiP2pDevice.CONNECTED))
                    println("radio: $name joined the group")
                    broadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
                    connection()
                }, 2000)
            }

            override fun onFailure(reason: Int) {
                println("radio: no group ($reason)")
                listener?.onFailure(reason)
            }
        })
    }

    @Implementation
    override fun removeGroup(channel: Channel, listener: ActionListener?) {
        // The group owner's side drops its group here. The client side below resets the found
        // device and clears connection info, so a later connect can join again.
        groups.remove(channel)?.let { println("radio: group removed") }
        // a client leaves the group it joined
        found?.takeIf { it.status == WifiP2pDevice.CONNECTED }?.let {
            it.status = WifiP2pDevice.AVAILABLE
            setConnectionInfo(channel, WifiP2pInfo())
            println("radio: left ${it.deviceName}'s group")
        }
        main.post { listener?.onSuccess() }
    }

    private fun device(name: String, status: Int) = WifiP2pDevice().apply {
        deviceName = name
        deviceAddress = "02:00:00:00:00:01"
        this.status = status
    }

    private fun connection() = broadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(
        WifiP2pManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED)))

    private fun broadcast(intent: Intent) = RuntimeEnvironment.getApplication().sendBroadcast(intent)

    companion object {
        /** The other phone, as this one's radio sees it; null: none in range. */
        @JvmStatic
        var peer: String? = null

        /** The address of the group a connect joins. */
        @JvmStatic
        var owner = "127.0.0.1"

        private var found: WifiP2pDevice? = null

        @Suppress("UNCHECKED_CAST")
        private val groups get() = org.robolectric.util.ReflectionHelpers.getStaticField<MutableMap<Channel, WifiP2pGroup>>(ShadowWifiP2pManager::class.java, "p2pGroupmap")

        @Resetter
        @JvmStatic
        fun resetRadio() {
            // Clears the superclass's shadow state as well as this radio's settings. Each test
            // then starts with no peer, the default owner and nothing found.
            ShadowWifiP2pManager.reset()
            peer = null
            owner = "127.0.0.1"
            found = null
        }
    }
}
