/*
 * Lists APK files in a RecyclerView and lets the user tick rows on and off. Each tap adds or
 * removes that row's ApkFileInfo in selectedItems, reports the new count and an all-or-none flag
 * to selectionListener, and then redraws the row. Binding reads selectedItems to pick the tick
 * icon, so recycled rows show the right state. Callers read the choice as paths, in the order the
 * rows were ticked.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendApkBinding
import com.evbetia.pumpkintransfer.ui.send.activity.SendApkActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener
import model.ApkFileInfo

class ApkAdapter(
    activity: SendApkActivity, val items: ArrayList<ApkFileInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VoiceHolder(val binding: ItemSendApkBinding) : RecyclerView.ViewHolder(binding.root)

    val context: Context = activity

    var selectionListener: ResultListener? = null

    /**
     * 已选中的文件
     */
    val selectedItems: ArrayList<ApkFileInfo> by lazy {
        ArrayList()
    }

    fun getSelectedPaths(): List<String> {
        return selectedItems.map { it.path }
    }

    /** The paths, in the form the apk screen reads them. */
    @get:JvmName("selectedPathList")
    val selectedPaths get() = getSelectedPaths()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoiceHolder(
            ItemSendApkBinding.inflate(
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

            tvApkName.text = item.name

            tvApkSize.text = item.size

            ivApkCover.setImageDrawable(item.icon)

            // contains and remove use ApkFileInfo's equals, so equal entries share one selection
            // state.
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
                    // The flag is true only when the count reaches the list size. For example,
                    // ticking the fifth of five rows sends onSelected(5, true).
                    selectionListener?.onSelected(selectedItems.size, selectedItems.size == items.size)
                }
                notifyItemChanged(position)
            }
        }
    }
}
