/*
 * Lists the files in the app's external cache folder "Doc", lets the user pick some, and copies
 * the picked ones into the public Downloads folder, deleting each cache copy once its copy
 * finishes. The listing is read on the IO dispatcher in onCreate and then handed to the adapter on
 * the main thread. The select-all toggle and the permission callback both change the selection UI
 * through updateSelection and resetSelection, which share fileCount and allSelected. The sync
 * button checks storage permission first, then runs syncFile on IO inside the reward callback, and
 * syncFile posts each UI change back to Main.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityCacheFileBinding
import com.evbetia.pumpkintransfer.ui.receive.adapter.FileCacheAdapter
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.hjq.toast.ToastUtils
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions

import popup.LoadingHelper
import model.FileCacheItem

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 「缓存文件」
 */
class FileCacheActivity : BaseBindingActivity<ActivityCacheFileBinding>(ActivityCacheFileBinding::inflate) {
    private val appName by lazy { getString(R.string.app_name) }
    /**
     * Same folder that onCreate lists and syncFile reads, used here to build each item's full
     * path.
     */
    private val basePath by lazy { File(externalCacheDir, "Doc").path }
    /**
     * The listener gets this activity plus the value 3; it reaches the private selection helpers
     * through the static companion functions below.
     */
    private val adapter by lazy { FileCacheAdapter(this, mutableListOf()).apply { this.listener = CacheTypePermissionCallback(this@FileCacheActivity, 3) } }
    private val drawableActive by lazy { resources.getDrawable(R.drawable.ic_select_active, null) }
    private val drawableDefault by lazy { resources.getDrawable(R.drawable.ic_select_default, null) }
    private val progressDialog by lazy { SendProgressDialog(this) }
    /**
     * Denominator of the "(selected/total)" counter; it is set after the listing loads and again
     * after each sync.
     */
    private var fileCount = 0
    private var allSelected = false

    /**
     * Built in onCreate, so it must not be touched before onCreate has run.
     */
    lateinit var notificationDialog: LoadingHelper
    /**
     * Public fields filled just before the permission request dialog is shown.
     */
    @JvmField var dialogTitle = ""
    @JvmField var dialogMessage = ""
    private val requestPermissionDialog by lazy { RequestPermissionDialog(this).apply { this.listener = CacheTypePermissionCallback(this@FileCacheActivity, 3) } }

    companion object Launcher {
        fun start(context: Context) = context.startActivity(Intent(context, FileCacheActivity::class.java))

        /** The selection helpers, in the static form CacheTypePermissionCallback calls. */
        @JvmStatic
        fun resetSelection(activity: FileCacheActivity, reset: Boolean, num: Int) = activity.resetSelection(reset, num)
        @JvmStatic
        fun updateSelection(activity: FileCacheActivity, boolean: Boolean, num: Int) = activity.updateSelection(boolean, num)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }
        // The counter starts at 0/0 because the listing loads asynchronously, and the button stays
        // disabled until something is selected.
        binding.tvStartSend.text = "开始同步(0/$fileCount)"
        binding.layoutStartSend.isEnabled = false
        if (AdWrapperInit.getInstance().rewardEnabled){
            binding.ivRewardIcon.visibility = View.VISIBLE
        }
        binding.rvFile.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvFile.adapter = adapter
        notificationDialog = LoadingHelper(this).apply {
            setLayout(R.layout.permission_notification)
        }
        (notificationDialog.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)
        binding.ivBack.clickWithTrigger {
            finish()
        }
        // Selecting all copies every adapter item into selectedList and shows fileCount/fileCount;
        // deselecting empties it and disables the button through resetSelection.
        binding.tvSelectHandle.clickWithTrigger {
            allSelected = !allSelected
            if (allSelected) {
                updateSelection(true, fileCount)
                adapter.selectedList.clear()
                adapter.selectedList.addAll(adapter.list)
                adapter.notifyDataSetChanged()
            } else {
                resetSelection()
                adapter.selectedList.clear()
                adapter.notifyDataSetChanged()
            }
        }

