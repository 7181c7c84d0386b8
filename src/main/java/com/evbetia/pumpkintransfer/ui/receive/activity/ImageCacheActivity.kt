/*
 * Lists the images cached under the external cache "Image" folder in a three-column grid and
 * copies the chosen ones into the device album, deleting each copied cache file. Names are read on
 * an IO coroutine and posted to the adapter on the main thread, which also sets totalCount. The
 * select-all button, the adapter's selection and the two companion helpers share totalCount,
 * allSelected and the send button's enabled state. Syncing first requires the write-storage
 * permission, then the reward callback, and finally prunes the list of entries whose cache file is
 * gone.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityCacheImageBinding
import com.evbetia.pumpkintransfer.ui.receive.adapter.ImageCacheAdapter
import com.evbetia.pumpkintransfer.utils.MediaImageUtil
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import popup.LoadingHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageCacheActivity : BaseBindingActivity<ActivityCacheImageBinding>(
    ActivityCacheImageBinding::inflate
) {
    /**
     * Assigned in onCreate before any other use; accessing it earlier throws because it is
     * lateinit.
     */
    lateinit var notificationView: LoadingHelper
    private val progressDialog by lazy { SendProgressDialog(this) }
    private val permissionDialog by lazy {
        RequestPermissionDialog(this).apply {
            // Confirm shows the notice and requests the storage permission (variant 4: Image).
            listener = CacheTypePermissionCallback(this@ImageCacheActivity, 4)
        }
    }

    /**
     * Icon for the select-all button while every item is selected; defaultDrawable is shown
     * otherwise.
     */
    private val activeDrawable by lazy { resources.getDrawable(R.drawable.ic_select_active, null) }
    private val defaultDrawable by lazy { resources.getDrawable(R.drawable.ic_select_default, null) }
    /**
     * Number of cached file names currently listed, shown as the denominator of the send label;
     * reset after loading and after each sync.
     */
    private var totalCount = 0
    /**
     * Toggled by the select-all button and overwritten by resetSelection and updateSelection, so
     * it can change from either the activity or callers of the companion helpers.
     */
    private var allSelected = false

    /**
     * Holds both the full name list and the selected subset; the activity edits both lists
     * directly and must call notifyDataSetChanged itself.
     */
    private val adapter: ImageCacheAdapter by lazy {
        ImageCacheAdapter(this, ArrayList()).apply {
            listener = CacheTypePermissionCallback(this@ImageCacheActivity, 4)
        }
    }

    /**
     * Public fields filled just before the permission dialog is shown, so they hold the text of
     * the most recent request.
     */
    @JvmField var permissionTitle = ""
    @JvmField var permissionMessage = ""
    private val appName by lazy { getString(R.string.app_name) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }

        // totalCount is still 0 here, so the label reads 0/0 until the loading coroutine replaces
        // it.
        binding.tvStartSend.text = "开始同步(0/$totalCount)"

        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvImage.layoutManager = layoutManager
        binding.rvImage.adapter = adapter

        val notificationView = LoadingHelper(this)
        notificationView.setLayout(R.layout.permission_notification)
        this.notificationView = notificationView
        (notificationView.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)
        // Sending stays disabled until updateSelection runs; resetSelection with disableSend true
        // turns it off again.
        binding.layoutStartSend.isEnabled = false

        if (AdWrapperInit.getInstance().rewardEnabled) {
            binding.ivRewardIcon.visibility = View.VISIBLE
        }


        binding.ivBack.clickWithTrigger {
            finish()
        }

        binding.tvSelectHandle.clickWithTrigger {
            // The flag is flipped before branching, so the first tap selects everything and the
            // next tap clears the selection.
            allSelected = !allSelected
            if (allSelected) {
                updateSelection(this@ImageCacheActivity, true, totalCount)
                // selectList is refilled with a copy of every name rather than sharing the
                // adapter's list object.
                adapter.selectList.run {
                    clear()
                    addAll(adapter.list)
                    adapter.notifyDataSetChanged()
                }
            } else {
                resetSelection(this@ImageCacheActivity, true, 0)

                adapter.run {
                    selectList.clear()
                    notifyDataSetChanged()
                }
            }

        }


        // Without the storage permission this only shows the request dialog and returns; the user
        // must tap again after granting.
        binding.layoutStartSend.clickWithTrigger {
            val write = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (!XXPermissions.isGranted(this@ImageCacheActivity, write)) {
                permissionTitle = "存储权限"
                permissionMessage = "${appName}需要存储权限才能同步图片,请授权开启存储权限"
                permissionDialog.showRequest(permissionTitle, permissionMessage, write)
                return@clickWithTrigger
            }
            BaseActivity.showReward(this@ImageCacheActivity) {
                // Copy the selected cached images to the album, removing each from the cache afterwards
                lifecycleScope.launch(Dispatchers.IO) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        progressDialog.showWithTips(adapter.selectList.size, "正在同步")
                    }

                    // Items are processed one at a time on the IO thread; a save counts as failed
                    // only when saveImage returns null for a readable, existing file.
                    adapter.selectList.forEachIndexed { index, data ->
                        val filePath = "Image/$data"
                        val file = File(this@ImageCacheActivity.externalCacheDir, filePath)
                        var saveFailed = false
                        // An unreadable or missing file is only logged; saveFailed stays false, so
                        // the delete below is still attempted.
                        if (file.canRead() && file.exists()) {
                            saveFailed = file.inputStream().use {
                                MediaImageUtil.saveImage(this@ImageCacheActivity, it, data)
                            } == null
                        } else {
                            Log.w("ImageExt", "check: read file error: $file")
                        }

                        lifecycleScope.launch(Dispatchers.Main) {
                            progressDialog.updateProgress(index + 1, 100)
                        }

                        // The cache file is deleted unless its save failed, so a
                        // skipped entry still leaves the cache and the list.
                        if (!saveFailed)
                            file.delete()
                    }
                    // Failure is decided by what remains on disk: any selected name whose cache
                    // file still exists is treated as failed.
                    val failed = adapter.selectList.filter { File(externalCacheDir, "Image/$it").exists() }


                    lifecycleScope.launch(Dispatchers.Main) {
                        progressDialog.reset()
                        if (failed.isEmpty())
                            ToastUtils.show("同步完成")
                        else ToastUtils.show("同步失败")
                        // Failed names leave the selection, and only the remaining selected names
                        // leave the list, so failed items stay visible. Example: selecting a, b, c
                        // where b's save returns null gives failed [b], selectList [a, c], and
                        // list keeps b.
                        adapter.run {
                            selectList.removeAll(failed)
                            list.removeAll(selectList)
                            selectList.clear()
                            notifyDataSetChanged()
                        }
                        resetSelection(this@ImageCacheActivity, true, 0)
                        binding.tvSelectHandle.text = "全选"
                        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                            defaultDrawable,
                            null,
                            null,
                            null
                        )
                        // When nothing is left, the select-all button and the grid are hidden,
                        // matching the empty state from loading.
                        if (adapter.list.size == 0){
                            binding.tvSelectHandle.visibility = View.INVISIBLE
                            binding.rvImage.visibility = View.GONE
                        }
                        // Recomputed after pruning so the send label counts only the entries still
                        // listed.
                        totalCount = adapter.list.size
                        binding.tvStartSend.text = "开始同步(0/$totalCount)"
                    }
                }
            }
        }

        // Loads entry names from the cache folder off the main thread; list() gives null if the
        // path is not a directory or cannot be read, leaving the result empty.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = ArrayList<String>()
            val mediaList = File(externalCacheDir, "Image")
            if (mediaList.exists()) {
                mediaList.list()?.run {
                    if (isNotEmpty()) {
                        result.addAll(this)
                    }
                }
            }

            // UI updates are posted back to the main thread; the list is filled and counted in one
            // step so the label and grid agree.
            lifecycleScope.launch(Dispatchers.Main) {
                if (result.isNotEmpty()) {
                    binding.tvSelectHandle.visibility = View.VISIBLE
                } else {
                    binding.rvImage.visibility = View.GONE
                }
                totalCount = result.size
                binding.tvStartSend.text = "开始同步(0/$totalCount)"
                adapter.list.addAll(result)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object Launcher {
        fun start(context: Context) = context.startActivity(Intent(context, ImageCacheActivity::class.java))

        @JvmStatic
        fun resetSelection(activity: ImageCacheActivity, disableSend: Boolean, selectedCount: Int){
            activity.binding.tvStartSend.text = "开始同步($selectedCount/${activity.totalCount})"
            activity.allSelected = false
            activity.binding.tvSelectHandle.text = "全选"
            if (disableSend) {
                activity.binding.layoutStartSend.isEnabled = false
            }
            activity.binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                activity.defaultDrawable,
                null,
                null,
                null
            )
        }

        @JvmStatic
        fun updateSelection(activity: ImageCacheActivity, all: Boolean, selectedCount: Int){
            activity.binding.tvStartSend.text = "开始同步($selectedCount/${activity.totalCount})"
            activity.allSelected = all
            activity.binding.layoutStartSend.isEnabled = true
            if (all) {
                activity.binding.tvSelectHandle.text = "取消全选"
                activity.binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                    activity.activeDrawable,
                    null,
                    null,
                    null
                )
            } else {
                activity.binding.tvSelectHandle.text = "全选"
                activity.binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                    activity.defaultDrawable,
                    null,
                    null,
                    null
                )
            }
        }
    }
}
