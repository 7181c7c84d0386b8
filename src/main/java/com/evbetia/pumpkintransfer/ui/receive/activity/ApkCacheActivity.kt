/*
 * Lists the installation packages saved in the app's external cache under "Apk" and lets the user
 * select and delete them. On creation a loading dialog stays up while loadCachedApks parses each
 * file on the IO dispatcher; the results are then posted to the main thread and added to the
 * adapter. The adapter callback, the select-all toggle and the delete button share totalCount and
 * allSelected. resetSelectionUi and updateSelectionUi keep the delete label, its enabled state and
 * the select-all text and icon in step with that state. Files are deleted on the IO dispatcher
 * before the list is trimmed on the main thread.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityApkCacheBinding
import com.evbetia.pumpkintransfer.ui.receive.adapter.ApkCacheAdapter
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.LoadingDialog
import com.hjq.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ApkFileInfo

class ApkCacheActivity : BaseBindingActivity<ActivityApkCacheBinding>(ActivityApkCacheBinding::inflate) {

    // 文件总个数
    private var totalCount = 0

    // 是否全选
    private var allSelected = false

    /**
     * The adapter starts with an empty list; items are added only after the scan finishes, so its
     * selection callback compares against whatever totalCount holds at that moment.
     */
    private val adapter by lazy {
        ApkCacheAdapter(this, arrayListOf()).apply {
            // 选中数量变化时刷新底部按钮
            onSelectedCountChanged = { selectedCount: Int ->
                if (selectedCount == 0) {
                    // No selection leaves nothing to delete, so the delete button is disabled and
                    // the label becomes "删除(0/n)".
                    resetSelectionUi(true, selectedCount)
                } else {
                    // The toggle shows the cancel state only when every item is selected, e.g. 3
                    // of 3 gives "取消全选" with the active icon, while 2 of 3 gives "全选".
                    updateSelectionUi(selectedCount == totalCount, selectedCount)
                }
            }
        }
    }

    private val drawableActive by lazy {
        resources.getDrawable(R.drawable.ic_select_active, null)
    }
    private val drawableDefault by lazy {
        resources.getDrawable(R.drawable.ic_select_default, null)
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Resolves to the same directory that loadCachedApks scans, so every listed path points into
     * it.
     */
    private val basePath: String by lazy {
        File(externalCacheDir, "Apk").path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }

        showDefaultInterstitial()


        // totalCount is still 0 here, so the label reads "删除(0/0)" until the scan result replaces
        // it.
        binding.tvStartSend.text = "删除(0/$totalCount)"

        binding.rvApk.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvApk.adapter = adapter

        binding.ivBack.clickWithTrigger {
            finish()
        }

        binding.tvSelectHandle.clickWithTrigger {
            // The flag is flipped before the UI is updated, so its new value decides which branch
            // runs.
            allSelected = !allSelected
            if (allSelected) {
                // 全选
                updateSelectionUi(allSelected, totalCount)
                // The selection is replaced rather than appended to, so an item that was already
                // selected is not added twice.
                adapter.selectedItems().run {
                    clear()
                    addAll(adapter.items)
                }
                adapter.notifyDataSetChanged()
            } else {
                // 取消全选
                resetSelectionUi(true, 0)
                adapter.selectedItems().clear()
                adapter.notifyDataSetChanged()
            }
        }

        binding.tvStartSend.clickWithTrigger {
            // File removal runs off the main thread; the result of each delete call is not
            // checked.
            lifecycleScope.launch(Dispatchers.IO) {
                // 获取选中的集合，删除掉文件、
                val selectedList = adapter.selectedItems()
                selectedList.map { it.path }.forEach { item ->
                    File(item).delete()
                }
                // 删除掉集合的数据
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show("删除完成")
                    adapter.run {
                        // Items are removed from the list before the selection is cleared, because
                        // removeAll needs the selected items to know what to drop.
                        items.removeAll(selectedItems())
                        selectedItems().clear()
                        notifyDataSetChanged()
                    }
                    adapter.notifyDataSetChanged()
                    resetSelectionUi(true, 0)
                    binding.tvSelectHandle.text = "全选"
                    binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
                    // 列表为空时隐藏全选按钮和列表
                    if (adapter.items.size == 0) {
                        binding.tvSelectHandle.visibility = View.INVISIBLE
                        binding.rvApk.visibility = View.GONE
                    }
                    // 更新文件总个数
                    totalCount = adapter.items.size
                    // The final label is written after totalCount is recomputed, so it reflects
                    // the remaining count, e.g. 5 items with 2 deleted gives "删除(0/3)".
                    binding.tvStartSend.text = "删除(0/${totalCount})"
                }
            }
        }

        // 开始扫描安装包
        loadingDialog.tipsText = "正在扫描中..."
        loadingDialog.show()
        // The directory scan and archive parsing run on the IO dispatcher; all view and adapter
        // changes happen in the nested main-thread launch.
        lifecycleScope.launch(Dispatchers.IO) {
            val apkList = loadCachedApks()
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog.showTipsAndDismiss()
                // 显示全选按钮
                if (apkList.isNotEmpty()) {
                    binding.tvSelectHandle.visibility = View.VISIBLE
                } else {
                    // With no packages the select-all button keeps its initial visibility and only
                    // the list is hidden.
                    binding.rvApk.visibility = View.GONE
                }
                // 更新文件总个数
                totalCount = apkList.size
                binding.tvStartSend.text = "删除(0/${totalCount})"
                adapter.items.addAll(apkList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * disableDelete can only turn the delete button off; nothing here turns it back on, which is
     * left to updateSelectionUi.
     */
    private fun resetSelectionUi(disableDelete: Boolean, selectedCount: Int) {
        binding.tvStartSend.text = "删除($selectedCount/${totalCount})"
        allSelected = false
        binding.tvSelectHandle.text = "全选"
        if (disableDelete) {
            binding.tvStartSend.isEnabled = false
        }
        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault, null, null, null)
    }

    /**
     * Always enables delete, since it is called only when at least one item is selected or
     * select-all is chosen; the flag picks between the cancel and select-all label and icon.
     */
    private fun updateSelectionUi(boolean: Boolean, selectedCount: Int) {
        binding.tvStartSend.text = "删除($selectedCount/${totalCount})"
        allSelected = boolean
        binding.tvStartSend.isEnabled = true
        // 全选
        if (allSelected) {
            binding.tvSelectHandle.text = "取消全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                drawableActive,
                null,
                null,
                null
            )
        } else {
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                drawableDefault,
                null,
                null,
                null
            )
        }
    }


    /**
     * 加载缓存目录中的安装包
     */
    private fun loadCachedApks(): MutableList<ApkFileInfo> {
        val installList = mutableListOf<ApkFileInfo>()
        // 安装包文件目录
        val apkDir = File(externalCacheDir, "Apk")
        if (apkDir.exists()) {
            // list() returns null when the path is not a readable directory, in which case nothing
            // is added.
            apkDir.list()?.forEach {
                // Files the package manager cannot parse as an archive return null and are
                // skipped, so the list holds only valid packages.
                packageManager.getPackageArchiveInfo("${basePath}/$it", 0)?.let { archiveInfo ->
                    // An archive's icon and label are read through these paths.
                    archiveInfo.applicationInfo?.sourceDir = "${basePath}/$it"
                    archiveInfo.applicationInfo?.publicSourceDir = "${basePath}/$it"
                    installList.add(
                        ApkFileInfo(
                            archiveInfo.applicationInfo?.loadIcon(packageManager),
                            packageManager.getApplicationLabel(archiveInfo.applicationInfo!!).toString(),
                            "${basePath}/$it",
                            filesSize("${basePath}/$it")
                        )
                    )
                }
            }
        }
        // Returns an empty list when the directory does not exist.
        return installList
    }

    companion object Launcher {
        /**
         * Starts the screen with an explicit intent; no extras are passed, since the activity
         * reads everything from the cache directory.
         */
        fun start(context: Context) = context.startActivity(Intent(context, ApkCacheActivity::class.java))

        /** The selection helpers, in the static form CacheTypePermissionCallback calls. */
        @JvmStatic
        fun resetSelectionUi(activity: ApkCacheActivity, disableDelete: Boolean, selectedCount: Int) = activity.resetSelectionUi(disableDelete, selectedCount)
        /**
         * Forwards to the private instance method, so static callers update the label and icon
         * exactly as the adapter callback does.
         */
        @JvmStatic
        fun updateSelectionUi(activity: ApkCacheActivity, boolean: Boolean, selectedCount: Int) = activity.updateSelectionUi(boolean, selectedCount)
    }

    private fun filesSize(apkFilePath: String): String {
        // File.length() returns 0 for a missing file, so a vanished package is shown as zero bytes
        // rather than failing.
        return CommonUtil.formatFileSize(File(apkFilePath).length())
    }
}
