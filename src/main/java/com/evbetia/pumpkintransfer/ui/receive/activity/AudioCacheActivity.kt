/*
 * Lists the audio files held in the app's external cache folder "Music", lets the user pick some,
 * and copies the picked ones into the device's public Music collection. At creation an IO
 * coroutine reads the folder, and the adapter's list is then filled on the main thread. The send
 * button first checks storage permission, then after showReward copies each selected name on IO,
 * posting progress and the final list update back to the main thread. itemCount, allSelected and
 * the adapter's list and selectList are shared by the click handlers, the load and the companion's
 * selection helpers, which keep the "开始同步(n/total)" label and the select-all control in step.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityCacheAudioBinding
import com.evbetia.pumpkintransfer.ui.receive.adapter.AudioCacheAdapter
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.MediaScanListener
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.hjq.toast.ToastUtils
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import popup.LoadingHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AudioItem

class AudioCacheActivity :
    BaseBindingActivity<ActivityCacheAudioBinding>(ActivityCacheAudioBinding::inflate) {
    //请求权限弹窗
    private val  requestPermissionDialog: RequestPermissionDialog by lazy {
        // Built on first use; its callback gets this activity and 0, while the adapter's callback
        // below gets 1.
        RequestPermissionDialog(this).apply {
            listener = CacheTypePermissionCallback(this@AudioCacheActivity,0)
        }
    }

    //提示权限弹窗
    @JvmField var notifier: LoadingHelper? = null
    @JvmField
    var permissionTitle = ""

    //请求权限提示文字
    @JvmField
    var permissionMessage = ""
    private val appName: String by lazy {
        getString(R.string.app_name)
    }
    private val adapter: AudioCacheAdapter by lazy {
        // Starts with an empty list, which the load coroutine at the end of onCreate fills.
        AudioCacheAdapter(this@AudioCacheActivity, mutableListOf()).apply {
            listener = CacheTypePermissionCallback(this@AudioCacheActivity,1)
        }
    }
    //音频总数
    var itemCount = 0
    //是否全选
    var allSelected = false
    //路径
    private val basePath by lazy {
        // Absolute path string of the cache Music folder, used to build each loaded item's path
        // and to read its file size.
        val file = File(externalCacheDir,"Music").path
        file
    }
    /**
     * Loaded once on first use and reused for every switch of the select-all control's icon.
     */
    private val drawableActive: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_select_active, null)
    }

    private val drawableDefault: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_select_default, null)
    }

    private val progressDialog by lazy {
        SendProgressDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
        }
        // itemCount is still 0 here because the load has not finished, so the label starts as
        // (0/0) and the button stays disabled until a selection enables it.
        binding.tvStartSend.text="开始同步(0/${itemCount})"
        binding.layoutStartSend.isEnabled=false
        if(AdWrapperInit.getInstance().rewardEnabled){
            binding.ivRewardIcon.visibility = View.VISIBLE
        }
        binding.rvVoice.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvVoice.adapter=adapter

        binding.ivBack.clickWithTrigger {
            finish()
        }
        binding.tvSelectHandle.clickWithTrigger {
            // With itemCount 5, selecting all shows "开始同步(5/5)", enables sending and copies every
            // listed item into selectList.
            allSelected=!allSelected
            if (allSelected){
                applySelection(true,itemCount)
                adapter.selectList.clear()
                adapter.selectList.addAll(adapter.list)
                adapter.notifyDataSetChanged()

            }else{
                // Deselecting sets the label back to 0 of itemCount and disables the start button
                // again.
                resetSelection(true,0)
                adapter.selectList.clear()
                adapter.notifyDataSetChanged()
            }

        }

        binding.layoutStartSend.clickWithTrigger {
            // Without the storage permission nothing is copied; the handler only shows the request
            // dialog and returns.
            if (!XXPermissions.isGranted(
                    this@AudioCacheActivity,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                permissionTitle = "存储权限"
                permissionMessage = appName + "需要存储权限才能同步音频,请授权开启存储权限"
                requestPermissionDialog.showRequest(
                    permissionTitle,
                    permissionMessage,
                    Permission.WRITE_EXTERNAL_STORAGE)
                return@clickWithTrigger
            }

            showReward {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The dialog is shown through a separate main-thread launch, so the copy loop
                    // does not wait for it; these launches run in the order they are made, so the
                    // show comes before each update and the final reset.
                    lifecycleScope.launch(Dispatchers.Main){
                        progressDialog.showWithTips(adapter.selectedNames.size, "正在同步")
                    }
                    // Read once on the IO thread; each name is looked up in the cache Music
                    // folder.
                    val target = adapter.selectedNames
                    target.forEachIndexed { index, fName ->
                        val path = "Music/$fName"
                        val cacheAudioFile = File(externalCacheDir, path)
                        var copied = false
                        // A name with no cache file is skipped but still advances the progress and
                        // still leaves the list.
                        if (!cacheAudioFile.exists()) {
                            println("缓存文件不存在")
                        }else{
                            var publicUri: Uri? = null
                            var os: OutputStream? = null
                            var filePath = ""
                            try {
                                // On Android 10 and later the file becomes a new MediaStore audio
                                // row under the Music folder, with the MIME type set to audio/mpeg
                                // for every file.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // Android 10+
                                    val values = ContentValues().apply {
                                        put(MediaStore.MediaColumns.DISPLAY_NAME, fName)
                                        put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
                                    }

                                    // If insert returns null, os stays null, nothing is written,
                                    // copied stays false and the cache file is kept.
                                    publicUri = contentResolver.insert(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                                    os = publicUri?.let { contentResolver.openOutputStream(it) }
                                } else {
                                    // Before Android 10 the file is written straight into the
                                    // public Music folder, and its path is kept so the media
                                    // scanner can index it.
                                    val docDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                                    val file = File(docDir, fName)
                                    os = FileOutputStream(file)
                                    filePath = file.path
                                }

                                // Copies in 4096-byte chunks until read returns -1 at end of file;
                                // copied is set only after the whole file is written and the
                                // streams are closed.
                                os?.let { output ->
                                    val input = FileInputStream(cacheAudioFile)
                                    val buffer = ByteArray(4096)
                                    var len: Int
                                    while (input.read(buffer).also { len = it } > 0) {
                                        output.write(buffer, 0, len)
                                    }
                                    output.flush()
                                    input.close()
                                    output.close()
                                    copied = true
                                    // filePath is filled only in the pre-Android 10 branch, so
                                    // only direct file writes are handed to the media scanner.
                                    if (filePath.isNotEmpty()) {
                                        MediaScannerConnection.scanFile(
                                            this@AudioCacheActivity, arrayOf(filePath), arrayOf("audio/*"),
                                            MediaScanListener(1)
                                        )
                                    }
                                }
                                // publicUri is set only in the Android 10+ branch, so the scan
                                // broadcast is sent only for MediaStore rows.
                                publicUri?.let { uri ->
                                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                                    sendBroadcast(intent)
                                }

                            } catch (e: IOException) {
                                e.printStackTrace()
                                publicUri?.let { contentResolver.delete(it, null, null) } // a row with nothing copied
                            } finally {
                                // Closing again here also covers the case where an exception stops
                                // the copy before the close above; a failure in this close is only
                                // printed.
                                try {
                                    os?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        lifecycleScope.launch(Dispatchers.Main){
                            // index + 1 makes the count 1-based: after the third of five names the
                            // dialog receives 3.
                            progressDialog.updateProgress(index + 1,100)
                        }
                        // The cache file is deleted once it is copied. After a failed copy it stays
                        // in the cache and in the list, to be synced again.
                        if (copied)
                            cacheAudioFile.delete()
                    }
                    // Failed items are the selected ones whose cache file still exists, meaning
                    // their copy did not finish; names that had no cache file are not counted as
                    // failed.
                    val failed = adapter.selectList.filter { File(externalCacheDir, "Music/${it.name}").exists() }

                    lifecycleScope.launch(Dispatchers.Main){
                        progressDialog.reset()
                        if (failed.isEmpty())
                            ToastUtils.show("同步完成")
                        else ToastUtils.show("同步失败")
                        adapter.apply {
                            // Example: 3 selected, 1 failed; selectList keeps the 2 copied items,
                            // those leave the list, and the failed one stays listed but
                            // unselected.
                            selectList.removeAll(failed)
                            list.removeAll(selectList)
                            selectList.clear()
                            notifyDataSetChanged()
                        }
                        // Passing true disables the start button, because the selection is now
                        // empty.
                        resetSelection(true,0)
                        binding.tvSelectHandle.text="全选"
                        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
                        // When nothing is left, both the select-all control and the list are
                        // hidden.
                        if (adapter.list.size==0){
                            binding.tvSelectHandle.visibility= View.INVISIBLE
                            binding.rvVoice.visibility=View.GONE
                        }
                        // Recomputed so later selection labels count only the remaining items.
                        itemCount = adapter.list.size
                        binding.tvStartSend.text="开始同步(0/${itemCount})"
                    }
                }
            }

        }

        // Loads the cache folder once at creation; the main-thread part below replaces the
        // placeholder count.
        lifecycleScope.launch(Dispatchers.IO){
            val result = mutableListOf<AudioItem>()
            val path = "Music"
            val dir = File(externalCacheDir,path)
            if (dir.exists()) {
                // list() returns null if the folder cannot be read, leaving the result empty;
                // otherwise every entry name becomes an item, whether it is a file or a folder.
                dir.list()?.let {
                    it.forEach { name ->
                        result.add(
                            AudioItem(
                                name,
                                "$basePath/$name",
                                size = CommonUtil.formatFileSize(File("$basePath/$name").length())
                            )
                        )
                    }
                }
            }
            lifecycleScope.launch(Dispatchers.Main){
                // A non-empty result shows the select-all control; an empty one hides the list.
                if (result.isNotEmpty()){
                    binding.tvSelectHandle.visibility= View.VISIBLE
                }else{
                    binding.rvVoice.visibility=View.GONE
                }

                itemCount=result.size
                binding.tvStartSend.text="开始同步(0/${itemCount})"
                adapter.apply {
                    // Appends to the adapter's list, which is still empty at this point because
                    // the load runs only in onCreate.
                    list.addAll(result)
                    notifyDataSetChanged()
                }
            }
        }
        // Built after the load is launched, with the permission_notification layout and the
        // launcher icon placed in its icon view.
        notifier= LoadingHelper(this@AudioCacheActivity)
        notifier?.setLayout(R.layout.permission_notification)
        (notifier?.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)
    }

    /**
     * Named Launcher; start opens this screen, and the wrappers give the selection helpers static
     * forms that take the activity.
     */
    companion object Launcher {
        fun start(context: Context) = context.startActivity(Intent(context, AudioCacheActivity::class.java))

        /** The selection helpers, in the static form CacheTypePermissionCallback calls. */
        @JvmStatic
        fun resetSelection(activity: AudioCacheActivity, disableStart: Boolean, sum: Int) = activity.resetSelection(disableStart, sum)
        @JvmStatic
        fun applySelection(activity: AudioCacheActivity, allSelected: Boolean, sum: Int) = activity.applySelection(allSelected, sum)

        @JvmName("resetSelectionOf")
        private fun AudioCacheActivity.resetSelection(disableStart: Boolean, sum: Int) {
            // sum is the selected count: with itemCount 4, resetSelection(true, 0) shows
            // "开始同步(0/4)"; disableStart false leaves the button's state unchanged.
            binding.tvStartSend.text="开始同步($sum/${itemCount})"
            allSelected = false
            binding.tvSelectHandle.text = "全选"
            if (disableStart) {
                binding.layoutStartSend.isEnabled=false
            }
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
        }

        @JvmName("applySelectionOf")
        private fun AudioCacheActivity.applySelection(allSelected: Boolean, sum: Int) {
            binding.tvStartSend.text="开始同步($sum/${itemCount})"
            this.allSelected = allSelected
            // Every call enables the start button, even when sum is 0; the allSelected argument
            // only chooses the control's text and icon.
            binding.layoutStartSend.isEnabled=true
            if (allSelected) {
                binding.tvSelectHandle.text = "取消全选"

                binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableActive, null, null, null)
            } else {
                binding.tvSelectHandle.text = "全选"

                binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
            }
        }
    }




}
