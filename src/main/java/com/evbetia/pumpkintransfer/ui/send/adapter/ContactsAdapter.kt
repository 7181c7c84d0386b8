/*
 * Presents contacts as tickable rows that show name and phone, and records the picked ContactsInfo
 * entries in selectedItems. A tap toggles the entry and notifies selectionListener with the new
 * count plus an all-selected or emptied flag. It then redraws that row so its icon follows the
 * list. The screen reads the picks through getSelectedItems, which hands back the live list.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.bean.ContactsInfo
import com.evbetia.pumpkintransfer.databinding.ItemSendContactBinding
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener

class ContactsAdapter(
    context: BaseBindingActivity<*>, val items: MutableList<ContactsInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VoiceHolder(val binding: ItemSendContactBinding) : RecyclerView.ViewHolder(binding.root)

    val context: Context = context

    var selectionListener: ResultListener? = null

    /**
     * 已选中的联系人
     */
    @get:JvmName("selectedItemList")
    val selectedItems: ArrayList<ContactsInfo> by lazy {
        ArrayList()
    }

    /** The selection, in the form the contact screen reads it. */
    fun getSelectedItems() = selectedItems

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoiceHolder(
            ItemSendContactBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VoiceHolder).binding.run {
            val item = items[position]

            tvContactName.text = item.name
            tvContactPhone.text = item.phone

            if (selectedItems.contains(item)) {
                ivSelectStatus.setImageResource(R.drawable.ic_select_active)
            } else {
                ivSelectStatus.setImageResource(R.drawable.ic_select_default)
            }

            root.clickWithTrigger {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    selectionListener?.onUnselected(selectedItems.size, selectedItems.isEmpty())
                } else {
                    selectedItems.add(item)
                    selectionListener?.onSelected(selectedItems.size, selectedItems.size == items.size)
                }
                // Only this row is rebound, which is enough because a tap changes just its own
                // icon and no other row's icon depends on it.
                notifyItemChanged(position)
            }
        }
    }
}
