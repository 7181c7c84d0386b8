/*
 * Lists contacts cached as JSON under the external cache directory and writes the ones the user
 * picks into the phone's contacts. onCreate reads the cache file on an IO coroutine, then fills
 * the adapter on Main. The select-all toggle and the adapter's selection callback keep
 * adapter.selectedItems, allSelected and the "开始同步(x/y)" label in step. Tapping sync checks
 * WRITE_CONTACTS and opens the permission dialog if it is missing. If granted, it runs
 * asyncContacts on IO inside showReward's callback; that saves the selection, rewrites the cache
 * without it, then trims the list on Main.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.bean.ContactsInfo
import com.evbetia.pumpkintransfer.databinding.ActivityCacheContactBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.ContactsAdapter
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.LoadingDialog
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.hjq.toast.ToastUtils
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import popup.LoadingHelper

import java.io.File
import java.util.ArrayList

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactCacheActivity :
    BaseBindingActivity<ActivityCacheContactBinding>(ActivityCacheContactBinding::inflate) {
    /**
     * Size of adapter.items after each cache load or sync; the denominator of the sync label.
     */
    private var contactCount = 0
    /**
     * True while select-all is on; asyncContacts uses it to choose between clearing every item and
     * removing only the selected ones.
     */
    private var allSelected = false
    @JvmField var dialogTitle = ""
    @JvmField var dialogMessage = ""
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var notificationView: LoadingHelper
    private val appName by lazy {
        getString(R.string.app_name)
    }
    /**
     * Starts with an empty list that the cache load appends to; selection changes go to the same
     * callback class and variant as the permission dialog.
     */
    private val adapter: ContactsAdapter by lazy {
        ContactsAdapter(this, mutableListOf()).apply {
            selectionListener = CacheTypePermissionCallback(this@ContactCacheActivity, 2)
        }
    }

    private val drawableActive by lazy {
        resources.getDrawable(R.drawable.ic_select_active,null);
    }

    private val drawableDefault by lazy {
        resources.getDrawable(R.drawable.ic_select_default,null)
    }

    /**
     * Never enables the button, only disables it when asked. It always clears allSelected.
     * Example: with 12 contacts, resetSyncUi(true, 0) shows "开始同步(0/12)" and a disabled button.
     */
    private fun resetSyncUi(disableButton: Boolean, selectedCount: Int) {
        binding.tvStartSend.text =  buildString {
            append("开始同步(")
            append(selectedCount)
            append("/")
            append(contactCount)
            append(")")
        }
        allSelected = false
        binding.tvSelectHandle.text = "全选"
        if(disableButton){
            binding.layoutStartSend.isEnabled = false
        }
        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault,null,null,null)
    }

    /**
     * Unlike resetSyncUi, this always enables the sync button, whatever selectedCount is.
     */
    private fun updateSelectAllState(isSelected: Boolean, selectedCount: Int) {
        binding.tvStartSend.text =  buildString {
            append("开始同步(")
            append(selectedCount)
            append("/")
            append(contactCount)
            append(")")
        }
        allSelected = isSelected
        binding.layoutStartSend.isEnabled = true
        if(isSelected){
            binding.tvSelectHandle.text = "取消全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableActive,null,null,null)
        }else{
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault,null,null,null)
        }
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }


    /**
     * The list type is built with Types.newParameterizedType because List<ContactsInfo> loses its
     * element type at runtime. The same adapter reads the cache and writes the remainder.
     */
    private val jsonFileAdapter: JsonAdapter<List<ContactsInfo>> by lazy {
        val moshi = Moshi.Builder().build()
        val contactListType = Types.newParameterizedType(List::class.java, ContactsInfo::class.java)
        moshi.adapter(contactListType)
    }

    private val requestPermissionDialog: RequestPermissionDialog by lazy {
        RequestPermissionDialog(this).apply {
            // Confirm shows the notice and requests WRITE_CONTACTS (variant 2: Contact).
            listener = CacheTypePermissionCallback(this@ContactCacheActivity, 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            init()
        }
        // contactCount is still 0 here, so the label reads 0/0 and the button stays disabled until
        // the cache load sets the real count.
        binding.tvStartSend.text = "开始同步(0/$contactCount)"
        binding.layoutStartSend.isEnabled = false
        if(AdWrapperInit.getInstance().rewardEnabled){
            binding.ivRewardIcon.visibility = View.VISIBLE
        }

        //初始化
        binding.rvContact.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvContact.adapter = adapter
        notificationView = LoadingHelper(this).apply {
            setLayout(R.layout.permission_notification)
        }
        (notificationView.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)
        // 点击返回按钮
        binding.ivBack.clickWithTrigger {
            finish()
        }
        binding.tvSelectHandle.clickWithTrigger {
            // Flipped before branching, so the branch runs for the new state. Clearing before
            // addAll keeps items from being added twice to selectedItems.
            allSelected = !allSelected
            if (allSelected) {
                updateSelectAllState(true, contactCount)
                adapter.selectedItems.clear()
                adapter.selectedItems.addAll(adapter.items)
                adapter.notifyDataSetChanged()
            } else {
                resetSyncUi(true, 0)
                adapter.selectedItems.clear()
                adapter.notifyDataSetChanged()
            }
        }
        binding.layoutStartSend.clickWithTrigger {
            // Checked on every tap, so a permission granted later through the dialog takes effect
            // on the next tap.
            if (XXPermissions.isGranted(this@ContactCacheActivity, Permission.WRITE_CONTACTS)) {
                // 点击同步联系人
                showReward {
                    loadingDialog.tipsText = "正在同步中"
                    // tipsText is stored and also pushed to tvTips when that view exists.
                    loadingDialog.tvTips?.text = loadingDialog.tipsText.toString()
                    loadingDialog.show()
                    // Contact and file writes happen off the main thread; asyncContacts switches
                    // back to Main itself for UI work.
                    lifecycleScope.launch(Dispatchers.IO) {
                        asyncContacts()
                    }
                }
            } else {
                dialogTitle = "联系人权限"
                dialogMessage = "${appName}需要联系人权限才能同步通讯录,请授权开启联系人权限"
                requestPermissionDialog.showRequest(dialogTitle, dialogMessage, Permission.WRITE_CONTACTS)
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val contacts = File("$externalCacheDir/Contacts/contacts.json")
            // A missing file or a null parse result both give an empty list.
            val cacheArr: List<ContactsInfo> = if (contacts.exists()) {
                val readText = contacts.readText()
                jsonFileAdapter.fromJson(readText) ?: mutableListOf()
            } else {
                mutableListOf()
            }
            // Views and the adapter are only touched on Main. An empty cache hides the list, and
            // the select handle keeps its layout visibility.
            lifecycleScope.launch(Dispatchers.Main) {
                if (cacheArr.isNotEmpty()) {
                    binding.tvSelectHandle.visibility = View.VISIBLE
                } else {
                    binding.rvContact.visibility = View.GONE
                }
                contactCount = cacheArr.size
                binding.tvStartSend.text =  buildString {
                    append("开始同步(0/")
                    append(contactCount)
                    append(")")
                }
                // Appends rather than replaces, which matches an adapter that starts empty.
                adapter.items.addAll(cacheArr)
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * The sync, on the calling (IO) thread, once the loading dialog shows: saves the selected
     * contacts to the phone, then drops them from the list and the cache file.
     */
    fun asyncContacts() {
        val arrList = adapter.selectedItems
        //分片保存
        if (arrList.size > 100) {
            // 每页大小
            val pageSize = 100
            // 计算页数
            val totalPages = (arrList.size + pageSize - 1) / pageSize

            for (page in 0 until totalPages) {
                val fromIndex = page * pageSize
                // min clamps the last page to the list end, so subList never goes past it.
                val toIndex = min(fromIndex + pageSize, arrList.size)
                // 获取当前页数据
                val currentPageData = arrList.subList(fromIndex, toIndex)
                //将选中的数据保留
                CommonUtil.saveContacts(this@ContactCacheActivity, currentPageData)
            }
        } else {
            //将选中的数据保留
            val list = ArrayList<ContactsInfo>()
            list.addAll(arrList)
            CommonUtil.saveContacts(this@ContactCacheActivity, list)
        }
        // Subtracting the selection as a set drops every item equal to a selected one. Example:
        // items [A,B,C] with B selected writes [A,C].
        val json = jsonFileAdapter.toJson(adapter.items - arrList.toSet())
        // Same path the load in onCreate reads, so the next visit shows only unsynced contacts.
        val filePath = File("$externalCacheDir/Contacts/contacts.json")
        filePath.writeText(json)
        lifecycleScope.launch(Dispatchers.Main) {
            // On Main, where the list view reads the adapter's lists
            //将同步过的数据删除
            if (allSelected) {
                // 删除所有已添加的联系人
                adapter.items.clear()
                adapter.selectedItems.clear()
            } else {
                // 删除已选中的联系人
                adapter.items.removeAll(adapter.selectedItems)
                adapter.selectedItems.clear()
            }
            adapter.notifyDataSetChanged()
            loadingDialog.showTipsAndDismiss()
            ToastUtils.show("同步完成")
            // resetSyncUi still uses the old contactCount, so the label is rewritten below once
            // contactCount is updated.
            resetSyncUi(true, 0)
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(drawableDefault,null,null,null)
            // Once nothing is left, both the list and the select handle are hidden.
            if (adapter.items.isEmpty()) {
                binding.tvSelectHandle.visibility = View.INVISIBLE
                binding.rvContact.visibility = View.GONE
            }
            // Example: 12 contacts with 5 synced leaves 7, and the label becomes "开始同步(0/7)".
            contactCount = adapter.items.size
            binding.tvStartSend.text =  buildString {
                append("开始同步(0/")
                append(contactCount)
                append(")")
            }
        }
    }

    companion object Launcher {
        /**
         * No new-task flag is added, so callers pass an Activity context.
         */
        fun start(context: Context) = context.startActivity(Intent(context, ContactCacheActivity::class.java))

        /** The selection helpers, in the static form CacheTypePermissionCallback calls. */
        @JvmStatic
        fun resetSyncUi(activity: ContactCacheActivity, disableButton: Boolean, selectedCount: Int) = activity.resetSyncUi(disableButton, selectedCount)
        @JvmStatic
        fun updateSelectAllState(activity: ContactCacheActivity, isSelected: Boolean, selectedCount: Int) = activity.updateSelectAllState(isSelected, selectedCount)
    }

}
