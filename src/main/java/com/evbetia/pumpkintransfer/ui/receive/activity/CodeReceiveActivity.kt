/*
 * Shows the receiving side of a Wi-Fi transfer. It reads the device's Wi-Fi IPv4 address,
 * Base64-encodes it into a QR code for a sender to scan, and starts the view model's server. A
 * 60-second countdown marks how long the code is shown as valid. When it ends, the expired and
 * refresh controls appear, and either one, once BaseActivity.showReward calls back, starts the
 * server and countdown again. Transfer events from the view model's flow go to
 * ReceiveEventCollector, and the server socket is closed once the activity finishes for good.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.Base64
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityCodeReceiveBinding
import com.evbetia.pumpkintransfer.ui.other.activity.DownLoadCodeActivity
import com.evbetia.pumpkintransfer.ui.receive.viewmodel.CodeReceiveViewModelOp
import com.evbetia.pumpkintransfer.utils.countDownCoroutines
import com.evbetia.pumpkintransfer.utils.QrCodeUtil
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.hjq.toast.ToastUtils
import com.gyf.immersionbar.ktx.immersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CodeReceiveActivity : BaseBindingActivity<ActivityCodeReceiveBinding>(ActivityCodeReceiveBinding::inflate) {
    private val viewModel: CodeReceiveViewModelOp by viewModels()
    @JvmField // the Lazy itself: ReceiveEventCollector reads it
    val progressDialog = lazy { SendProgressDialog(this) }
    @JvmField
    var timerJob: Job? = null
    /**
     * Set true by showCountDown and back to false only in onFinish, so taps while a countdown runs
     * start neither a second server nor a second timer.
     */
    var isCountingDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar{
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
        }
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ipAddressInt = wifiInfo.ipAddress
        // 0 is no Wi-Fi network that a sender could reach (formatIpAddress would give "0.0.0.0").
        val ipAddress = if (ipAddressInt == 0) null else Formatter.formatIpAddress(ipAddressInt)

        if (!ipAddress.isNullOrEmpty()){
            val source = ipAddress.toByteArray()
            val base64 = String(Base64.encode(source, Base64.DEFAULT))
            // 二维码边长 200dp
            val bitmap = QrCodeUtil.createQrBitmap((Resources.getSystem().displayMetrics.density * 200f + 0.5f).toInt(), base64)
            binding.ivQrCode.setImageBitmap(bitmap)
            viewModel.startServer()
            // 倒计时
            showCountDown()
        } else ToastUtils.show("请先连接Wi-Fi")

        binding.ivBack.clickWithTrigger {
            finish()
        }
        binding.tvLoseStatus.clickWithTrigger {
            // The countdown check runs inside the reward callback, so it sees the state at the
            // moment the reward completes.
            BaseActivity.showReward(this) {
                if (!isCountingDown){
                    viewModel.startServer()
                    // 倒计时
                    showCountDown()
                }
            }
        }
        binding.tvRefreshConnect.clickWithTrigger {
            BaseActivity.showReward(this) {
                if (!isCountingDown){
                    viewModel.startServer()
                    // 倒计时
                    showCountDown()
                }
            }
        }
        binding.stvScanInstall.clickWithTrigger {
            DownLoadCodeActivity.start(this)
        }
        // The collector is attached on every creation, including after a rotation, because the
        // flow lives in the view model that survives it.
        lifecycleScope.launch {
            viewModel.transferFlow.collect(ReceiveEventCollector(this@CodeReceiveActivity, 0))
        }

    }
    fun showCountDown(){
        isCountingDown =true
        binding.tvTimeCountDown.visibility =View.VISIBLE
        binding.tvLoseStatus.visibility = View.GONE
        binding.tvRefreshConnect.visibility = View.GONE
        // The returned Job is kept so onDestroy can cancel it, and passing lifecycleScope ties the
        // ticks to this activity's lifecycle.
        timerJob = countDownCoroutines(
            60,
            onTick = { seconds ->
                binding.tvTimeCountDown.text ="连接有效期" + seconds + "秒倒计时"
            },
            onFinish = {
                binding.tvLoseStatus.visibility = View.VISIBLE
                binding.tvTimeCountDown.visibility = View.GONE
                binding.tvRefreshConnect.visibility = View.VISIBLE
                isCountingDown = false
            },
            lifecycleScope
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel() // 释放时记得取消
        // Closing the server socket releases its port once the activity ends.
        // Not on a rotation, which keeps the view model and a transfer in progress.
        if (!isChangingConfigurations)
            viewModel.serverSocket?.close()
    }

    companion object
}

/**
 * Extension on the companion so callers can write CodeReceiveActivity.start(context) without an
 * instance.
 */
fun CodeReceiveActivity.Companion.start(context: Context) = context.startActivity(Intent(context, CodeReceiveActivity::class.java))
