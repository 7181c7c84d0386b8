/*
 * Lets the user pick gallery images to send: once the needed storage or media permissions are
 * granted, it queries every image on the device and lists their paths in a three-column grid. A
 * select-all toggle copies all rows into the adapter's selection and keeps the start button label
 * at "selected/total". After a reward step, the start button hands the selection to
 * SingletonSendData and opens ChooseSendTypeActivity. A later SendFileEvent sends those same
 * selected items through the view model, whose event flow drives the transfer UI. Static companion
 * wrappers let Java handlers reach the progress dialog and the private state updaters.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.databinding.ActivitySendImageBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.ImageAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.drake.channel.receiveEvent
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelectionQueryModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SdkVersionUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import event.ReceiveTypeEvent
import event.SendFileEvent
import popup.LoadingHelper

/**
 * 发送相册图片
 */
class SendImageActivity :
    BaseBindingActivity<ActivitySendImageBinding>(ActivitySendImageBinding::inflate) {

    /**
     * Prefixed to both permission explanation messages shown by the request-permission click
     * handler.
     */
    private val appName: String by lazy { getString(R.string.app_name) }

    /**
     * Passed as the query limit with paging turned off, so one query can return up to this many
     * images.
     */
    private val maxSelectCount: Int = 10000
    /**
     * Drawn to the left of the select-all text only while everything is selected.
     */
    private val activeIcon: Drawable by lazy {
        resources.getDrawable(
            R.drawable.ic_select_active,
            null
        )
    }
    private val defaultIcon: Drawable by lazy {
        resources.getDrawable(
            R.drawable.ic_select_default,
            null
        )
    }

    /**
     * Sends the chosen files when a SendFileEvent arrives, and publishes the transfer states
     * collected at the end of onCreate.
     */
    private val viewModel:CodeSendViewModelOp by viewModels()

    /**
     * Shared by both permission checks in the request-permission handler, which set its title and
     * message before each showRequest call.
     */
    private val permissionDialog by lazy {
        RequestPermissionDialog(this).apply {
            listener = ActivityPermissionHandler(this@SendImageActivity, 4)
        }
    }
    /**
     * items holds one path per gallery image and selectedItems holds the chosen paths; both lists
     * are mutated in place and followed by notifyDataSetChanged.
     */
    val adapter by lazy { ImageAdapter(this, arrayListOf()).apply {
        listener= ActivityPermissionHandler(this@SendImageActivity, 4)
    } }

    /**
     * Created on first use; Java handlers reach it through getProgressDialog.
     */
    val progressDialog by lazy {
        SendProgressDialog(this@SendImageActivity)
    }

    /** The permission notice; Java reads it as this field, Kotlin as loadingHelper. */
    @JvmField
    var noticeDialog: LoadingHelper? = null
    /**
     * A delegate to the noticeDialog property reference, so reading or assigning loadingHelper
     * reads or writes noticeDialog itself.
     */
    private var loadingHelper by this::noticeDialog

    var allSelected: Boolean = false

    //   相册图片总数
    var imageCount: Int = 0

    /**
     * Set just before each permission dialog is shown, so the latest request's text stays readable
     * from Java.
     */
    @JvmField
    var permissionTitle: String = ""
    @JvmField
    var permissionMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        immersionBar {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            transparentNavigationBar()
        }
        showDefaultInterstitial(this)
        // The notice view is built here, before any permission request can call updateDialogText.
        loadingHelper = LoadingHelper(this@SendImageActivity)
        loadingHelper?.setLayout(R.layout.permission_notification)
        val iconImageView = (loadingHelper?.findView(R.id.icon) as ImageView?)
        iconImageView?.setImageResource(R.drawable.ic_launcher)
        // GridLayoutManager extends LinearLayoutManager, so it can be typed that way; this gives
        // three columns scrolling vertically.
        val manager: LinearLayoutManager = GridLayoutManager(this@SendImageActivity, 3)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvImage.layoutManager = manager
        binding.rvImage.adapter = adapter
        // Nothing is selected yet and imageCount is still 0, so the button starts disabled and
        // reads "(0/0)".
        binding.layoutStartSend.setEnabled(false)
        binding.tvStartSend.text = "开始传输(0/${imageCount})"
        // The icon is only shown here; the start button always goes through showReward.
        if (AdWrapperInit.getInstance().rewardEnabled) {
            binding.ivRewardIcon.visibility = View.VISIBLE
        }
        val storageGranted =
            XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)
        val isTIRAMISU: Boolean = SdkVersionUtils.isTIRAMISU()
        var mediaGranted = true
        if (isTIRAMISU) {
            if (!XXPermissions.isGranted(this, Permission.READ_MEDIA_IMAGES)) {
                mediaGranted = false
            }
        }
        // Below Android 13 only the storage grant is checked; on 13 and above the image-media
        // grant is also required before the gallery is queried.
        if (storageGranted && mediaGranted) {
            binding.rvImage.visibility= View.VISIBLE
            openImagePicker()
        } else {
            binding.rvImage.visibility= View.GONE
        }
        binding.ivBack.clickWithTrigger { finish() }
        binding.tvSelectHandle.clickWithTrigger {
            allSelected = !allSelected;
            if (allSelected) {
                // Select-all passes imageCount as the selected count, so 12 loaded images give
                // "(12/12)" and every item path is copied into the selection.
                updateSelectAllState(isSelect = true, imageCount)
                adapter.selectedItems.clear()
                adapter.selectedItems.addAll(adapter.items)
                adapter.notifyDataSetChanged()
            } else {
                // Deselecting writes "(0/N)" and disables the start button, because the selection
                // becomes empty.
                resetSendProgress(disableStart = true, 0)
                adapter.selectedItems.clear()
                adapter.notifyDataSetChanged()
            }
        }
        binding.layoutStartSend.clickWithTrigger {
            showReward(this) {
                ChooseSendTypeActivity.start(FileSendType.ImageType.type, this@SendImageActivity)
                // The selection list object is handed to the singleton, so clearing
                // adapter.selectedItems later also empties what the singleton holds.
                SingletonSendData.instance.setFileList(adapter.selectedItems)
            }
        }

