/*
 * Lists the device's installed non-system apps and lets the user pick APK files to send.
 * `onCreate` wires the UI, and if storage permission is granted it calls `scanApks`. That method
 * reads the package list on an IO coroutine, then switches to the main thread to fill
 * `ApkAdapter`. The select-all handle, the permission dialog and event subscriptions all edit the
 * same state: `adapter.selectedItems`, `selectAll` and `apkCount`. That state drives the
 * "开始传输(n/total)" counter. Pressing start passes the selected paths to `SingletonSendData` and
 * opens `ChooseSendTypeActivity`. A later `SendFileEvent` of APK type hands the code and paths to
 * `CodeSendViewModelOp`.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.databinding.ActivitySendApkBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.ApkAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.LoadingDialog
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.drake.channel.receiveEvent
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.permissions.XXPermissions
import event.ReceiveTypeEvent
import event.SendFileEvent
import popup.LoadingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger
import model.ApkFileInfo
import java.io.File

class SendApkActivity : BaseBindingActivity<ActivitySendApkBinding>(ActivitySendApkBinding::inflate) {

    /**
     * Starts with no rows; `scanApks` fills `items` later. Row selection callbacks go to an
     * `ActivityPermissionHandler` bound to this activity.
     */
    private val adapter by lazy {
        ApkAdapter(this, arrayListOf()).apply {
            selectionListener = ActivityPermissionHandler(this@SendApkActivity, 0)
        }
    }

    private val viewModel: CodeSendViewModelOp by viewModels()

    private val appName by lazy { getString(R.string.app_name) }

    /**
     * Passing a null theme loads the drawable without theme attributes. Each drawable is created
     * once, on its first use by the select handle.
     */
    private val drawableActive by lazy {
        resources.getDrawable(R.drawable.ic_select_active, null)
    }
    private val drawableDefault by lazy {
        resources.getDrawable(R.drawable.ic_select_default, null)
    }

    /**
     * Total number of scanned APKs, used as the counter's denominator. It stays 0 until a scan
     * finishes, so the button first reads "(0/0)".
     */
    private var apkCount: Int = 0

    /**
     * Mirrors the select handle's state. The handle click flips it, and `updateSelectAll` and
     * `resetProgress` overwrite it.
     */
    private var selectAll = false

    private val requestPermissionDialog by lazy {
        RequestPermissionDialog(this).apply {
            listener = ActivityPermissionHandler(this@SendApkActivity, 1)
        }
    }
    @JvmField
    var permissionTitle = ""
    @JvmField
    var permissionMessage = ""

    private val progressDialog by lazy { SendProgressDialog(this) }

    @JvmField
    var permissionNotice: LoadingHelper? = null
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        immersionBar {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            transparentNavigationBar()
        }

        BaseActivity.showDefaultInterstitial(this)

        // A null result from `findView` skips setting the icon instead of throwing.
        permissionNotice = LoadingHelper(this).apply {
            setLayout(R.layout.permission_notification)
            (findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)
        }

        binding.rvApk.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvApk.adapter = adapter

        // Sending is disabled until something is selected; `updateSelectAll` re-enables it.
        binding.layoutStartSend.setEnabled(false)
        binding.tvStartSend.setText("开始传输(0/${apkCount})")

        // 激励广告
        if (AdWrapperInit.getInstance().rewardEnabled) {
            binding.ivRewardIcon.setVisibility(View.VISIBLE)
        }

        // 返回按钮
        binding.ivBack.clickWithTrigger {
            finish()
        }

        // 全选按钮
        binding.tvSelectHandle.clickWithTrigger {
            // The flag flips before branching, so the first tap selects all and the second clears.
            selectAll = !selectAll
            if (selectAll) {
                updateSelectAll(selected = true, count = apkCount)

                // Copies every adapter item into the selection, then redraws all rows. With 12
                // APKs the counter reads "(12/12)".
                adapter.selectedItems.clear()
                adapter.selectedItems.addAll(adapter.items)
                adapter.notifyDataSetChanged()
            } else {
                resetProgress(disableStart = true, count = 0)

                adapter.selectedItems.clear()
                adapter.notifyDataSetChanged()
            }
        }
        // 开始传输按钮
        binding.layoutStartSend.clickWithTrigger {
            // Opening the send-type screen and storing the paths happen only inside the reward
            // callback.
            BaseActivity.showReward(this) {
                ChooseSendTypeActivity.start(FileSendType.ApkType.type, this)

                SingletonSendData.instance.setFileList(adapter.selectedPaths)
            }
        }
        binding.tvRequestPermission.clickWithTrigger {
            // Without the permission, the title and message are stored first and the dialog
            // requests it. With it, the tap simply rescans.
            if (!XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionTitle = "存储权限"
                permissionMessage = "${appName}需要存储权限才能读取应用安装包,请授权开启存储权限"
                requestPermissionDialog.showRequest(
                    permissionTitle,
                    permissionMessage,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                scanApks()
            }
        }

        // 接收发送事件，页面销毁时取消订阅
        receiveEvent<SendFileEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            // Only APK-type events trigger sending. The paths are read from the adapter when the
            // event arrives, not when start was pressed.
            if (it.type == FileSendType.ApkType.type) {
                viewModel.codeSendFile(
                    FileSendType.ApkType.type, it.code, adapter.selectedPaths
                )
            }
        }
        receiveEvent<ReceiveTypeEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            // Any receive-type event clears the selection and disables the start button.
            resetProgress(disableStart = true, count = 0)

            adapter.selectedItems.clear()
            adapter.notifyDataSetChanged()
        }

        // Collection runs in `lifecycleScope`, so it ends when the activity's scope is cancelled.
        lifecycleScope.launch {
            viewModel.eventFlow.collect(SendTransferStateCollector(this@SendApkActivity, 0))
        }

        // The list stays hidden until the permission is granted. After that the permission button
        // rescans.
        if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            binding.rvApk.visibility = View.VISIBLE

            scanApks()
        } else {
            binding.rvApk.visibility = View.GONE
        }
    }

    fun scanApks() {
        // Sets the dialog's message and also copies it into `tvTips` if that view exists, then
        // shows the dialog.
        loadingDialog.message = "正在扫描中..."
        loadingDialog.tvTips?.text = loadingDialog.message
        loadingDialog.show()

        // Package queries and file-size reads run on IO; every view update is posted back to Main
        // below.
        lifecycleScope.launch(Dispatchers.IO) {
            val apkFiles = ArrayList<ApkFileInfo>()
            val installedPackages = packageManager.getInstalledPackages(0)
            for (packageInfo in installedPackages) {
                // 跳过系统应用
                val appInfo = packageInfo.applicationInfo ?: continue
                val flags = appInfo.flags
                val isSystemApp = (flags and ApplicationInfo.FLAG_SYSTEM) == 1 ||
                        (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1
                if (!isSystemApp) {
                    val label = packageManager.getApplicationLabel(appInfo).toString()
                    val packageName = packageInfo.packageName
                    // 取不到应用图标时使用默认图标
                    val icon: Drawable? = run {
                        if (packageName != null) {
                            try {
                                val pm = packageManager
                                val applicationInfo = pm.getApplicationInfo(packageName, 0)
                                return@run applicationInfo.loadIcon(pm)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        getDrawable(R.drawable.ic_launcher)
                    }
                    val apkPath = appInfo.sourceDir
                    // The size shown is the byte length of the installed APK at `sourceDir`,
                    // formatted by `CommonUtil`.
                    val size = CommonUtil.formatFileSize(File(apkPath).length())
                    apkFiles.add(ApkFileInfo(icon, label, apkPath, size))
                    Logger.d("Package Name: $label, APK Path: $apkPath")
                }
            }

            // This value is written before the Main block runs, so the counter text below already
            // uses the new total.
            apkCount = apkFiles.size

            // The loading dialog is dismissed and the list is made visible even when no APKs were
            // found. The select handle appears only for a non-empty list.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog.showTipsAndDismiss()

                binding.rvApk.visibility = View.VISIBLE
                if (apkFiles.isNotEmpty()) {
                    binding.tvSelectHandle.visibility = View.VISIBLE
                }
                binding.tvStartSend.setText("开始传输(0/${apkCount})")
                // A new scan replaces the rows of an earlier one.
                adapter.items.clear()
                adapter.items.addAll(apkFiles)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The start button is enabled whether `selected` is true or false. Only the label and icon
     * differ, for example "(3/12)" with "全选" when 3 of 12 are picked.
     */
    fun updateSelectAll(selected: Boolean, count: Int) {
        binding.tvStartSend.setText("开始传输(${count}/${apkCount})")
        selectAll = selected
        binding.layoutStartSend.setEnabled(true)
        if (selected) {
            binding.tvSelectHandle.setText("取消全选")
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                drawableActive,
                null,
                null,
                null
            )
        } else {
            binding.tvSelectHandle.setText("全选")
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                drawableDefault,
                null,
                null,
                null
            )
        }
    }

    /**
     * This always clears select-all and restores the default icon. The start button is disabled
     * only when `disableStart` is true, so passing false leaves its state unchanged.
     */
    fun resetProgress(disableStart: Boolean, count: Int) {
        binding.tvStartSend.setText("开始传输(${count}/${apkCount})")
        selectAll = false
        binding.tvSelectHandle.setText("全选")
        if (disableStart) {
            binding.layoutStartSend.setEnabled(false)
        }
        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
            drawableDefault,
            null,
            null,
            null
        )
    }

    companion object {
        /**
         * Starts the activity from any `Context` as a plain explicit intent.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SendApkActivity::class.java))
        }

        // For the Java handlers.
        @JvmStatic fun getProgressDialog(activity: SendApkActivity) = activity.progressDialog
        @JvmStatic fun resetProgress(activity: SendApkActivity, disableStart: Boolean, count: Int) = activity.resetProgress(disableStart, count)
        @JvmStatic fun updateSelectAll(activity: SendApkActivity, selected: Boolean, count: Int) = activity.updateSelectAll(selected, count)
    }
}
