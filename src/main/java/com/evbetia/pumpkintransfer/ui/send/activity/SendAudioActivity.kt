/*
 * Lists the device's audio files from MediaStore, lets the user pick some or all of them, and
 * starts a music transfer. onCreate checks the storage permission and, on Android 13 and later,
 * the audio permission. Only when both pass does loadData query on the IO dispatcher and hand the
 * rows to AudioAdapter on the main thread. The selection lives in the adapter's selectedItems, and
 * the companion helpers keep the start button text, its enabled state, the select-all label and
 * isAllSelected in step with it. Inside showReward's callback the chosen files go to
 * SingletonSendData, and a later SendFileEvent of the music type sends the current selection
 * through the view model, whose event flow is collected while the activity lives.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants
import com.evbetia.pumpkintransfer.databinding.ActivitySendAudioBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.AudioAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.drake.channel.receiveEvent
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.utils.SdkVersionUtils
import event.ReceiveTypeEvent
import event.SendFileEvent
import popup.LoadingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AudioItem

class SendAudioActivity :
    BaseBindingActivity<ActivitySendAudioBinding>(ActivitySendAudioBinding::inflate) {
    /**
     * Used by the SendFileEvent handler, which calls codeSendFile on it, and by the collector of
     * its eventFlow set up at the end of onCreate.
     */
    private val viewModel: CodeSendViewModelOp by viewModels()
    /**
     * Resolved on first use, inside the permission messages built by the request button.
     */
    private val appName by lazy {
        getString(R.string.app_name)
    }
    /** Java reads the message as this field, Kotlin as permissionMsg. */
    @JvmField
    var permissionMessage: String = ""
    /**
     * Property delegation to permissionMessage: writing permissionMsg writes that field, so the
     * two can never differ.
     */
    private var permissionMsg by this::permissionMessage
    @JvmField
    var permissionTitle: String = ""

    /**
     * Created on first access, which is the adapter assignment in onCreate; it starts empty and
     * loadData appends the queried rows to its dataList.
     */
    private val adapter by lazy {
        AudioAdapter(this, mutableListOf()).apply {
            selectionStateListener = ActivityPermissionHandler(this@SendAudioActivity, 1)
        }
    }

    /**
     *  权限请求弹窗
     */
    private val requestPermissionDialog: RequestPermissionDialog by lazy {
        RequestPermissionDialog(
            this
        ).apply {
            requestPermissionResult =
                ActivityPermissionHandler(
                    this@SendAudioActivity, 2
                )
        }
    }

    /**
     * 进度弹窗
     */
    private val progressDialog: SendProgressDialog by lazy { SendProgressDialog(this) }

    /**
     * 通知
     */
    @JvmField
    var notificationDialog: LoadingHelper? = null

    /**
     * Loaded once on first use and reused by every later label change; getDrawable with a null
     * theme applies no theme attributes.
     */
    private val drawableActive: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_select_active, null)
    }
    private val drawableDefault: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_select_default, null)
    }
    /**
     * Row count from the last loadData run, used as the denominator of the start button text; it
     * stays 0 until a query completes.
     */
    private var totalCount = 0

    //全选 状态  true 全选中  false 反之
    private var isAllSelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .transparentNavigationBar()
            .init()
        showDefaultInterstitial(this@SendAudioActivity)

        // Built here so updateNotification can later fill in its title and content and show it.
        notificationDialog = LoadingHelper(this)
        notificationDialog?.setLayout(R.layout.permission_notification)
        (notificationDialog?.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)
        binding.rvVoice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvVoice.adapter = adapter
        // The start button stays disabled until setSelectAllState enables it; totalCount is still
        // 0 here, so the label reads (0/0).
        binding.layoutStartSend.isEnabled=false
        binding.tvStartSend.text = "开始传输(0/${totalCount})"
        if (AdWrapperInit.getInstance().rewardEnabled){
            binding.ivRewardIcon.visibility= View.VISIBLE
        }

        //不需要 展示 音频列表
        var showList = false
        // Trace: on Android 13 with storage granted but READ_MEDIA_AUDIO denied, the second clause
        // is false, so showList stays false and no query runs until the request button gets past
        // both checks.
        if (XXPermissions.isGranted(this@SendAudioActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
            && !(SdkVersionUtils.isTIRAMISU() && !XXPermissions.isGranted(
                this@SendAudioActivity, "android.permission.READ_MEDIA_AUDIO"))
        ) {
            //需要 展示 音频列表
            showList = true
        }
        if (showList) {
            binding.rvVoice.visibility = View.VISIBLE
            loadData()
        }else{
            binding.rvVoice.visibility = View.GONE
        }

        binding.ivBack.clickWithTrigger {
            finish()
        }

        // 全选和取消全选按钮点击事件
        binding.tvSelectHandle.clickWithTrigger {
            // Toggling first means the branch taken is the new state: from unselected, a tap
            // copies every dataList entry into selectedItems, so 5 loaded rows give (5/5) and an
            // enabled button; the next tap clears them and disables it again.
            isAllSelected = !isAllSelected
            if (isAllSelected) {
               setSelectAllState(this@SendAudioActivity, true, totalCount)
                // 选中所有项
                adapter.selectedItems.clear()
                adapter.selectedItems.addAll(adapter.dataList)
                adapter.notifyDataSetChanged()
            } else {
               resetSelection(this@SendAudioActivity, true, 0)
                // 取消所有项
                adapter.selectedItems.clear()
                adapter.notifyDataSetChanged()
            }
        }

        // 开始传输按钮点击事件
        binding.layoutStartSend.clickWithTrigger {
            // The file list is saved to SingletonSendData only inside showReward's callback, after
            // ChooseSendTypeActivity.start, using the selection at that moment.
            showReward(this@SendAudioActivity) {
                ChooseSendTypeActivity.start(Constants.FileSendType.MusicType.type, this@SendAudioActivity)
                SingletonSendData.instance.setFileList(adapter.getSelectedVoice())
            }
        }

        binding.tvRequestPermission.clickWithTrigger {
            // Only one permission is requested per tap, audio first on Android 13 and later, then
            // storage; loadData runs only when neither check opens a dialog.
            if (SdkVersionUtils.isTIRAMISU()
                && !XXPermissions.isGranted(this@SendAudioActivity, "android.permission.READ_MEDIA_AUDIO")){
                // Title and message are kept in the public fields as well as passed to the dialog.
                permissionTitle="音频权限"
                permissionMsg="${appName}需要音频权限才能读取音频文件,请授权开启音频权限"
                requestPermissionDialog.showRequest(permissionTitle, permissionMsg,
                    "android.permission.READ_MEDIA_AUDIO")
                return@clickWithTrigger
            }
            if (!XXPermissions.isGranted(this@SendAudioActivity, "android.permission.WRITE_EXTERNAL_STORAGE")){
                permissionTitle="存储权限"
                permissionMsg="${appName}需要存储权限才能读取音频文件,请授权开启存储权限"
                requestPermissionDialog.showRequest(permissionTitle, permissionMsg,
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                return@clickWithTrigger
            }
            loadData()
        }

        // Events of other file types are ignored; the selection is read when the event arrives, so
        // a ReceiveTypeEvent handled first would leave it empty.
        receiveEvent<SendFileEvent> {
            if (it.type == Constants.FileSendType.MusicType.type) {
                val selectedMediaList = adapter.getSelectedVoice()
                viewModel.codeSendFile(it.type, it.code, selectedMediaList)
            }
        }

        // Clears the selection and restores the idle button state, matching the deselect branch of
        // the select-all toggle.
        receiveEvent<ReceiveTypeEvent> {
            resetSelection(this@SendAudioActivity, true, 0)
            adapter.selectedItems.clear()
            adapter.notifyDataSetChanged()
        }

        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.eventFlow.collect(SendTransferStateCollector(this@SendAudioActivity,1))
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadData() {
        // The MediaStore query runs off the main thread; results come back through a separate Main
        // launch.
        lifecycleScope.launch(Dispatchers.IO) {
            val musicList = mutableListOf<AudioItem>()
            var cursor: Cursor? = null
            try {
                val sortOrder = MediaStore.Audio.Media.TITLE_KEY

                // 构建查询
                val contentResolver = contentResolver
                // A null projection returns every column, though the loop reads only DATA,
                // DISPLAY_NAME and SIZE; a null cursor skips the loop and yields an empty list.
                cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    sortOrder
                )

                // 遍历查询结果
                cursor?.let {
                    while (it.moveToNext()) {
                        val filePath =
                            it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                        // 检查路径是否为空
                        if (filePath.isNullOrEmpty()) {
                            continue
                        }

                        val displayName =
                            it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                        val fileSize =
                            it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                        musicList.add(
                            AudioItem(
                                displayName,
                                filePath,
                                CommonUtil.formatFileSize(fileSize),
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure, including a column missing in getColumnIndexOrThrow, is only
                // logged; items read before it are kept and shown.
                e.printStackTrace()
            } finally {
                // 关闭游标
                cursor?.close()
            }

            // 更新 UI
            totalCount = musicList.size

            // totalCount is written just before this switch to the main thread, so the label below
            // uses the new count.
            lifecycleScope.launch(Dispatchers.Main) {
                // An empty result shows the empty layout and leaves the select-all button hidden;
                // the list itself is made visible either way.
                if (musicList.isEmpty()){
                    binding.layoutEmpty.visibility=View.VISIBLE
                }
                binding.rvVoice.visibility = View.VISIBLE
                // 检查列表是否为空，并决定是否显示“全选”按钮
                if (musicList.isNotEmpty()) {
                    binding.tvSelectHandle.visibility= View.VISIBLE
                }
                binding.tvStartSend.text = "开始传输(${0}/$totalCount)"
                // Rows are appended to whatever dataList already holds, then the whole list is
                // redrawn.
                adapter.dataList.addAll(musicList)
                adapter.notifyDataSetChanged()
            }



        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with no extras; the screen loads its own data.
            context.startActivity(Intent(context, SendAudioActivity::class.java))
        }

        /**
         * 更新通知
         */
        @JvmStatic
        fun updateNotification(context: SendAudioActivity,titleStr: String, contentStr: String) {
            // Does nothing when notificationDialog is null; otherwise fills the title and content
            // views and shows it.
            context.notificationDialog?.apply {
                (findView(R.id.title) as TextView?)?.text = titleStr
                (findView(R.id.content) as TextView?)?.text = contentStr
                show()
            }
        }

        @JvmStatic
        fun getProgressDialog(context: SendAudioActivity): SendProgressDialog {
            // Exposes the private lazy dialog; the first call creates it.
            return context.progressDialog
        }
        /**
         * 重置选择
         */
        @JvmStatic
        fun resetSelection(context: SendAudioActivity, clearData: Boolean, count: Int) {
            // Companion code can reach the activity's private members, so these helpers drive its
            // binding directly. count fills the numerator; clearData true also disables the start
            // button, while false leaves its state as is.
            context.binding.tvStartSend.text = "开始传输($count/${context.totalCount})"
            context.isAllSelected = false
            context.binding.tvSelectHandle.text = "全选"
            if (clearData) {
                context.binding.layoutStartSend.isEnabled=false
            }

            context.binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                context.drawableDefault,
                null,
                null,
                null
            )
        }

        /**
         * 设置为全选状态
         */
        @JvmStatic
        fun setSelectAllState(context:SendAudioActivity,isSelected: Boolean, count: Int) {
            context.binding.tvStartSend.text = "开始传输($count/${context.totalCount})"
            context.isAllSelected = isSelected
            // The start button is enabled for either value of isSelected; only the label and icon
            // follow the flag, so isSelected true with count 5 of 5 shows 取消全选 and (5/5).
            context.binding.layoutStartSend.isEnabled=true

            if (isSelected) {
                context.binding.tvSelectHandle.text = "取消全选"
                context.binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                    context.drawableActive,
                    null,
                    null,
                    null
                )
            } else {
                context.binding.tvSelectHandle.text = "全选"
                context.binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                    context.drawableDefault,
                    null,
                    null,
                    null
                )
            }
        }

    }
}