//        如果权限被拒绝
        binding.tvRequestPermission.clickWithTrigger {
            // Each click shows at most one dialog: first the media permission on Android 13 and
            // above, then storage; the picker opens only when neither is missing.
            if (SdkVersionUtils.isTIRAMISU()) {
                if (!XXPermissions.isGranted(
                        this@SendImageActivity,Permission.READ_MEDIA_IMAGES
                    )) {
                    permissionTitle = "相册权限"
                    permissionMessage="$appName" + "需要相册权限才能读取相册图片,请授权开启相册权限"
                    permissionDialog.showRequest(permissionTitle,  permissionMessage, Permission.READ_MEDIA_IMAGES)
                    return@clickWithTrigger
                }
            }
            if (!XXPermissions.isGranted(this@SendImageActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                permissionTitle = "存储权限"
                permissionMessage="$appName" + "需要存储权限才能读取相册图片,请授权开启存储权限"
                permissionDialog.showRequest(permissionTitle,  permissionMessage, Permission.WRITE_EXTERNAL_STORAGE)
                return@clickWithTrigger
            }
            openImagePicker()
        }

        receiveEvent<SendFileEvent> {
            // 选择发送方式后发送选中的图片
            when(it.type){
                // Other send types are ignored; the image type sends the current selection using
                // the event's code.
                FileSendType.ImageType.type->{
                    viewModel.codeSendFile(FileSendType.ImageType.type,it.code, adapter.selectedItems)
                }
            }
        }

        // Any ReceiveTypeEvent clears the selection and disables the start button.
        receiveEvent<ReceiveTypeEvent> {
            resetSendProgress(true, 0)
            adapter.selectedItems.clear()
            adapter.notifyDataSetChanged()
        }
        lifecycleScope.launch {
            // Launched in lifecycleScope, so collection stops when the activity is destroyed.
            viewModel.eventFlow.collect(SendTransferStateCollector(this@SendImageActivity, 4))
        }
    }

