/*
 * Lets the user pick documents with the system picker, lists them, and starts a code-based send of
 * the selected ones. Each picked URI is read through the content resolver for a name, size and,
 * where the provider exposes one, a storage path, then added to the FileAdapter. Pressing start
 * shows a reward ad, then stores the adapter's selected paths in SingletonSendData and opens
 * ChooseSendTypeActivity with the document type. A later SendFileEvent of that type makes the view
 * model send those same paths with the event's code, and the view model's event flow drives
 * progress through SendTransferStateCollector.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.constants.Constants
import com.evbetia.pumpkintransfer.databinding.ActivitySendFileBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.FileAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.drake.channel.receiveEvent
import com.gyf.immersionbar.ktx.immersionBar

import event.ReceiveTypeEvent
import event.SendFileEvent
import logging.Logger
import model.FileCacheItem

import kotlinx.coroutines.launch

/**
 * 选择文件界面
 */
class SendFileActivity : BaseBindingActivity<ActivitySendFileBinding>(ActivitySendFileBinding::inflate) {
    /**
     * Activity-scoped view model that performs codeSendFile and exposes the eventFlow collected in
     * onCreate.
     */
    private val viewModel by viewModels<CodeSendViewModelOp>()

    private val adapter by lazy {
        FileAdapter(this, mutableListOf()).apply {
            // The adapter's listener is bound to this activity.
            listener = ActivityPermissionHandler(this@SendFileActivity, 3)
        }
    }

    // 进度弹窗
    private val progressDialog by lazy {
        // Lazy, so the dialog is created only on first access, for example through
        // getProgressDialog.
        SendProgressDialog(this)
    }

    // 文件总数
    var fileCount = 0

    // 更新发送进度
    private fun updateSendProgress(current: Int) {
        // With fileCount 3 and current 0 this shows "开始传输(0/3)". Only zero also disables the start
        // button; other values change just the text.
        binding.tvStartSend.text = "开始传输($current/$fileCount)"
        if (current == 0) {
            binding.layoutStartSend.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the picker launched from tvSelectHandle. Cancelled results and
        // a null intent add nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            data?.let {
                binding.tvSelectHandle.text = "再次添加"
                Logger.log("=======data${it.data}")
                val uri: Uri = it.data!!
                val resolver = contentResolver

                // 支持根据URI获取文件名和文件path路径
                var cursor: Cursor? = null
                try {
                    // Document URIs are queried only for name and size, so the DATA column is
                    // absent and the display name is used. Other URIs query every column, where
                    // DATA may supply a filesystem path.
                    cursor = if (DocumentsContract.isDocumentUri(this, uri)) {
                        // 使用DocumentsContract查询
                        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
                    } else {
                        resolver.query(uri, null, null, null, null)
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        val pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        val fileName = if (pathIndex != -1) {
                            cursor.getString(pathIndex)
                        } else {
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            cursor.getString(nameIndex)
                        }
                        // SIZE is required. If it is missing, the exception is caught below and
                        // this file is not added.
                        val sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)
                        val size = cursor.getLong(sizeIndex)

                        // Stores the URI string as the path and a formatted size. A null name
                        // becomes empty.
                        val fileBean = FileCacheItem(fileName.orEmpty(), uri.toString(), CommonUtil.formatFileSize(size))
                        // Only a DATA value under /storage/emulated replaces the URI.
                        if (fileName != null && fileName.contains("/storage/emulated")) {
                            fileBean.path = fileName // 能拿到真实存储路径时直接使用
                        }
                        fileCount += 1
                        adapter.addFile(fileBean)
                        // Re-syncs the count with the adapter's actual list size.
                        fileCount = adapter.items.size
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on success and on failure, so the cursor is closed either way.
                    cursor?.close()
                }
                binding.layoutEmpty.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar {
            statusBarDarkFont(true) // 白色状态栏黑色字体
            statusBarColor(R.color.white)
            transparentNavigationBar()
        }
        BaseActivity.showDefaultInterstitial(this)
        binding.rvFile.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvFile.adapter = adapter

        // The button starts disabled, and its counter starts at 0 of fileCount, which is still 0
        // here.
        binding.layoutStartSend.isEnabled = false
        binding.tvStartSend.text = "开始传输(0/$fileCount)"

        val adConfig = AdWrapperInit.getInstance()
        if (adConfig.rewardEnabled) {
            binding.ivRewardIcon.visibility = View.VISIBLE
        }

        binding.ivBack.clickWithTrigger {
            finish()
        }
        binding.tvSelectHandle.clickWithTrigger {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            // Opens the system document picker for any openable file. The result comes back to
            // onActivityResult under code 100.
            startActivityForResult(intent, 100)
        }

        binding.layoutStartSend.clickWithTrigger {
            // The send-type screen opens and the selected paths are stored only from the reward
            // callback.
            BaseActivity.showReward(this@SendFileActivity) {
                ChooseSendTypeActivity.start(Constants.FileSendType.DocType.type, this@SendFileActivity)
                SingletonSendData.getInstance().setFileList(adapter.selectedPaths)
            }
        }

        // 监听发送事件
        receiveEvent<SendFileEvent> {
            // Events for other send types are ignored. The paths are read again from the adapter
            // when the event arrives.
            if (it.type == Constants.FileSendType.DocType.type) {
                viewModel.codeSendFile(Constants.FileSendType.DocType.type, it.code, adapter.selectedPaths)
            }
        }

        // Resets the counter to zero, disables start, and clears the selection so the list redraws
        // unselected.
        receiveEvent<ReceiveTypeEvent> {
            updateSendProgress(0)
            adapter.selectedItems.clear()
            adapter.notifyDataSetChanged()
        }

        lifecycleScope.launch {
            // Collection is bound to the activity's lifecycle scope and ends when the activity is
            // destroyed.
            viewModel.eventFlow.collect(SendTransferStateCollector(this@SendFileActivity))
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SendFileActivity::class.java))
        }

        // For the Java handlers.
        @JvmStatic fun getProgressDialog(activity: SendFileActivity) = activity.progressDialog
        /**
         * Static bridges give Java code access to the private progress dialog and progress updater
         * of a given activity.
         */
        @JvmStatic fun updateSendProgress(activity: SendFileActivity, current: Int) = activity.updateSendProgress(current)
    }
}
