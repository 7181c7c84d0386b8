/*
 * Lists Wi-Fi P2P peers with a status label and colour, and starts a connection when a row is
 * tapped. A tap goes through the controller: it calls ScanDevicesActivity.startDiscovery with the
 * controller's activity. It then builds a push-button WPS config for the peer at that position in
 * the controller's adapter. Finally it calls WifiP2pManager.connect on the activity's channel with
 * a WifiP2pConnectListener. If no controller is set, taps on rows that are not connected or
 * invited do nothing.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSearchDeviceBinding
import com.evbetia.pumpkintransfer.ui.send.activity.ScanDevicesActivity
import com.evbetia.pumpkintransfer.ui.send.activity.ScanDevicesAdapterHolder
import com.evbetia.pumpkintransfer.ui.send.activity.WifiP2pConnectListener
import com.evbetia.pumpkintransfer.utils.WifiP2pUtils
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.hjq.toast.ToastUtils

class SearchDevicesAdapter(
    context: ScanDevicesActivity,
    @JvmField val items: ArrayList<WifiP2pDevice>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Both colours are resolved once, on the first bind that needs them.
     */
    private val defaultColor by lazy {
        ContextCompat.getColor(context, R.color.color_2C81E6)
    }
    private val connectColor by lazy {
        ContextCompat.getColor(context, R.color.color_999999)
    }

    var controller: ScanDevicesAdapterHolder? = null
    /**
     * Reads and writes go straight to controller, so setting either name sets both.
     */
    var onClickInterface by this::controller

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchDevicesHolder
        val item = items[position]
        holder.binding.apply {
            tvDeviceName.text = item.deviceName
            // Maps the peer's status code to a Chinese label; any code outside these five
            // constants gets the unknown label.
            val statusLabel = when (item.status) {
                WifiP2pDevice.CONNECTED -> "已连接"
                WifiP2pDevice.INVITED -> "邀请中"
                WifiP2pDevice.FAILED -> "失败的"
                WifiP2pDevice.AVAILABLE -> "连接"
                WifiP2pDevice.UNAVAILABLE -> "不可用的"
                else -> "未知"
            }
            tvDeviceStatus.text = statusLabel
            // Only connected peers get connectColor; every other status, unknown included, uses
            // defaultColor.
            if (item.status == WifiP2pDevice.CONNECTED) {
                tvDeviceStatus.setTextColor(connectColor)
            } else {
                tvDeviceStatus.setTextColor(defaultColor)
            }
            root.clickWithTrigger {
                // No new request is sent to a peer that is already connected or being invited.
                val status = item.status
                //根据 device 实例的状态内容决定您应该允许用户进行哪些连接
                if (status == WifiP2pDevice.CONNECTED || status == WifiP2pDevice.INVITED) {
                    return@clickWithTrigger
                }
                controller?.apply {
                    ScanDevicesActivity.startDiscovery(activity)
                    // The peer comes from the controller's adapter at the bound position, not from
                    // item.
                    val selectItem = adapter.items[position]
                    val config = WifiP2pConfig()
                    config.deviceAddress = selectItem.deviceAddress
                    // PBC selects push-button WPS setup, so no PIN is entered.
                    config.wps.setup = WpsInfo.PBC
                    ToastUtils.show("正在连接设备:${selectItem.deviceName}")
                    WifiP2pUtils.getWifiP2pManager().connect(
                        activity.wifiP2pChannel,
                        config,
                        WifiP2pConnectListener(activity)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchDevicesHolder(
            ItemSearchDeviceBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SearchDevicesHolder(val binding: ItemSearchDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
