/*
 * Shows cached images by file name, loading each cover with Coil from a folder in the activity's
 * external cache, and tracks which names the user has tapped as selected. Each tap flips the
 * name's membership in selectList, reports the new count to listener and rebinds that row.
 */
package com.evbetia.pumpkintransfer.ui.receive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendImageBinding
import com.evbetia.pumpkintransfer.ui.receive.activity.ImageCacheActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener
import java.io.File

class ImageCacheAdapter(
    private val context: ImageCacheActivity,
    val list: ArrayList<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once, on first use, to the Image folder under the external cache dir; each list
     * entry is a file name inside it.
     */
    private val basePath: String by lazy {
        File(context.externalCacheDir, "Image").path
    }
    /**
     * Holds file names, so equal names in list share one selection state.
     */
    val selectList by lazy { ArrayList<String>() }

    var listener: ResultListener? = null

    class ImageCacheHolder(val binding: ItemSendImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageCacheHolder).apply {
            val item = list[position]
            binding.apply {
                // Example: an item "a.jpg" is loaded from basePath followed by "/a.jpg".
                rivCover.load("$basePath/$item")
                val isSelected = selectList.contains(item)
                if (isSelected) {
                    ivSelectStatus.setImageResource(R.drawable.ic_select_active)
                } else {
                    ivSelectStatus.setImageResource(R.drawable.ic_select_default)
                }
                root.clickWithTrigger {
                    if (selectList.contains(item)) {
                        selectList.remove(item)
                        listener?.onUnselected(selectList.size, selectList.isEmpty())
                    } else {
                        selectList.add(item)
                        // True as second argument only once every row is selected, e.g. the fourth
                        // of four taps.
                        listener?.onSelected(selectList.size, selectList.size == list.size)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageCacheHolder(ItemSendImageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
