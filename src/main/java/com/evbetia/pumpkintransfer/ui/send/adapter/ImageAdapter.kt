/*
 * Shows a grid of image strings loaded with Coil, where tapping a cell toggles it in a selection
 * list and redraws that cell. After each tap the listener gets the new count. It also learns
 * whether the selection became empty on a removal, or full on an addition.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendImageBinding
import com.evbetia.pumpkintransfer.ui.send.activity.SendImageActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener

class ImageAdapter(
    context: SendImageActivity,
    val items: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Holds the strings themselves, so equal strings in items share one selected state for
     * contains and remove.
     */
    val selectedItems by lazy { arrayListOf<String>() }
    var listener: ResultListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageHolder
        val item = items[position]
        holder.binding.apply {
            // Coil takes the string as the image source.
            rivCover.load(item)
            if (selectedItems.contains(item)) {
                ivSelectStatus.setImageResource(R.drawable.ic_select_active)
            } else {
                ivSelectStatus.setImageResource(R.drawable.ic_select_default)
            }
            // The position captured at bind time is used to redraw only this cell.
            root.clickWithTrigger {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    listener?.onUnselected(selectedItems.size, selectedItems.isEmpty())
                } else {
                    selectedItems.add(item)
                    // Full means the counts match: with 5 of 5 chosen this gives onSelected(5,
                    // true).
                    listener?.onSelected(selectedItems.size, selectedItems.size == items.size)
                }
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageHolder(ItemSendImageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ImageHolder(val binding: ItemSendImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
