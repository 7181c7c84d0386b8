/*
 * Lists cached file entries with name and size and tracks which ones the user has tapped as
 * selected. The selection is private but handed out through selectedList and the name accessors.
 * Each tap flips the item's membership, tells listener the new count, and rebinds that row so its
 * select icon matches.
 */
package com.evbetia.pumpkintransfer.ui.receive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendFileBinding
import com.evbetia.pumpkintransfer.ui.receive.activity.FileCacheActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import model.FileCacheItem
import listener.ResultListener

class FileCacheAdapter(
    context: FileCacheActivity,
    val list: MutableList<FileCacheItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Created on first use; selectedList returns this same list, not a copy, so changes made
     * through it show up in rows on their next bind.
     */
    private val selectList by lazy { ArrayList<FileCacheItem>() }
    val selectedList get() = selectList

    var listener: ResultListener? = null

    // 获得所有的name
    val selectedNames: List<String>
        get() = selectList.map { it.name }
    /**
     * Gives the same result as selectedNames, as a function call.
     */
    fun getSelectedFileNames() = selectedNames

    class FileHolder(val binding: ItemSendFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FileHolder).apply {
            val item = list[position]
            binding.apply {
                tvVoiceName.text = item.name
                tvVoiceSize.text = item.size
                val isSelected = selectList.contains(item)
                if (isSelected) {
                    ivSelectStatus.setImageResource(R.drawable.ic_select_active)
                } else {
                    ivSelectStatus.setImageResource(R.drawable.ic_select_default)
                }
                root.clickWithTrigger {
                    // Matching uses the item's equality, so equal entries in list are selected and
                    // cleared together.
                    if (selectList.contains(item)) {
                        selectList.remove(item)
                        listener?.onUnselected(selectList.size, selectList.isEmpty())
                    } else {
                        selectList.add(item)
                        // The second argument is true only when the selection count equals
                        // list.size, for example 5 of 5 rows.
                        listener?.onSelected(selectList.size, selectList.size == list.size)
                    }
                    // Rebinds only this row so its icon reflects the new state; other rows keep
                    // theirs.
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileHolder(ItemSendFileBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
