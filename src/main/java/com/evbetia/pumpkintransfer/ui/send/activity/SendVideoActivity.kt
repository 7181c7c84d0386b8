package com.evbetia.pumpkintransfer.ui.send.activity

import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.databinding.ActivitySendVideoBinding
import com.evbetia.pumpkintransfer.ui.other.fragment.CacheRequestKey
import com.evbetia.pumpkintransfer.ui.send.adapter.VideoAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModel
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.drake.channel.receiveEvent
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SdkVersionUtils
import config.ConfigManager
import event.ReceiveTypeEvent
import event.SendTypeEvent
import helper.LoadingHelper
import helper.MediaSelectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.u_2

class SendVideoActivity :
    BaseBindingActivity<ActivitySendVideoBinding>(ActivitySendVideoBinding::inflate) {
    private var loadingDialog: LoadingHelper? = null
    private var videoCount = 0
    private var allSelected = false
    private var permissionTitle = ""
    private var permissionMessage = ""
    private val appName by lazy {
        getString(com.evbetia.pumpkintransfer.R.string.app_name)
    }
    private val drawableActive by lazy {
        resources.getDrawable(com.evbetia.pumpkintransfer.R.drawable.ic_select_active, null)
    }
    private val drawableDefault by lazy {
        resources.getDrawable(com.evbetia.pumpkintransfer.R.drawable.ic_select_default, null)
    }
    private val viewModel by viewModels<CodeSendViewModelOp>()
    private val requestPermissionDialog by lazy {
        val dialog = RequestPermissionDialog(this)
        // Only these two permission strings lead to picking videos. Any other value is ignored.
        dialog.listener = { permissions ->
            when (permissions) {
                "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                    selectVideos()
                }

                "android.permission.READ_MEDIA_VIDEO" -> {
                    selectVideos()
                }
            }

        }
        dialog
    }
    private val maxSelectCount = 10000
    private val videoAdapter by lazy {
        val adapter = VideoAdapter(this, ArrayList())
        // Each map entry re-applies the select-all state, so the value of the last key iterated
        // decides it. The counter shows videoCount as the selected size.
        adapter.itemListener = CallBackListener<Map<String, Boolean>> { hash ->
            for (key in hash.keys) {
                setSelectAllState(this, hash[key] ?: false, videoCount)
            }
        }
        adapter
    }
    private val progressDialog by lazy {
        SendProgressDialog(this)
    }

    companion object {
        val requestKey = CacheRequestKey(20, 0)

        private fun handleVideoList(
            activity: SendVideoActivity,
            list: MutableList<LocalMedia>?
        ) {
            // A null or empty pick shows the empty layout. An empty non-null list still runs the
            // block below, so the counter reads "开始传输(0/0)" and the select-all toggle stays
            // hidden.
            if (list.isNullOrEmpty())
                activity.getBinding().layoutEmpty.visibility = View.VISIBLE
            list?.run {
                // The path list is built on the IO dispatcher. Views and adapter data are then
                // touched only in the nested Main launch.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val tempList = ArrayList<String>()
                    this@run.forEach { data ->
                        tempList.add(data.path)
                    }
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.getBinding().rvImage.visibility = View.VISIBLE
                        if (tempList.isNotEmpty()) {
                            activity.getBinding().tvSelectHandle.visibility = View.VISIBLE
                        }
                        activity.videoCount = tempList.size
                        activity.getBinding().tvStartSend.text = "开始传输(0/${activity.videoCount})"
                        val adapter = activity.videoAdapter
                        // Paths are appended to any rows already in the adapter, not swapped in.
                        adapter.data.addAll(tempList)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        private fun getProgressDialog(activity: SendVideoActivity) = activity.progressDialog

        private fun showProgressDialog(
            activity: SendVideoActivity,
            str1: String,
            str2: String
        ) {
            activity.loadingDialog?.findViewById<TextView>(com.evbetia.pumpkintransfer.R.id.title)
                ?.text = str1
            activity.loadingDialog?.findViewById<TextView>(com.evbetia.pumpkintransfer.R.id.content)
                ?.text = str2
            activity.loadingDialog?.show()
        }

        private fun resetSendState(
            activity: SendVideoActivity,
            enableSend: Boolean,
            selectSize: Int,
        ) {
            activity.getBinding().tvStartSend.text =
                "开始传输(${selectSize}/${activity.videoCount})"
            activity.allSelected = false
            activity.getBinding().tvSelectHandle.text = "全选"
            // A true enableSend disables the send button. False leaves its enabled state
            // unchanged.
            if (enableSend) {
                activity.getBinding().layoutStartSend.isEnabled = false
            }
            activity.getBinding().tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                activity.drawableDefault, null, null,
                null
            )
        }

        /**
         * The send button is always enabled here, even when allSelected is false.
         */
        private fun setSelectAllState(
            activity: SendVideoActivity,
            allSelected: Boolean,
            selectSize: Int,
        ) {
            activity.getBinding().tvStartSend.text =
                "开始传输(${selectSize}/${activity.videoCount})"
            activity.allSelected = allSelected
            activity.getBinding().layoutStartSend.isEnabled = true
            if (allSelected) {
                activity.getBinding().tvSelectHandle.text = "取消全选"
                activity.getBinding().tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                    activity.drawableActive,
                    null,
                    null,
                    null
                )
            } else {
                activity.getBinding().tvSelectHandle.text = "全选"
                activity.getBinding().tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                    activity.drawableDefault,
                    null,
                    null,
                    null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.c(true)
        immersionBar.j(com.evbetia.pumpkintransfer.R.color.white)
        immersionBar.k()
        immersionBar.e()
        showDefaultInterstitial()
        loadingDialog = LoadingHelper(this)
        loadingDialog?.setContentLayout(com.evbetia.pumpkintransfer.R.layout.permission_notification)
        loadingDialog?.findViewById<ImageView>(com.evbetia.pumpkintransfer.R.id.icon)
            ?.setImageResource(com.evbetia.pumpkintransfer.R.drawable.ic_launcher)
        // Three columns, scrolling vertically.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding().rvImage.layoutManager = layoutManager
        getBinding().rvImage.adapter = videoAdapter
        // Sending starts disabled until a selection change enables it.
        getBinding().layoutStartSend.isEnabled = false
        getBinding().tvStartSend.text = "开始传输(0/${videoCount})"
        val adeWrapperInit = AdWrapperInit.instance
        if (ConfigManager.getInstance().rewardEnabled) {
            getBinding().ivRewardIcon.visibility = View.VISIBLE
        }
        // isAllow is true while WRITE_EXTERNAL_STORAGE is missing, or on Android 13+ while
        // READ_MEDIA_VIDEO is missing. The grid stays hidden until then. Otherwise videos are
        // picked at once.
        val isAllow =
            XXPermissions.isGranted(this, WRITE_EXTERNAL_STORAGE).not()
                    ||
                    ((SdkVersionUtils.isTIRAMISU()) &&
                            (XXPermissions.isGranted(this, READ_MEDIA_VIDEO).not()))
        if (isAllow) {
            getBinding().rvImage.visibility = View.GONE
        } else {
            getBinding().rvImage.visibility = View.VISIBLE
            selectVideos()
        }
        u_2.b(getBinding().ivBack) {
            finish()
        }
        u_2.b(getBinding().tvSelectHandle) {
            // Selecting all copies every adapter path into the selection. Deselecting clears it,
            // resets the counter to 0 and disables sending.
            allSelected = allSelected.not()
            if (allSelected) {
                setSelectAllState(this, true, videoCount)
                videoAdapter.apply {
                    selectedList().clear()
                    selectedList().addAll(data)
                    notifyDataSetChanged()
                }
            } else {
                resetSendState(this, true, 0)
                videoAdapter.apply {
                    selectedList().clear()
                    notifyDataSetChanged()
                }
            }
        }
        u_2.b(getBinding().layoutStartSend) {
            // The send-type screen opens and the selection is stored only inside the showReward
            // callback.
            showReward {
                ChooseSendTypeActivity.start(FileSendType.VideoType.type, this@SendVideoActivity)
                SingletonSendData.getInstance().setFileList(videoAdapter.selectedList())
            }
        }
        u_2.b(getBinding().tvRequestPermission) {
            // On Android 13+ READ_MEDIA_VIDEO is asked for first. WRITE_EXTERNAL_STORAGE is
            // checked only when that one is granted or the SDK is older. With both granted the
            // picker opens directly.
            if ((SdkVersionUtils.isTIRAMISU()) &&
                (XXPermissions.isGranted(this, READ_MEDIA_VIDEO).not())
            ) {
                permissionTitle = "相册权限"
                permissionMessage = (StringBuilder().append(appName).append("需要相册权限才能读取相册视频,请授权开启相册权限")).toString()
                requestPermissionDialog.showRequest(
                    permissionTitle,
                    permissionMessage,
                    READ_MEDIA_VIDEO
                )
            } else if (XXPermissions.isGranted(this, WRITE_EXTERNAL_STORAGE).not()) {
                permissionTitle = "存储权限"
                permissionMessage = (StringBuilder().append(appName).append("需要存储权限才能读取相册视频,请授权开启存储权限")).toString()
                requestPermissionDialog.showRequest(
                    permissionTitle,
                    permissionMessage,
                    WRITE_EXTERNAL_STORAGE
                )
            } else
                selectVideos()
        }
        receiveEvent<SendTypeEvent> {
            // The same event may carry other file types. Only VideoType starts a send from this
            // screen, using the current adapter selection.
            if (it.type != FileSendType.VideoType.type)
                return@receiveEvent
            viewModel.startSend(
                FileSendType.VideoType.type,
                it.dataList,
                videoAdapter.selectedList()
            )
        }
        receiveEvent<ReceiveTypeEvent> {
            // Any ReceiveTypeEvent clears the selection, resets the counter to 0 and disables
            // sending.
            resetSendState(this@SendVideoActivity, true, 0)
            videoAdapter.apply {
                selectedList().clear()
                notifyDataSetChanged()
            }
        }
        // 注册流
        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                when (it) {
                    is CodeSendViewModel.PICK_FILE -> {
                        showProgressDialog(this@SendVideoActivity, "视频分析", "正在分析中请稍候...")
                    }

                    is CodeSendViewModel.DISPLAY_PROGRESS -> {
                        // A value of 100 or more closes the progress dialog. Anything lower opens
                        // it if hidden and updates it, so 42 shows 42.
                        if (it.data >= 100) {
                            getProgressDialog(this@SendVideoActivity).dismiss()
                        } else {
                            with(getProgressDialog(this@SendVideoActivity)) {
                                if (isShowing.not())
                                    show()
                                progressChange(it.data)
                            }
                        }
                    }

                    is CodeSendViewModel.SELECT_SIZE -> {
                        // The reported size replaces videoCount and is also shown as the selected
                        // count. A size of 5 gives "开始传输(5/5)", with sending disabled.
                        videoCount = it.data
                        resetSendState(this@SendVideoActivity, true, it.data)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun selectVideos() {
        MediaSelectHelper(PictureSelector.create(this), SelectMimeType.ofVideo(), this)
            .isPageStrategy(false, this@SendVideoActivity.maxSelectCount)
            .obtainMediaData { result ->
                handleVideoList(this@SendVideoActivity, result)
            }
    }
}
