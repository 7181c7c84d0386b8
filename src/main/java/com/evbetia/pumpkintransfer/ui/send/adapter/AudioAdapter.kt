/*
 * Shows audio files as selectable rows and keeps the ticked AudioItem entries in selectedItems. A
 * tap toggles that entry, reports the new count to selectionListener with an all-selected or
 * none-left flag, and redraws just that row. Binding reads the same list to choose the tick icon.
 * selectionStateListener, dataList and getSelectedVoice expose this same state under other names.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendAudioBinding
import com.evbetia.pumpkintransfer.ui.send.activity.SendAudioActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener
import model.AudioItem

class AudioAdapter(
    activity: SendAudioActivity, private val items: MutableList<AudioItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VoiceHolder(val binding: ItemSendAudioBinding) : RecyclerView.ViewHolder(binding.root)

    val context: Context = activity

    var selectionListener:ResultListener? = null
    /** The listener, under the name the audio screen sets it. */
    var selectionStateListener by this::selectionListener

    /**
     * 已选中的文件
     */
    val selectedItems: ArrayList<AudioItem> by lazy {
        ArrayList()
    }

    /** The rows and the selected paths, in the forms the audio screen reads them. */
    val dataList get() = items
    fun getSelectedVoice() = getSelectedPaths()

    fun getSelectedPaths(): List<String> {
        return selectedItems.map { it.path }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoiceHolder(ItemSendAudioBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VoiceHolder).binding.run {
            val item = items[position]

            tvVoiceName.text = item.name
            tvVoiceSize.text = item.size

            if (selectedItems.contains(item)) {
                ivSelectStatus.setImageResource(R.drawable.ic_select_active)
            } else {
                ivSelectStatus.setImageResource(R.drawable.ic_select_default)
            }

            root.clickWithTrigger {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    // After a removal, the flag is true only once the selection is empty. For
                    // example, unticking the only ticked row gives onUnselected(0, true).
                    selectionListener?.onUnselected(selectedItems.size, selectedItems.isEmpty())
                } else {
                    selectedItems.add(item)
                    selectionListener?.onSelected(selectedItems.size, selectedItems.size == items.size)
                }
                notifyItemChanged(position)
            }
        }
    }
}
