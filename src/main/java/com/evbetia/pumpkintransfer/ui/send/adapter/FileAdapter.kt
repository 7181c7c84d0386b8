/*
 * Shows FileCacheItem rows, each with a tick icon, and keeps a separate selection list. Every
 * added file starts out selected. Both addFile and row taps change the selection, redraw, and then
 * report the new count to the listener, so the screen follows the selection without polling.
 * getSelectedPaths turns the selection into path strings.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendFileBinding
import com.evbetia.pumpkintransfer.ui.send.activity.SendFileActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener
import model.FileCacheItem
import com.hjq.toast.ToastUtils

class FileAdapter(context: SendFileActivity, val items: MutableList<FileCacheItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Kept in the order items were chosen, so paths come out in that order rather than list order.
     * Membership uses FileCacheItem equality, the same test addFile uses to refuse duplicates.
     */
    val selectedItems by lazy { arrayListOf<FileCacheItem>() }

    var listener: ResultListener? = null

    /**
     * A new file is selected at once. With 2 of 2 selected, adding one gives onSelected(3, true);
     * with 1 of 2 selected, it gives onSelected(2, false).
     */
    fun addFile(item: FileCacheItem) {
        if (items.contains(item)) {
            ToastUtils.show("该文件已存在")
            return
        }
        items.add(item)
        selectedItems.add(item)
        notifyDataSetChanged()
        listener?.onSelected(selectedItems.size, selectedItems.size == items.size)
    }

    fun getSelectedPaths(): List<String> {
        val paths: ArrayList<String> = arrayListOf()
        for (item in selectedItems) {
            paths.add(item.path)
        }
        return paths
    }

    /** The paths, in the form the file screen reads them. */
    @get:JvmName("selectedPathList")
    val selectedPaths get() = getSelectedPaths()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileHolder
        val item = items[position]
        holder.binding.apply {
            tvVoiceName.text = item.name
            tvVoiceSize.text = item.size
            // The icon is set on every bind because a recycled holder still shows its previous
            // row's state.
            if (selectedItems.contains(item)) {
                ivSelectStatus.setImageResource(R.drawable.ic_select_active)
            } else {
                ivSelectStatus.setImageResource(R.drawable.ic_select_default)
            }
            // Toggles this row. Removing reports onUnselected with whether nothing is left; adding
            // reports onSelected with whether every row is now chosen.
            root.clickWithTrigger {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    listener?.onUnselected(selectedItems.size, selectedItems.isEmpty())
                } else {
                    selectedItems.add(item)
                    listener?.onSelected(selectedItems.size, selectedItems.size == items.size)
                }
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileHolder(ItemSendFileBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FileHolder(val binding: ItemSendFileBinding) : RecyclerView.ViewHolder(binding.root) {}
}
