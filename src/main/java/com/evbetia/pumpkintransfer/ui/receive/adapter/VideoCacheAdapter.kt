/*
 * Shows cached videos by file name, each row's cover drawn by Coil from a frame of the video file
 * in the Video folder of the activity's external cache. It reuses the image item layout and keeps
 * the same tap-to-select model as the image list: a tap flips the name's membership in selectList,
 * reports the count to listener and rebinds that row.
 */
package com.evbetia.pumpkintransfer.ui.receive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.load
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.databinding.ItemSendImageBinding
import com.evbetia.pumpkintransfer.ui.receive.activity.VideoCacheActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import listener.ResultListener
import java.io.File

class VideoCacheAdapter(
    private val context: VideoCacheActivity,
    val list: ArrayList<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved on first use to the Video folder under the external cache dir; list entries are
     * file names inside it.
     */
    private val basePath: String by lazy {
        File(context.externalCacheDir, "Video").path
    }
    /**
     * Holds file names; equal names in list share one selection state.
     */
    val selectList by lazy { ArrayList<String>() }

    // Loader with an extra decoder registered for the cached video files
    private val imageLoader by lazy {
        // Built once per adapter on first bind and reused for every row.
        ImageLoader.Builder(context)
            .components {
            add(VideoFrameDecoder.Factory())
            }
            .build()
    }

    var listener: ResultListener? = null

    class ImageCacheHolder(val binding: ItemSendImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageCacheHolder).apply {
            val item = list[position]
            binding.apply {
                // Passes this loader rather than Coil's default one so the video decoder is
                // available for the file.
                rivCover.load("$basePath/$item", imageLoader)
                val isSelected = selectList.contains(item)
                if (isSelected) {
                    ivSelectStatus.setImageResource(R.drawable.ic_select_active)
                } else {
                    ivSelectStatus.setImageResource(R.drawable.ic_select_default)
                }
                root.clickWithTrigger {
                    if (selectList.contains(item)) {
                        selectList.remove(item)
                        // Example: removing the last chosen name gives onUnselected(0, true).
                        listener?.onUnselected(selectList.size, selectList.isEmpty())
                    } else {
                        selectList.add(item)
                        // With three videos and two chosen, selecting the third gives
                        // onSelected(3, true).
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
