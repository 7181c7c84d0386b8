/*
 * Shows video paths with a thumbnail decoded from each video and lets the user toggle rows into a
 * selection. Each tap adds or removes the row's path in selectList, reports the new count to
 * listener and redraws that row. The selection is keyed by path string, so one selection state is
 * shared by any equal paths in items.
 */
package com.evbetia.pumpkintransfer.ui.send.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendImageBinding
import com.evbetia.pumpkintransfer.ui.send.activity.SendVideoActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener

class VideoAdapter(context: SendVideoActivity, private val items: ArrayList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * Holds selected paths in tap order. The contains check before each add keeps a path in it at
     * most once.
     */
    val selectList by lazy { ArrayList<String>() }

    /** The rows and the selection, in the forms the video screen reads them. */
    val data get() = items
    fun selectedList() = selectList

    var listener: ResultListener? = null

    /**
     * Built once, on the first bind. VideoFrameDecoder lets Coil take a frame from a video file
     * instead of needing an image file.
     */
    private val imageLoader: ImageLoader by lazy {
        ImageLoader.Builder(context).components { add(VideoFrameDecoder.Factory()) }.build()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageHolder(ItemSendImageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ImageHolder
        val path = items[position]

        val cover = holder.binding.rivCover
        // A new request is queued on every bind. It targets the cover view, so the frame appears
        // when decoding finishes.
        imageLoader.enqueue(ImageRequest.Builder(cover.context).data(path).target(cover).build())
        if (selectList.contains(path)) {
            holder.binding.ivSelectStatus.setImageResource(R.drawable.ic_select_active)
        } else {
            holder.binding.ivSelectStatus.setImageResource(R.drawable.ic_select_default)
        }

        // Registered again on every bind, capturing this row's path and position. Taps closer
        // together than the throttle interval are dropped.
        holder.binding.root.clickWithTrigger {
            if (selectList.contains(path)) {
                selectList.remove(path)
                listener?.run {
                    // Checked after the removal, so it is true only when the last selected path
                    // was just cleared. For example, with 3 selected, a tap gives onUnselected(2,
                    // false).
                    val isZero = selectList.isEmpty()
                    val count = selectList.size
                    onUnselected(count, isZero)
                }
            } else {
                selectList.add(path)
                listener?.run {
                    // Counts are compared after the add. For example, with 3 items and 2 selected,
                    // tapping the third gives onSelected(3, true).
                    val isAllSelect = selectList.size == items.size
                    val count = selectList.size
                    onSelected(count, isAllSelect)
                }
            }
            // Rebinds only this row, so its icon switches between the active and default
            // drawables.
            notifyItemChanged(position)
        }
    }

    class ImageHolder(val binding: ItemSendImageBinding) : RecyclerView.ViewHolder(binding.root)
}
