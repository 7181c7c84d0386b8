/*
 * Runs the sender's device scan and file send over Wi-Fi Direct. onCreate sets up a Wi-Fi P2P
 * channel and a broadcast receiver, both sharing one peer listener. It also starts collecting the
 * view model's state into a ScanDevicesStateCollector. Tapping search tears down any pending
 * connection or group, starts peer discovery and launches a two-second tick flow into a second
 * collector of the same class. The shared stopRequested flag ends that tick loop. Sending reads
 * the group owner's address from wifiP2pInfo and passes it, with the send type and the singleton's
 * file list, to the view model.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityScanDevicesBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.SearchDevicesAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.SendFileViewModel
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.WifiP2pUtils
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.toast.ToastUtils
import wifip2p.WifiP2pBroadcastReceiver

class ScanDevicesActivity : BaseBindingActivity<ActivityScanDevicesBinding>(ActivityScanDevicesBinding::inflate) {

    /**
     * Lazily reads the extra written by launch. If the extra is absent it falls back to 0.
     */
    @JvmField
    val fileSendType = lazy { intent.getIntExtra("file_send_type", 0) }

    private val viewModel: SendFileViewModel by viewModels()

    var wifiDirectReceiver: WifiP2pBroadcastReceiver? = null
    /**
     * Read only when send is tapped. While it is null, or has no group owner address, sending
     * shows a toast and stops.
     */
    @JvmField
    var wifiP2pInfo: WifiP2pInfo? = null
    /**
     * Assigned in onCreate. startDiscovery and resetWifiP2p must not run before then, or the
     * lateinit access throws.
     */
    internal lateinit var wifiP2pChannel: WifiP2pManager.Channel
    /**
     * Checked only between two-second delays, so after it is set the timer loop ends once the
     * current delay finishes.
     */
    @JvmField
    var stopRequested = false

    /**
     * Starts with an empty list. Its click handler holds both this activity and the adapter.
     */
    val deviceAdapter by lazy {
        SearchDevicesAdapter(this, ArrayList()).apply {
            onClickInterface = ScanDevicesAdapterHolder(this@ScanDevicesActivity, this)
        }
    }
    internal val progressDialog by lazy { SendProgressDialog(this) }

    /**
     * The same instance receives channel callbacks and is handed to the broadcast receiver.
     */
    private val directActionListener = ScanDevicesPeerListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            transparentNavigationBar()
            init()
        }

        loadFeedAd2(binding.feedContainer)

        binding.rvDevicesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvDevicesList.adapter = deviceAdapter
        lifecycleScope.launch {
            viewModel.stateFlow.collect(ScanDevicesStateCollector(this@ScanDevicesActivity, 0))
        }
        // Using mainLooper delivers the channel's callbacks on the main thread.
        wifiP2pChannel = WifiP2pUtils.wifiP2PManager.initialize(this, mainLooper, directActionListener)
        wifiDirectReceiver = WifiP2pBroadcastReceiver(WifiP2pUtils.wifiP2PManager, wifiP2pChannel, directActionListener)
        val intentFilter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }
        // The three-argument overload exists from API 33 onward. RECEIVER_NOT_EXPORTED keeps other
        // apps from sending to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(wifiDirectReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(wifiDirectReceiver, intentFilter)

        binding.ivBack.clickWithTrigger { stopRequested = true; finish() }
        binding.layoutSearchDevice.clickWithTrigger {
            binding.pbScanLoading.visibility = View.VISIBLE
            binding.tvSearchDevice.text = "扫描中..."
            // Disabling the button prevents a second discovery and timer from overlapping. Nothing
            // in this handler enables it again.
            binding.layoutSearchDevice.isEnabled = false
            stopRequested = false
            startDiscovery()
            startTimer()
        }
        binding.layoutSendFile.clickWithTrigger {
            // Any null link in the chain yields null, which the check below rejects.
            val hostAddress = wifiP2pInfo?.groupOwnerAddress?.hostAddress
            if (hostAddress.isNullOrEmpty()) {
                ToastUtils.show("无法发送手机连接异常")
                return@clickWithTrigger
            }

            viewModel.sendFile(fileSendType.value, hostAddress, SingletonSendData.instance.fileList)
        }
    }

    companion object {
        @JvmStatic
        fun launch(type: Int, context: Context) {
            context.startActivity(Intent(context, ScanDevicesActivity::class.java).putExtra("file_send_type", type))
        }

        // For the Java listeners and the adapter.
        @JvmStatic fun getBindingOf(activity: ScanDevicesActivity) = activity.binding
        @JvmStatic fun getProgressDialog(activity: ScanDevicesActivity) = activity.progressDialog
        @JvmStatic fun startDiscovery(activity: ScanDevicesActivity) = activity.startDiscovery()
    }

    /**
     * Resetting first clears a pending connect or existing group before discovery restarts. The
     * discovery result goes to a listener that ignores it.
     */
    private fun startDiscovery() {
        resetWifiP2p()
        WifiP2pUtils.wifiP2PManager.discoverPeers(
            wifiP2pChannel,
            NoOpWifiP2pActionListener(1)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set before the reset so a running timer loop stops as well.
        stopRequested = true
        wifiDirectReceiver?.let { unregisterReceiver(it) }
        resetWifiP2p()
    }

    private fun resetWifiP2p() {
        WifiP2pUtils.wifiP2PManager.cancelConnect(wifiP2pChannel, NoOpWifiP2pActionListener(0))
        // A null listener means the outcome of the group removal is not reported.
        WifiP2pUtils.wifiP2PManager.removeGroup(wifiP2pChannel, null)
    }

    private fun startTimer() {
        lifecycleScope.launch {
            timerFlow().collect(ScanDevicesStateCollector(this@ScanDevicesActivity, 1))
        }
    }

    // Emits an increasing tick every two seconds until the screen is being left.
    private fun timerFlow() = flow {
        var tick = 0L
        while (!stopRequested) {
            // Emits 0 at once, then 1 after two seconds, then 2 after four, and so on.
            emit(tick++)
            delay(2_000)
        }
    }

    // Closes the progress dialog and leaves the screen shortly after a finished transfer.
    @JvmName("finishAfterDelay")
    internal suspend fun finishAfterDelay() {
        delay(1_000)
        // Switching to Main keeps the dialog, toast and finish on the UI thread whatever
        // dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            progressDialog.reset()
            ToastUtils.show("传输完成")
            finish()
        }
    }
}
