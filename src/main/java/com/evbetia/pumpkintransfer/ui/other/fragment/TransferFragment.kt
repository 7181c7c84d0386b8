/*
 * Shows the transfer menu: it builds its view binding by hand, has the host activity load a feed
 * ad into one container, and wires each send option and the receive button to open the matching
 * screen. Every tap also sends a feedback report through the fragment's view model, tagged with a
 * label for that tap. Binding creation must succeed before onViewCreated or initEvent read any
 * views.
 */
package com.evbetia.pumpkintransfer.ui.other.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.LazyV2Fragment
import com.evbetia.pumpkintransfer.bean.FeedBackParams
import com.evbetia.pumpkintransfer.databinding.FragmentTransferBinding
import com.evbetia.pumpkintransfer.net.viewmodel.MelonViewModel
import com.evbetia.pumpkintransfer.ui.receive.activity.ChooseReceiveTypeActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendApkActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendAudioActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendContactActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendFileActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendImageActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendVideoActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.drake.channel.receiveEvent
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.hjq.shape.view.ShapeTextView
import event.RefreshEvent

class TransferFragment : LazyV2Fragment<FragmentTransferBinding>() {
	/**
	 * Scoped to this fragment by viewModels(); only feedback uses it.
	 */
	private val viewModel: MelonViewModel by viewModels()

	/**
	 * Returns a binding only when all eight children are found; otherwise the nested checks fall
	 * through with id still set to the first missing view. For example, if layout_send_audio is
	 * absent, the checks for the container, contact and apk layouts pass, and the thrown message
	 * names layout_send_audio.
	 */
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTransferBinding {
		val view = inflater.inflate(R.layout.fragment_transfer, container, false)
		// Each required child is looked up in turn; the last id tried names the missing view
		var id = R.id.feed_container
		val feedContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
		if (feedContainer != null) {
			id = R.id.layout_contact
			val layoutContact = ViewBindings.findChildViewById<RelativeLayout>(view, id)
			if (layoutContact != null) {
				id = R.id.layout_send_apk
				val layoutSendApk = ViewBindings.findChildViewById<RelativeLayout>(view, id)
				if (layoutSendApk != null) {
					id = R.id.layout_send_audio
					val layoutSendAudio = ViewBindings.findChildViewById<RelativeLayout>(view, id)
					if (layoutSendAudio != null) {
						id = R.id.layout_send_file
						val layoutSendFile = ViewBindings.findChildViewById<RelativeLayout>(view, id)
						if (layoutSendFile != null) {
							id = R.id.layout_send_image
							val layoutSendImage = ViewBindings.findChildViewById<RelativeLayout>(view, id)
							if (layoutSendImage != null) {
								id = R.id.layout_send_video
								val layoutSendVideo = ViewBindings.findChildViewById<RelativeLayout>(view, id)
								if (layoutSendVideo != null) {
									id = R.id.stv_receive
									val stvReceive = ViewBindings.findChildViewById<ShapeTextView>(view, id)
									if (stvReceive != null) {
										// The root must be a LinearLayout or this cast throws
										// ClassCastException, and the argument order must match
										// the binding constructor.
										return FragmentTransferBinding(view as LinearLayout, feedContainer, layoutContact,
											layoutSendApk, layoutSendAudio, layoutSendFile, layoutSendImage, layoutSendVideo, stvReceive)
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	/**
	 * The cast on the next line requires the host to be a BaseActivity; any other activity throws
	 * ClassCastException.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(requireActivity() as BaseActivity).loadFeedAd2(binding.feedContainer)
	}

	/**
	 * Each of the seven handlers first starts its activity with the fragment's context, then
	 * reports a fixed label, so the report is sent whether or not the new screen has opened yet.
	 */
	override fun initEvent() {
		binding.layoutSendImage.clickWithTrigger {
			SendImageActivity.start(requireContext())
			feedback("图片click")
		}
		binding.layoutSendVideo.clickWithTrigger {
			SendVideoActivity.start(requireContext())
			feedback("视频click")
		}
		binding.layoutSendAudio.clickWithTrigger {
			SendAudioActivity.start(requireContext())
			feedback("音频click")
		}
		binding.layoutSendFile.clickWithTrigger {
			SendFileActivity.start(requireContext())
			feedback("文件click")
		}
		binding.layoutContact.clickWithTrigger {
			SendContactActivity.start(requireContext())
			feedback("联系人click")
		}
		binding.layoutSendApk.clickWithTrigger {
			SendApkActivity.start(requireContext())
			feedback("apkclick")
		}
		binding.stvReceive.clickWithTrigger {
			ChooseReceiveTypeActivity.start(requireContext())
			feedback("立即接收click")
		}

		receiveEvent<RefreshEvent> {
		}
	}

	companion object {
		/***
		 * 提交反馈
		 */
		private fun TransferFragment.feedback(feed: String) {
			// Read from the singleton at each call, so a changed id is picked up by the next
			// report.
			val p = AdWrapperInit.getInstance().mRandomDevicesId
			val feedBackParams = FeedBackParams("com.csgz.guamovie",
				"呱呱解说大全",
				p,
				feed)
			viewModel.tempReport(feedBackParams)
		}
	}
}
