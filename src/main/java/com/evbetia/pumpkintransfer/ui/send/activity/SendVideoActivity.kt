/*
 * Shows the device's videos in a three-column grid, lets the user pick some or all of them, and
 * starts a send of the picked ones. onCreate checks the video permissions. Once they are granted,
 * selectVideos asks PictureSelector for the videos, and handleVideoList turns them into paths on
 * the IO dispatcher before filling the adapter and the counter on the main thread. Selection lives
 * in the adapter's selectedList together with the activity's allSelected and videoCount, and the
 * companion's resetSendState and setSelectAllState keep these in step with the select-all label,
 * the counter and the send button. The send button passes the selection to SingletonSendData and
 * opens ChooseSendTypeActivity. A later SendFileEvent for the video type passes its code and the
 * same selection to the view model, whose eventFlow is collected for the activity's lifetime.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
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
import com.evbetia.pumpkintransfer.ui.send.adapter.VideoAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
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
import event.ReceiveTypeEvent
import event.SendFileEvent
import popup.LoadingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendVideoActivity :
    BaseBindingActivity<ActivitySendVideoBinding>(ActivitySendVideoBinding::inflate) {
    @JvmField
    var loadingDialog: LoadingHelper? = null
    /**
     * Number of paths in the last pick result and the total in the "(selected/total)" counter on
     * the send button; it starts at 0, so the first label reads (0/0).
     */
    private var videoCount = 0
    /**
     * Mirrors the select-all toggle; the tvSelectHandle click flips it, and the companion methods
     * overwrite it, so the next click toggles from whatever state they left.
     */
    private var allSelected = false
    @JvmField
    var permissionTitle = ""
    @JvmField
    var permissionMessage = ""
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
    /**
     * Built only on the first click that finds a permission missing.
     */
    private val requestPermissionDialog by lazy {
        val dialog = RequestPermissionDialog(this)
        dialog.listener = ActivityPermissionHandler(this, 5)
        dialog
    }
    /**
     * Passed as the page size while paging is turned off in selectVideos.
     */
    private val maxSelectCount = 10000
    /**
     * Starts with an empty list, which handleVideoList later clears and refills.
     */
    private val videoAdapter by lazy {
        val adapter = VideoAdapter(this, ArrayList())
        adapter.listener = ActivityPermissionHandler(this, 5)
        adapter
    }
    private val progressDialog by lazy {
        SendProgressDialog(this)
    }

    /** The binding, in the form the code below reads it. */
    fun getBinding() = binding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SendVideoActivity::class.java))
        }

        /**
         * A null list only reveals the empty layout. An empty list also reveals it but still runs
         * the coroutine, so the grid becomes visible with no rows, videoCount becomes 0, and the
         * label reads (0/0). For example, 3 videos give videoCount 3, the label (0/3) and a
         * visible select handle.
         */
        private fun handleVideoList(
            activity: SendVideoActivity,
            list: MutableList<LocalMedia>?
        ) {
            if (list.isNullOrEmpty())
                activity.getBinding().layoutEmpty.visibility = View.VISIBLE
            list?.run {
                // Paths are collected off the main thread, and the nested launch on Main keeps
                // every view and adapter change on the UI thread.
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
                        // A new result replaces the rows of an earlier one.
                        adapter.data.clear()
                        adapter.data.addAll(tempList)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Reading the lazy property builds the dialog on the first call and returns the same
         * instance afterward.
         */
        @JvmStatic
        fun getProgressDialog(activity: SendVideoActivity) = activity.progressDialog

        @JvmStatic
        fun showPermissionNotice(
            activity: SendVideoActivity,
            title: String,
            content: String
        ) {
            (activity.loadingDialog?.findView(com.evbetia.pumpkintransfer.R.id.title) as TextView?)
                ?.text = title
            (activity.loadingDialog?.findView(com.evbetia.pumpkintransfer.R.id.content) as TextView?)
                ?.text = content
            activity.loadingDialog?.show()
        }

        @JvmStatic
        fun resetSendState(
            activity: SendVideoActivity,
            disableStart: Boolean,
            selectSize: Int,
        ) {
            activity.getBinding().tvStartSend.text =
                "开始传输(${selectSize}/${activity.videoCount})"
            activity.allSelected = false
            activity.getBinding().tvSelectHandle.text = "全选"
            // A false disableStart leaves the send button's enabled state unchanged.
            if (disableStart) {
                activity.getBinding().layoutStartSend.isEnabled = false
            }
            activity.getBinding().tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                activity.drawableDefault, null, null,
                null
            )
        }

        @JvmStatic
        fun setSelectAllState(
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
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(com.evbetia.pumpkintransfer.R.color.white)
        immersionBar.transparentNavigationBar()
        immersionBar.init()
        showDefaultInterstitial()
        // The permission_notification layout and the launcher icon are set once here, so
        // showPermissionNotice only has to change the text.
        loadingDialog = LoadingHelper(this)
        loadingDialog?.setLayout(com.evbetia.pumpkintransfer.R.layout.permission_notification)
        (loadingDialog?.findView(com.evbetia.pumpkintransfer.R.id.icon) as ImageView?)
            ?.setImageResource(com.evbetia.pumpkintransfer.R.drawable.ic_launcher)
        // Three columns that scroll vertically.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding().rvImage.layoutManager = layoutManager
        getBinding().rvImage.adapter = videoAdapter
        // The button stays disabled until setSelectAllState enables it.
        getBinding().layoutStartSend.isEnabled = false
        getBinding().tvStartSend.text = "开始传输(0/${videoCount})"
        // The reward icon appears only when AdWrapperInit reports rewardEnabled.
        if (AdWrapperInit.getInstance().rewardEnabled) {
            getBinding().ivRewardIcon.visibility = View.VISIBLE
        }
        // permissionMissing is true while WRITE_EXTERNAL_STORAGE is missing, or on Android 13+ while
        // READ_MEDIA_VIDEO is missing. The grid stays hidden until then. Otherwise videos are
        // picked at once.
        val permissionMissing =
            XXPermissions.isGranted(this, WRITE_EXTERNAL_STORAGE).not()
                    ||
                    ((SdkVersionUtils.isTIRAMISU()) &&
                            (XXPermissions.isGranted(this, READ_MEDIA_VIDEO).not()))
        if (permissionMissing) {
            getBinding().rvImage.visibility = View.GONE
        } else {
            getBinding().rvImage.visibility = View.VISIBLE
            selectVideos()
        }
        binding.ivBack.clickWithTrigger {
            finish()
        }
        // The flag flips first, and its new value picks the branch. With 5 videos, the first click
        // selects all 5 and shows (5/5); the second click empties the selection, shows (0/5) and
        // disables the send button.
        binding.tvSelectHandle.clickWithTrigger {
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
        binding.layoutStartSend.clickWithTrigger {
            showReward {
                // Runs only inside the showReward callback. The list handed over is the adapter's
                // own selectedList object, so later clears of the selection also affect that
                // object.
                ChooseSendTypeActivity.start(FileSendType.VideoType.type, this@SendVideoActivity)
                SingletonSendData.getInstance().setFileList(videoAdapter.selectedList())
            }
        }
        binding.tvRequestPermission.clickWithTrigger {
            // On Android 13 and later, READ_MEDIA_VIDEO is checked before WRITE_EXTERNAL_STORAGE.
            // Only one permission is requested per click, and when both are granted the click goes
            // straight to selectVideos.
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
        receiveEvent<SendFileEvent> {
            // Events of any other send type are ignored.
            if (it.type != FileSendType.VideoType.type)
                return@receiveEvent
            viewModel.codeSendFile(
                FileSendType.VideoType.type,
                it.code,
                videoAdapter.selectedList()
            )
        }
        receiveEvent<ReceiveTypeEvent> {
            // Any ReceiveTypeEvent, whatever it carries, empties the selection, shows a counter of
            // 0 and disables the send button.
            resetSendState(this@SendVideoActivity, true, 0)
            videoAdapter.apply {
                selectedList().clear()
                notifyDataSetChanged()
            }
        }
        // 注册流
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
            viewModel.eventFlow.collect(SendTransferStateCollector(this@SendVideoActivity, 5))
        }
    }

    fun selectVideos() {
        // Paging is off and the limit is maxSelectCount, so the result arrives in one call; each
        // call replaces the grid's rows through handleVideoList.
        PictureSelector.create(this).dataSource(SelectMimeType.ofVideo())
            .isPageStrategy(false, this@SendVideoActivity.maxSelectCount)
            .obtainMediaData { result ->
                handleVideoList(this@SendVideoActivity, result)
            }
    }
}
