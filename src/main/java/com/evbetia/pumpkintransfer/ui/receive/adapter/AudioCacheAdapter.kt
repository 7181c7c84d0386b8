/*
 * Lists cached audio entries and lets the user toggle each one in or out of a selection. Binding a
 * row shows the item's name and size and picks the active or default select icon from whether
 * selectList holds the item. A tap flips that membership, reports the new count to listener and
 * rebinds just that row so its icon follows.
 */
package com.evbetia.pumpkintransfer.ui.receive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendAudioBinding
import com.evbetia.pumpkintransfer.ui.receive.activity.AudioCacheActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import model.AudioItem
import listener.ResultListener

class AudioCacheAdapter(
    context: AudioCacheActivity,
    val list: MutableList<AudioItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Selected items in tap order; membership is tested with the items' own equality, so equal
     * entries in list share one selection state.
     */
    val selectList by lazy { ArrayList<AudioItem>() }

    var listener: ResultListener? = null

    /**
     * Recomputed on each read from selectList.
     */
    val selectedNames: List<String>
        get() = selectList.map { it.name }

    class VoiceHolder(val binding: ItemSendAudioBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VoiceHolder).apply {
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
                // Example: with three rows and two chosen, tapping the third adds it and
                // onSelected gets (3, true) since the count equals list.size; tapping the only
                // chosen row gives onUnselected(0, true).
                root.clickWithTrigger {
                    if (selectList.contains(item)) {
                        selectList.remove(item)
                        listener?.onUnselected(selectList.size, selectList.isEmpty())
                    } else {
                        selectList.add(item)
                        listener?.onSelected(selectList.size, selectList.size == list.size)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoiceHolder(ItemSendAudioBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
