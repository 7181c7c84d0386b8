/*
 * Lets the user pick phone contacts and send them as a JSON file. Once READ_CONTACTS is granted,
 * loadData reads the phone table on the IO dispatcher, drops repeats of the same name and number,
 * and hands the list to the adapter on the main thread. The adapter's selected-items list holds
 * the selection, while contactCount and allSelected drive the button labels. The start button and
 * a contact-type SendFileEvent both serialize the current selection into contacts.json. The event
 * path then passes that file and the event's code to the view model's codeSendFile.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.bean.ContactsInfo
import com.evbetia.pumpkintransfer.constants.Constants
import com.evbetia.pumpkintransfer.databinding.ActivitySendContactBinding
import com.evbetia.pumpkintransfer.ui.send.adapter.ContactsAdapter
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.LoadingDialog
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.drake.channel.receiveEvent
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.squareup.moshi.Moshi
import contact.ContactKey
import event.ReceiveTypeEvent
import event.SendFileEvent
import popup.LoadingHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Buffer

class SendContactActivity : BaseBindingActivity<ActivitySendContactBinding>(ActivitySendContactBinding::inflate) {

    /**
     * The adapter's getSelectedItems list is changed in place here, either cleared or filled with
     * every item on select-all, and exportContactsJson reads it, so the selection lives in the
     * adapter rather than in this activity.
     */
    val adapter: ContactsAdapter by lazy {
        ContactsAdapter(this, mutableListOf()).apply {
            selectionListener = ActivityPermissionHandler(this@SendContactActivity, 2)
        }
    }

    private val appNameLazy by lazy {
        getString(R.string.app_name)
    }

    private val activeDrawableLazy: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_select_active, null)
    }

    private val defaultDrawableLazy: Drawable by lazy {
        resources.getDrawable(R.drawable.ic_select_default, null)
    }

    private val viewModelLazy by viewModels<CodeSendViewModelOp>()

    private val requestPermissionDialogLazy by lazy {
        RequestPermissionDialog(this).apply {
            listener = ActivityPermissionHandler(this@SendContactActivity, 3)
        }
    }

    val progressDialog: SendProgressDialog by lazy {
        SendProgressDialog(this)
    }

    private val loadingDialogLazy by lazy {
        LoadingDialog(this)
    }

    /**
     * Set from the size of the deduplicated list in loadData and used as the total in every start
     * label, so it reads 0 until loading finishes.
     */
    private var contactCount = 0
    /**
     * resetSelection forces this false and updateSelectAllState copies its argument in, so it
     * stays in step with the select-all label and icon.
     */
    private var allSelected = false
    @JvmField
    var permissionNotificationDialog: LoadingHelper? = null
    @JvmField
    var dialogTitle = ""
    @JvmField
    var dialogMessage = ""

    /**
     * Writes the adapter's current selection to contacts.json in externalCacheDir and returns that
     * path. Every call overwrites the same file, so the latest selection wins. An IOException from
     * writing into the in-memory okio Buffer is rethrown as an AssertionError.
     */
    private fun exportContactsJson(): String {
        val contacts = adapter.getSelectedItems()
        val moshi = Moshi.Builder().build()
        // With the raw List class and no element type, Moshi serializes each element through an
        // adapter looked up from that element's runtime class.
        val jsonAdapter = moshi.adapter(List::class.java)

        // 序列化为 JSON
        val json = Buffer().apply {
            try {
                jsonAdapter.toJson(this, contacts)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }.readUtf8()

        // 写入到文件
        val jsonFilePath = "${externalCacheDir}/contacts.json"
        val file = File(jsonFilePath)
        file.writeText(json)
        return jsonFilePath
    }

    //重置全选按钮状态
    private fun resetSelection(disableStart: Boolean, select: Int) {
        binding.tvStartSend.text = "开始传输(${select}/$contactCount)"
        allSelected = false
        binding.tvSelectHandle.text = "全选"
        // A false disableStart leaves the start button's enabled state as it was.
        if (disableStart)
            binding.layoutStartSend.isEnabled = false
        binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
            defaultDrawableLazy,
            null,
            null,
            null
        )
    }

    //重置全选按钮状态,启用开始传输
    private fun updateSelectAllState(allSelected: Boolean, select: Int) {
        binding.tvStartSend.text = "开始传输(${select}/$contactCount)"
        this.allSelected = allSelected
        binding.layoutStartSend.isEnabled = true
        if (allSelected) {
            binding.tvSelectHandle.text = "取消全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                activeDrawableLazy,
                null,
                null,
                null
            )
        } else {
            binding.tvSelectHandle.text = "全选"
            binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
                defaultDrawableLazy,
                null,
                null,
                null
            )
        }
    }

    /**
     * Reads the phone's contacts, one entry per name and number, into the list. Runs on the IO
     * dispatcher, launched from onCreate and from the permission handler.
     */
    fun loadData() {
        val contacts = mutableListOf<ContactsInfo>()
        var cursor: Cursor? = null
        try {
            // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers
            // produces two rows and two entries.
            cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null
            )
            val uniqueContacts = mutableSetOf<ContactKey>() // 以姓名和号码作为唯一标识
            cursor?.let {
                while (it.moveToNext()) {
                    val idIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                    val nameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                    // A missing column becomes an empty string. A row without a number is skipped,
                    // but a missing name still passes and is keyed on an empty name.
                    val id: String = if (idIndex != -1) it.getString(idIndex) else ""
                    val name: String = if (nameIndex != -1) it.getString(nameIndex) else ""
                    val number: String = if (numberIndex != -1) it.getString(numberIndex) else ""

                    if (number.isNotEmpty()) {
                        val uniqueKey = ContactKey(name, number)
                        // Set membership relies on ContactKey's equals and hashCode. For example,
                        // two rows both reading Ann and 555 1234 keep only the first, along with
                        // that first row's id.
                        if (uniqueKey !in uniqueContacts) {
                            contacts.add(ContactsInfo(id, name, number))
                            uniqueContacts.add(uniqueKey)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Written on the IO thread before the main-thread block below reads it for the label.
        contactCount = contacts.size
        // Views and the adapter are touched only inside this Main block. The select-all button
        // appears only when at least one contact was found, and the rows are appended to the
        // adapter's existing items.
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialogLazy.dismiss()
            binding.rvContact.visibility = View.VISIBLE
            if (contacts.isNotEmpty())
                binding.tvSelectHandle.visibility = View.VISIBLE
            binding.tvStartSend.text = "开始传输(0/$contactCount)"
            adapter.items.addAll(contacts)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .transparentNavigationBar().init()

        showDefaultInterstitial(this)

        permissionNotificationDialog = LoadingHelper(this).apply {
            setLayout(R.layout.permission_notification)
        }
        (permissionNotificationDialog?.findView(R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_launcher)

        binding.rvContact.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvContact.adapter = adapter

        // The start button begins disabled, and within this class only updateSelectAllState
        // enables it.
        binding.layoutStartSend.isEnabled = false
        binding.tvStartSend.text = "开始传输(0/$contactCount)"

        if (AdWrapperInit.getInstance().rewardEnabled)
            binding.ivRewardIcon.visibility = View.VISIBLE
        // Without READ_CONTACTS the list stays hidden and loadData is not started here.
        if (XXPermissions.isGranted(this, Manifest.permission.READ_CONTACTS)) {
            binding.rvContact.visibility = View.VISIBLE
            loadingDialogLazy.apply {
                message = "正在扫描中..."
                tvTips?.text = message.toString()
                show()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                loadData()
            }
        } else {
            binding.rvContact.visibility = View.GONE
        }
        binding.ivBack.clickWithTrigger {
            finish()
        }

        binding.tvSelectHandle.clickWithTrigger {
            // The flag is flipped first, so the branch follows the new state. Select-all copies
            // every adapter item into the selected list, while deselect clears that list and
            // disables the start button.
            allSelected = !allSelected
            if (allSelected) {
                updateSelectAllState(true, contactCount)
                adapter.getSelectedItems().run {
                    clear()
                    addAll(adapter.items)
                }
                adapter.notifyDataSetChanged()
            } else {
                resetSelection(true, 0)
                adapter.getSelectedItems().clear()
                adapter.notifyDataSetChanged()
            }
        }
        // The JSON export and its storage in SingletonSendData happen in this click handler no
        // matter when showReward invokes the navigation callback.
        binding.layoutStartSend.clickWithTrigger {
            showReward(this@SendContactActivity) {
                ChooseSendTypeActivity.start(
                    Constants.FileSendType.ContactType.type,
                    this@SendContactActivity
                )
            }
            val json = exportContactsJson()
            SingletonSendData.instance.setFileList(listOf(json))
        }
        // Only while the permission is still missing does this fill dialogTitle and dialogMessage,
        // with the app name at the start of the message. It then asks the lazily built dialog to
        // request READ_CONTACTS.
        binding.tvRequestPermission.clickWithTrigger {
            if (!XXPermissions.isGranted(this@SendContactActivity, Manifest.permission.READ_CONTACTS)) {
                dialogTitle = "联系人权限"
                dialogMessage = "$appNameLazy" + "需要联系人权限才能读取通讯录,请授权开启联系人权限"
                val dialog = requestPermissionDialogLazy
                dialog.showRequest(dialogTitle, dialogMessage, Manifest.permission.READ_CONTACTS)
            }
        }
        // Events of other types are ignored. For the contact type, the selection is exported
        // again, so the file matches the selection at event time.
        receiveEvent<SendFileEvent> {
            // 接受事件做的处理
            val type = it.type
            if (type == Constants.FileSendType.ContactType.type) {
                val path = exportContactsJson()
                viewModelLazy.codeSendFile(
                    Constants.FileSendType.ContactType.type,
                    it.code,
                    listOf(path)
                )
            }
        }

        // Any ReceiveTypeEvent clears the selection, disables the start button and sets the label
        // back to zero selected.
        receiveEvent<ReceiveTypeEvent> {
            // 接受事件做的处理
            resetSelection(true, 0)
            adapter.getSelectedItems().clear()
            adapter.notifyDataSetChanged()
        }
        // lifecycleScope cancels this collection when the activity is destroyed, and each event
        // goes to a SendTransferStateCollector built with this activity.
        lifecycleScope.launch {
            viewModelLazy.eventFlow.collect(
                SendTransferStateCollector(this@SendContactActivity, 2)
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SendContactActivity::class.java))
        }

        // For the Java handlers.
        @JvmStatic fun getProgressDialog(activity: SendContactActivity) = activity.progressDialog
        /**
         * A companion member can read the activity's private properties, which is how Java callers
         * reach the private loading dialog and the two private selection methods below.
         */
        @JvmStatic fun getLoadingDialog(activity: SendContactActivity) = activity.loadingDialogLazy
        @JvmStatic fun resetSelection(activity: SendContactActivity, disableStart: Boolean, select: Int) = activity.resetSelection(disableStart, select)
        @JvmStatic fun updateSelectAllState(activity: SendContactActivity, allSelected: Boolean, select: Int) = activity.updateSelectAllState(allSelected, select)
    }
}
