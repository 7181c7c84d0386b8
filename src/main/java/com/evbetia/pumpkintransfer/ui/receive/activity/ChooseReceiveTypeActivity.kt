/*
 * Shows the screen where the user picks how to receive files: by code, directly from nearby
 * devices, or by opening the receive history. Before direct receive, the click handler checks in
 * order that Wi-Fi is on, the GPS provider is on, fine location is granted and, on Android 13 and
 * later, nearby Wi-Fi devices is granted. The first check that fails opens requestPermissionDialog
 * with its own title, text and settings action or permission, and the user stays on this screen.
 * Code receive runs through showReward before moving on. The activity finishes itself when a
 * ReceiveTypeEvent arrives.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityChooseReceiveTypeBinding
import com.evbetia.pumpkintransfer.utils.WifiUtil
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.drake.channel.receiveEvent
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.utils.SdkVersionUtils
import event.ReceiveTypeEvent
import popup.LoadingHelper

class ChooseReceiveTypeActivity : BaseBindingActivity<ActivityChooseReceiveTypeBinding>(ActivityChooseReceiveTypeBinding::inflate) {

    companion object{
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, ChooseReceiveTypeActivity::class.java))


        /**
         * 更新权限通知弹窗的标题和内容并显示
         */
        @JvmStatic
        fun updateDialogContent(activity: ChooseReceiveTypeActivity, title: String, message: String) {
            // notificationDialog stays null until onCreate assigns it, so a call before then skips
            // all three steps and shows nothing.
            activity.notificationDialog?.findView(R.id.title)?.let {
                // The cast throws if the view found under this id is not a TextView.
                it as TextView
                it.text = title
            }
            activity.notificationDialog?.findView(R.id.content)?.let {
                it as TextView
                it.text = message
            }
            activity.notificationDialog?.show()
        }
    }

    // app name
    private val appName by lazy { getString(R.string.app_name) }

    //通知用户要开启某项权限的对话框
    @JvmField var notificationDialog : LoadingHelper? = null

    //传递给通知对话框的标题
    @JvmField var dialogTitle : String = ""

    //传递给通知对话框的内容
    @JvmField var dialogContent : String = ""

    /**
     * 权限申请提示弹窗
     */
    private val requestPermissionDialog by lazy {
        // Built on the first failed direct-receive check, not when the activity is created, and
        // its listener is wired once here with this activity and 1.
        RequestPermissionDialog(this).also {
            it.listener = CacheTypePermissionCallback(
                this,
                1
            )
        }
    }

    /**
     * 奖励角标
     */
    private val iconReward by lazy { resources.getDrawable(R.drawable.ic_reward_icon, null) }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }
        //通知用户要开启某项权限的对话框初始化
        notificationDialog = LoadingHelper(this)
        // The layout is set before any lookup because findView below expects the icon view from
        // permission_notification.
        notificationDialog?.setLayout(R.layout.permission_notification)
        notificationDialog?.findView(R.id.icon)?.let {
            it as ImageView
            it.setImageResource(R.drawable.ic_launcher)
        }
        // 触发 AdWrapperInit 类加载
        AdWrapperInit.getInstance()

        // The reward badge on the code-receive entry appears only when reward ads are on.
        if (AdWrapperInit.getInstance().rewardEnabled) {
            // Only the end slot gets the badge; the null start, top and bottom slots clear any
            // drawables set there.
            binding.tvCodeReceive.setCompoundDrawablesWithIntrinsicBounds(null, null, iconReward, null)
        }
        binding.ivBack.clickWithTrigger { finish() }
        binding.layoutCodeReceive.clickWithTrigger {
            //展示奖励广告
            showReward {
                //跳转二维码界面
                CodeReceiveActivity.start(this)
            }
        }
        binding.layoutDirectReceive.clickWithTrigger {
            // Stays true only when every check below passes, which is the one case that opens
            // DevicesReceiveActivity.
            var canJump = true
            // The order matters: each check runs only if the ones before it passed, so one click
            // raises at most one request. For example, with Wi-Fi off and location off, only the
            // Wi-Fi dialog appears.
            if(!WifiUtil.wifiManager.isWifiEnabled){
                dialogTitle = "需要开启Wi-Fi"
                //用户是否要开启wifi权限的提示
                dialogContent = "${appName}需要开启Wi-Fi才能扫描到附近设备,请开启Wi-Fi"
                requestPermissionDialog.showRequest(dialogTitle,dialogContent,Settings.ACTION_WIFI_SETTINGS)
                canJump = false
            }else {
                //用户Wi-Fi打开的情况下 需要判断定位服务是否打开
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only the GPS provider counts here, so location with only the network provider
                // enabled still shows this request.
                if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    canJump = false
                    dialogTitle = "需要开启定位服务"
                    dialogContent = "${appName}需要开启定位服务才能扫描到附近设备,请开启定位服务"
                    requestPermissionDialog.showRequest(dialogTitle,dialogContent,Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                } else {
                    //开启了定位服务 接下来判断是否有定位权限

                    when{
                        //没有定位权限
                        !XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) -> {
                            canJump = false
                            dialogTitle = "定位权限"
                            dialogContent = "${appName}需要定位权限才能扫描到附近设备进行文件传输,请授权开启定位权限"
                            requestPermissionDialog.showRequest(dialogTitle,dialogContent,Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                        //没有手机附近设备扫描设备权限，并且手机版本是13 及以上
                        SdkVersionUtils.isTIRAMISU() && !XXPermissions.isGranted(this, Manifest.permission.NEARBY_WIFI_DEVICES) -> {
                            canJump = false
                            dialogTitle = "附近设备权限"
                            dialogContent = "${appName}需要扫描附近设备权限,请授权此权限"
                            requestPermissionDialog.showRequest(dialogTitle,dialogContent,Manifest.permission.NEARBY_WIFI_DEVICES)
                        }
                    }
                }
            }
            // After any failed check the screen stays open, and the user must click again once the
            // request is dealt with.
            if (canJump) {
                // 跳转到文件接收界面
                DevicesReceiveActivity.start(this)
            }
        }
        binding.layoutReceiveHistory.clickWithTrigger {
            // 跳转接收记录界面
            ReceiveHistoryActivity.start(this)
        }
        // Any part of the app that sends ReceiveTypeEvent closes this chooser, for example after a
        // receive flow started from here ends.
        receiveEvent<ReceiveTypeEvent> {
            // 收到事件时关闭当前界面
            finish()
        }
    }



}
