/*
 * Runs the receiving side of a Wi-Fi P2P transfer. It opens a channel on the main looper and
 * registers a broadcast receiver for four P2P actions, and both feed the same ReceiveP2pCallback.
 * Tapping pair awaits a group-info request, then creates a group while a looping dot animation
 * runs. Tapping start receive is refused until isConnectedToOldPhone is true. Otherwise it goes
 * through showReward, starts the view model's receiving and runs a 120-second countdown that swaps
 * two layouts. onDestroy unregisters the receiver, requests group info again outside the cancelled
 * scope, and stops the countdown and the animator.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityDevicesReceiveBinding
import com.evbetia.pumpkintransfer.ui.receive.viewmodel.ReceiverFileViewModel
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.WifiP2pUtils
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.hjq.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import wifip2p.WifiP2pBroadcastReceiver

class DevicesReceiveActivity :
    BaseBindingActivity<ActivityDevicesReceiveBinding>(ActivityDevicesReceiveBinding::inflate) {

    // 1. 初始化核心组件 (Manager, Channel, Receiver, ViewModel)
    lateinit var wifiP2pChannel: WifiP2pManager.Channel  // wifip2p通道
    /**
     * Stays null until onCreate registers the receiver, so onDestroy only unregisters what was
     * actually registered.
     */
    var wifiP2pReceiver: WifiP2pBroadcastReceiver? = null  // wifip2p监听者
    /**
     * Scoped to the activity, so it and its server socket survive a rotation; onDestroy relies on
     * this when it checks isChangingConfigurations.
     */
    val viewModel: ReceiverFileViewModel by viewModels()

    // 2. 进度弹窗与超时配置
    @JvmField // the Lazy itself: ReceiveEventCollector reads it
    val progressDialog = lazy { SendProgressDialog(this@DevicesReceiveActivity) }

    /**
     * 超时时间(秒)
     */
    val timeoutSeconds = 120

    /**
     * 收到的文件类型
     */
    @JvmField
    var receivedFileType = 0

    /**
     * 是否连接到旧机
     */
    @JvmField
    var isConnectedToOldPhone = false

    /**
     * Wi-Fi P2P 回调监听
     */
    val directActionListener = ReceiveP2pCallback(this@DevicesReceiveActivity)

    /**
     * 接收倒计时任务
     */
    @JvmField
    var countDownJob: Job? = null

    /**
     * 是否正在倒计时
     */
    @JvmField
    var isCountingDown = false

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // White status and navigation bars need dark status-bar icons to stay readable.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }

        // 【关键点】显式持有 Channel
        wifiP2pChannel = WifiP2pUtils.wifiP2PManager.initialize(
            this,
            mainLooper,
            directActionListener,
        )

        // 注册广播
        // 【关键点】传入我们手动持有的 wifiP2pChannel
        val receiver = WifiP2pBroadcastReceiver(
            WifiP2pUtils.wifiP2PManager,
            wifiP2pChannel,
            directActionListener,
        )
        wifiP2pReceiver = receiver
        // The receiver hears only these four actions, so any other P2P broadcast it should react
        // to must be added here too.
        val intentFilter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }
        // Not exported, so other apps cannot send broadcasts to this receiver. It is unregistered
        // in onDestroy.
        // (ContextCompat.registerReceiver is newer than the androidx core here; the flag exists from 33.)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(
            receiver,
            intentFilter,
            RECEIVER_NOT_EXPORTED
        )
        else registerReceiver(receiver, intentFilter)

        // 读取广告封装的延迟实例持有者
        AdWrapperInit.getInstance()
        // The icon is only ever shown here, never hidden, so with rewards off it keeps its layout
        // visibility.
        if (AdWrapperInit.getInstance().rewardEnabled) {
            binding.ivRewardIcon.visibility = View.VISIBLE
        }

        // 1. 启动协程监听
        lifecycleScope.launch {
            // 当前的 Activity 销毁，则协程也会取消
            viewModel.events.collect(ReceiveEventCollector(this@DevicesReceiveActivity, 1))
        }

        // 返回
        binding.ivBack.clickWithTrigger { finish() }
        // Each tap starts a new coroutine. createGroup runs only after requestGroupInfo returns,
        // which needs the continuation given to GroupRemovalListener to be resumed; if it never
        // is, no group is created.
        binding.tvStartPair.clickWithTrigger {
            // 先请求组信息，再创建组
            lifecycleScope.launch {
                requestGroupInfo()
                WifiP2pUtils.wifiP2PManager.createGroup(
                    wifiP2pChannel, P2pActionCallback(
                        1,
                        this@DevicesReceiveActivity
                    )
                )
            }

            // 配对中的循环动画
            dotAnimator?.cancel() // one at a time: a new tap stops the last tap's animator
            // Counts 0 to 4 over 1.5 seconds and repeats until cancelled, so this tap or onDestroy
            // must stop it.
            dotAnimator = ValueAnimator.ofInt(0, 4).setDuration(1500L)
            dotAnimator?.repeatCount = ValueAnimator.INFINITE
            // Each animation frame is passed to the dispatcher with selector 0, which does the
            // work with this screen.
            dotAnimator?.addUpdateListener(AnimationUpdateDispatcher(this@DevicesReceiveActivity, 0))
            dotAnimator?.start()
        }

        // 开始接收
        binding.layoutStartReceive.clickWithTrigger {
            // The receive work runs only inside the block handed to showReward, and only once a
            // connection to the old phone has been flagged.
            if (isConnectedToOldPhone) showReward {
                viewModel.startReceiving()

                // 倒计时，结束后恢复开始接收按钮
                countDownJob =
                    CommonUtil.countDownCoroutines(timeoutSeconds, {
                        // Called on each tick with the count; it also marks the countdown as
                        // active.
                        binding.tvMonitorCount.text = "(${it}s)"
                        isCountingDown = true
                    }, {
                        // On finish, the swap done below is reversed so the start button returns.
                        binding.layoutStartReceive.visibility = View.VISIBLE
                        binding.layoutReceive.visibility = View.GONE
                        isCountingDown = false
                    }, lifecycleScope)

                // The swap happens right after the countdown is launched, and the finish callback
                // above reverses it.
                binding.layoutStartReceive.visibility = View.GONE
                binding.layoutReceive.visibility = View.VISIBLE
            } else ToastUtils.show("还未连接到旧手机!")
        }
    }

    /**
     *  请求组内信息
     */
    @SuppressLint("MissingPermission")
    suspend fun requestGroupInfo() {
        // 通过回调等待组信息请求完成
        suspendCancellableCoroutine<Unit> {
            // The channel was created on mainLooper, so this listener is called on the main
            // thread.
            WifiP2pUtils.wifiP2PManager.requestGroupInfo(
                wifiP2pChannel,
                GroupRemovalListener(it, this@DevicesReceiveActivity)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered first, so no more P2P broadcasts reach the callback while the screen is
        // torn down.
        wifiP2pReceiver?.let(::unregisterReceiver)
        // NonCancellable: lifecycleScope is already cancelled here, and the removal must still run.
        lifecycleScope.launch(NonCancellable) {
            // It runs in lifecycleScope, but because of NonCancellable it still suspends until the
            // listener resumes it.
            requestGroupInfo()
        }

        // 停止任务
        countDownJob?.cancel()
        dotAnimator?.cancel() // its listener holds this screen
        // Not on a rotation, which keeps the view model and a transfer in progress.
        if (!isChangingConfigurations)
            // A null socket means nothing was opened, and nothing is closed.
            viewModel.serverSocket?.close()
    }

    companion object {
        /**
         * Opens the screen from any context with a plain intent and no extras.
         */
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, DevicesReceiveActivity::class.java))

        /** The binding, in the static form P2pActionCallback reads it. */
        @JvmStatic
        fun bindingOf(activity: DevicesReceiveActivity) = activity.binding
    }

    // 配对动画相关变量
    val dotFrames: Array<String> = arrayOf("     ", ".    ", ". .  ", ". . .")
    /**
     * Shared by the pair tap, which replaces it, and by onDestroy, which cancels it.
     */
    @JvmField
    var dotAnimator: ValueAnimator? = null
}
