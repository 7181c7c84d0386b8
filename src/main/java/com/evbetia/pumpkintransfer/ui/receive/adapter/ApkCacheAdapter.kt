/*
 * Binds each ApkFileInfo in items to an ItemCacheApkBinding row and keeps a separate selected list
 * that row taps toggle. After every tap the adapter reports the new selected count to
 * onSelectedCountChanged and redraws that row, which reads its mark from selected. selectedItems
 * hands out the live list, so the activity sees later taps too.
 */
package com.evbetia.pumpkintransfer.ui.receive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemCacheApkBinding
import com.evbetia.pumpkintransfer.ui.receive.activity.ApkCacheActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import model.ApkFileInfo

/**
 * Received APKs (icon, label, size) with multi-selection; each change of the selected count goes
 * to onSelectedCountChanged.
 */
class ApkCacheAdapter(
    private val context: ApkCacheActivity,
    val items: ArrayList<ApkFileInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Membership is tested with contains and remove, so it follows ApkFileInfo equality and
     * survives row recycling, because the mark is rebuilt from it on every bind.
     */
    private val selected = ArrayList<ApkFileInfo>()

    var onSelectedCountChanged: ((Int) -> Unit)? = null

    /**
     * Returns the list itself, not a copy, so a caller that changes it also changes the marks
     * shown on the next bind.
     */
    fun selectedItems(): MutableList<ApkFileInfo> = selected

    class ApkHolder(val binding: ItemCacheApkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ApkHolder(ItemCacheApkBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ApkHolder).binding.run {
            val item = items[position]
            ivApkCover.setImageDrawable(item.icon)
            tvApkName.text = item.name
            tvApkSize.text = item.size
            // Both states are set every time because a recycled holder still shows the mark of its
            // previous item.
            ivSelectStatus.setImageResource(if (selected.contains(item)) R.drawable.ic_select_active else R.drawable.ic_select_default)
            root.clickWithTrigger {
                // remove returns false when the item was not selected, which turns this into a
                // toggle: with two selected, tapping a selected row leaves one and reports 1.
                if (!selected.remove(item)) selected.add(item)
                onSelectedCountChanged?.invoke(selected.size)
                // Redraws only this row so the mark flips without rebinding the whole list.
                notifyItemChanged(position)
            }
        }
    }
}