//    读取相册图片
    fun openImagePicker(){
        // Queries images only, with paging off, and passes the whole result to handleImageList.
        PictureSelectionQueryModel(
            PictureSelector.create(this@SendImageActivity),
            SelectMimeType.ofImage(),
        ).isPageStrategy(false, maxSelectCount)
            .obtainMediaData {
                handleImageList(it)
            }
    }

    /**
     * A null result shows the empty layout and stops. An empty list also shows the empty layout,
     * but still goes on to set imageCount to 0 and clear the grid.
     */
    private fun handleImageList(result: List<LocalMedia>?) {
        if (result == null || result.isEmpty()) {
            binding.layoutEmpty.visibility=View.VISIBLE
        }
        if (result == null) {
            return
        }
        // The path list is built on the IO dispatcher, and all view updates are posted back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val pathList: MutableList<String> = ArrayList()
            for (media in result) {
                pathList.add(media.path)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                binding.rvImage.visibility=View.VISIBLE
                if (pathList.isNotEmpty()) {
                    binding.tvSelectHandle.visibility=View.VISIBLE
                }

                // For example, three results give imageCount 3 and the label "(0/3)", and the
                // previous selection is left as it was.
                imageCount = pathList.size
                binding.tvStartSend.setText("开始传输(0/$imageCount)")
                // A new result replaces the rows of an earlier one.
                adapter.items.clear()
                adapter.items.addAll(pathList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 重置全选状态
     * @param disableStart 为true时禁用开始传输按钮
     * @param count 已选中图片数量
     */
    private fun resetSendProgress(disableStart: Boolean, count: Int) {
        // Passing false leaves the button enabled state as it was; this method never enables it.
        binding.tvStartSend.text = "开始传输($count/${imageCount})"
        allSelected = false
        binding.tvSelectHandle.setText("全选")
        if (disableStart) {
            binding.layoutStartSend.isEnabled = false
        }
        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
            defaultIcon,
            null,
            null,
            null
        )
    }

    /**
     * 更新全选状态
     * @param isSelect 是否选中
     * @param count 已选中图片数量
     */
    private fun updateSelectAllState(isSelect: Boolean, count: Int) {
        binding.tvStartSend.text = "开始传输($count/${imageCount})"
        allSelected = isSelect
        // The start button is enabled even when isSelect is false, so a partial selection such as
        // "(5/12)" can still be sent.
        binding.layoutStartSend.isEnabled = true
        if (allSelected) {
            binding.tvSelectHandle.text = "取消全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                activeIcon,
                null,
                null,
                null
            )
        } else {
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                defaultIcon,
                null,
                null,
                null
            )
        }
    }

    /**
     * Fills the title and content of the permission notice layout and shows it; nothing happens if
     * loadingHelper has not been created yet.
     */
    fun updateDialogText(title: String, content: String) {
        (loadingHelper?.findView(R.id.title) as TextView?)?.text = title
        (loadingHelper?.findView(R.id.content) as TextView?)?.text = content
        loadingHelper?.show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SendImageActivity::class.java))
        }

        // For the Java handlers.
        @JvmStatic fun getProgressDialog(activity: SendImageActivity) = activity.progressDialog
        @JvmStatic fun resetSendProgress(activity: SendImageActivity, disableStart: Boolean, count: Int) = activity.resetSendProgress(disableStart, count)
        @JvmStatic fun updateSelectAllState(activity: SendImageActivity, isSelect: Boolean, count: Int) = activity.updateSelectAllState(isSelect, count)
        @JvmStatic fun updateDialogText(activity: SendImageActivity, title: String, content: String) = activity.updateDialogText(title, content)
    }
}
