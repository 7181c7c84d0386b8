/*
 * Lets the user choose how to send files: scan a QR code or send straight to nearby devices. The
 * scan path checks camera permission, opens ScanCodeActivity, then turns the returned text into an
 * IPv4 address, closes this screen and posts a SendFileEvent. The direct path checks, in order,
 * Wi-Fi, the GPS provider, fine location and, on Android 13+, nearby Wi-Fi devices, and opens
 * ScanDevicesActivity only when all pass. Before each permission request, dialogTitle and
 * dialogContent are set. The companion exposes notifyDialog to permission callback code.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityChooseSendTypeBinding
import com.evbetia.pumpkintransfer.utils.WifiUtil
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.utils.SdkVersionUtils
import event.FinishEvent
import event.SendFileEvent
import popup.LoadingHelper
import java.util.regex.Pattern
import com.hjq.toast.ToastUtils
import com.evbetia.pumpkintransfer.utils.clickWithTrigger

class ChooseSendTypeActivity :
    BaseBindingActivity<ActivityChooseSendTypeBinding>(ActivityChooseSendTypeBinding::inflate) {
    private val appName by lazy { getString(R.string.app_name) }
    /**
     * Defaults to 0 when the extra is missing, and is passed unchanged to ScanDevicesActivity and
     * to SendFileEvent.
     */
    private val fileType by lazy { intent.getIntExtra("file_send_type", 0) }

    /**
     * Null until onCreate runs, so the companion helpers' safe calls do nothing before then.
     */
    private var notifyDialog: LoadingHelper? = null
    @JvmField
    var dialogTitle = ""
    @JvmField
    var dialogContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .init()

        notifyDialog = LoadingHelper(this)
        notifyDialog?.setLayout(R.layout.permission_notification)
        (notifyDialog?.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)

        binding.ivBack.clickWithTrigger {
            finish()
        }


        binding.layoutScanSend.clickWithTrigger {
            // Without the camera permission, this click only shows the request dialog and does not
            // open the scanner.
            if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
                dialogTitle = "相机权限"
                dialogContent = "${appName}需要相机权限才能扫描二维码,请授权开启相机权限"
                // 申请权限
                requestPermissionDialog.showRequest(dialogTitle, dialogContent, Permission.CAMERA)
                return@clickWithTrigger
            }
            // Request code 100 is not checked in onActivityResult; only the result code 111 is.
            startActivityForResult(Intent(this, ScanCodeActivity::class.java), 100)
        }
        binding.layoutDirectSend.clickWithTrigger {
            // Stays true only if every check passes. The if/else chain stops at the first missing
            // item, so one tap shows at most one dialog.
            var hasAuth = true
            if (!WifiUtil.wifiManager.isWifiEnabled) {
                // 未开启wifi
                dialogTitle = "需要开启Wi-Fi"
                dialogContent = "${appName}需要开启Wi-Fi才能扫描到附近设备,请开启Wi-Fi"
                hasAuth = false
                // 申请权限
                requestPermissionDialog.showRequest(
                    dialogTitle, dialogContent, Settings.ACTION_WIFI_SETTINGS
                )
            } else {
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // 是否开启Gps，gps是否在工作   true为打开 false为关闭
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // 位置服务功能未开启
                    dialogTitle = "需要开启定位服务"
                    dialogContent = "${appName}需要开启定位服务才能扫描到附近设备,请开启定位服务"
                    hasAuth = false
                    // 申请权限
                    requestPermissionDialog.showRequest(
                        dialogTitle, dialogContent, Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                    )
                } else if (!XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
                    dialogTitle = "定位权限"
                    dialogContent = "${appName}需要定位权限才能扫描到附近设备进行文件传输,请授权开启定位权限"
                    hasAuth = false
                    // 申请权限
                    requestPermissionDialog.showRequest(dialogTitle, dialogContent, Permission.ACCESS_FINE_LOCATION)
                } else if (SdkVersionUtils.isTIRAMISU()) {
                    if (!XXPermissions.isGranted(this, Permission.NEARBY_WIFI_DEVICES)) {
                        // 未获得附近设备权限
                        dialogTitle = "附近设备权限"
                        dialogContent = "${appName}需要扫描附近设备权限,请授权此权限"
                        hasAuth = false
                        // 申请权限
                        requestPermissionDialog.showRequest(dialogTitle, dialogContent, Permission.NEARBY_WIFI_DEVICES)
                    }
                }
            }
            if (hasAuth) {
                // 进入设备列表
                ScanDevicesActivity.launch(fileType, this)
            }
        }


        // Any FinishEvent posted elsewhere closes this screen.
        receiveEvent<FinishEvent> {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data or with any other result code are ignored.
        if (null != data && resultCode == 111) {
            // A missing extra becomes an empty string, which decodes to no bytes and then fails
            // the address pattern.
            val result = data.getStringExtra("SCAN_RESULT") ?: ""
            val decoded = try {
                // Text that is not valid Base64 throws IllegalArgumentException, so the catch
                // shows the error toast and returns.
                Base64.decode(result.toByteArray(), Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                ToastUtils.show("二维码地址错误")
                return
            }
            val resultS = String(decoded, Charsets.UTF_8)
            // 检验ip格式  x.x.x.x   首段为1-255，其余为0-255
            val pattern =
                Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
            val m = pattern.matcher(resultS)
            if ((m.matches())) {
                // Closes this screen, then publishes the file type and the decoded address for the
                // send flow.
                finish()
                sendEvent(SendFileEvent(fileType, resultS))
            } else {
                ToastUtils.show("二维码地址错误")
            }
        }
    }

    /**
     * Built on first use, which is a click after onCreate. The listener gets this activity and 0.
     */
    private val requestPermissionDialog: RequestPermissionDialog by lazy {
        RequestPermissionDialog(this).apply {
            listener = ActivityPermissionHandler(this@ChooseSendTypeActivity, 0)
        }
    }

    companion object {
        @JvmStatic
        fun start(type: Int, context: Context) {
            // Stores the type under the same key that fileType reads.
            context.startActivity(Intent(context, ChooseSendTypeActivity::class.java).putExtra("file_send_type", type))
        }

        // For the permission callback.
        @JvmStatic fun getNotifyDialog(activity: ChooseSendTypeActivity) = activity.notifyDialog

        // 在通知弹窗中显示权限说明
        @JvmStatic
        fun showPermissionNotice(context: ChooseSendTypeActivity, title: String, content: String) {
            (context.notifyDialog?.findView(R.id.title) as TextView?)?.text = title
            (context.notifyDialog?.findView(R.id.content) as TextView?)?.text = content
            // Sets the title and content first, so the dialog shows the text passed in this call.
            context.notifyDialog?.show()
        }
    }
}