        binding.layoutStartSend.clickWithTrigger {
            // Without the permission, the click only shows the request dialog and returns, so the
            // user must tap again after granting it.
            if (!XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                dialogTitle = "存储权限"
                dialogMessage = "$appName" + "需要存储权限才能同步文件,请授权开启存储权限"
                requestPermissionDialog.showRequest(dialogTitle, dialogMessage, "android.permission.WRITE_EXTERNAL_STORAGE")
                return@clickWithTrigger
            }
            // The copy runs inside the block passed to showReward, on the IO dispatcher because it
            // does blocking file I/O.
            showReward {
                lifecycleScope.launch(Dispatchers.IO) {
                    syncFile()
                }

            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val list = mutableListOf<FileCacheItem>()
            val file = File(externalCacheDir, "Doc")
            if (file.exists()) {
                // File.list returns null when the folder cannot be read, and the safe call then
                // leaves the list empty; subfolder names are listed as well.
                file.list()?.forEach {
                    val fileName = it
                    val fileUri = "$basePath/$it"
                    val fileSize = CommonUtil.formatFileSize(File("$basePath/$it").length())
                    val fileCache = FileCacheItem(fileName, fileUri, fileSize)
                    list.add(fileCache)
                }
            }
            // If nothing was found, the recycler is hidden and the select-all control keeps its
            // layout visibility.
            lifecycleScope.launch(Dispatchers.Main) {
                if (list.isNotEmpty()) binding.tvSelectHandle.visibility = View.VISIBLE else binding.rvFile.visibility = View.GONE
                fileCount = list.size
                binding.tvStartSend.text = "开始同步(0/$fileCount)"
                adapter.list.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Enables the start button in both branches; the flag only chooses the select-all label and
     * icon.
     */
    private fun updateSelection(boolean: Boolean, num: Int = 0) {
        binding.tvStartSend.text = "开始同步($num/$fileCount)"
        allSelected = boolean
        binding.layoutStartSend.isEnabled = true
        if (boolean) {
            binding.tvSelectHandle.text = "取消全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableActive, null, null, null)
        } else {
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
        }
    }


    /**
     * With reset set to false, the button keeps whatever enabled state it had, and only the
     * counter and the select-all control change.
     */
    private fun resetSelection(reset: Boolean = true, num: Int = 0) {
        binding.tvStartSend.text = "开始同步($num/$fileCount)"
        allSelected = false
        binding.tvSelectHandle.text = "全选"
        if (reset) binding.layoutStartSend.isEnabled = false
        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
    }

    /**
     * Called on an IO thread, so every dialog, toast and adapter change is posted to Main.
     */
    private fun syncFile() {
        lifecycleScope.launch(Dispatchers.Main) {
            progressDialog.showWithTips(adapter.getSelectedFileNames().size, "正在同步")
        }
        val selectedNames = adapter.getSelectedFileNames()
        // index + 1 gives the one-based position the progress dialog shows.
        selectedNames.forEachIndexed { index: Int, fileName: String ->
            val file = File(externalCacheDir, "Doc/$fileName")
            var copied = false
            val callback: (progress: Int) -> Unit = { progress ->
                lifecycleScope.launch(Dispatchers.Main) { progressDialog.updateProgress(index + 1, progress) }
            }
            // A selected file that no longer exists leaves copied false, but because it is also
            // absent from failed below, it is dropped from the list as if it had synced.
            if (file.exists()) {
                val fileSize: Long = file.length() //文件的字节
                var outputStream: OutputStream? = null
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val contentValues = ContentValues().apply {
                            put(MediaStore.Downloads.DISPLAY_NAME, file.name)
                            put(MediaStore.Downloads.MIME_TYPE, "application/octet-stream")
                            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        }
                        // On Q and later the copy goes through MediaStore into Downloads, so no
                        // storage path is needed. If insert returns null, the stream stays null,
                        // the copy is skipped and the source is kept.
                        val returnUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                        outputStream = returnUri?.let { contentResolver.openOutputStream(it) }
                    } else {
                        @Suppress("DEPRECATION") val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val publicFile = File(directory, file.name)
                        // FileOutputStream truncates any existing Downloads file with the same
                        // name, so that file is overwritten.
                        outputStream = FileOutputStream(publicFile)
                    }
                    if (outputStream != null) {
                        val inputStream = FileInputStream(file)
                        // A 120 KiB buffer, 122880 bytes per read.
                        val bytes = ByteArray(1024 * 120)
                        var read: Int
                        var bytesWritten = 0L
                        while (inputStream.read(bytes).also { read = it } > 0) {
                            outputStream.write(bytes, 0, read)
                            bytesWritten += read
                            // Example: for a 300000-byte file, the first chunk gives 122880 /
                            // 300000 * 100 = 40.96, which truncates to 40, and the last chunk
                            // gives 100. An empty file never enters the loop, so the division
                            // never runs.
                            val progress = (bytesWritten.toFloat() / fileSize * 100).toInt()
                            callback(progress)
                        }
                        outputStream.flush()
                        inputStream.close()
                        outputStream.close()
                        copied = true
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Closes the stream when the copy threw before reaching the close calls
                        // above.
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                println("缓存文件不存在")
            }
            // The cache copy is deleted once the copy succeeds. After an IOException, or when no
            // output stream could be opened, it stays in the cache and in the list.
            if (copied)
                file.delete()
        }
        // An item counts as failed when its cache file still exists, which means it was not
        // deleted after a successful copy.
        val failed = adapter.selectedList.filter { File(externalCacheDir, "Doc/${it.name}").exists() }

        lifecycleScope.launch(Dispatchers.Main) {
            progressDialog.reset()
            if (failed.isEmpty())
                ToastUtils.show("同步完成")
            else ToastUtils.show("同步失败")
            // Failed items are taken out of the selection first, so that only copied items are
            // removed from the list and failed ones stay listed, unselected.
            adapter.selectedList.removeAll(failed)
            adapter.list.removeAll(adapter.selectedList)
            adapter.selectedList.clear()
            adapter.notifyDataSetChanged()
            resetSelection()
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
            // When nothing is left, both the select-all control and the list are hidden.
            if (adapter.list.size == 0) {
                binding.tvSelectHandle.visibility = View.INVISIBLE
                binding.rvFile.visibility = View.GONE
            }
            // The total is recomputed from what remains, and the counter restarts at zero.
            fileCount = adapter.list.count()
            binding.tvStartSend.text = "开始同步(0/$fileCount)"
        }

    }
}
