/*
 * Fetches the app's download link through MelonViewModel and shows it as a QR code. onCreate sets
 * up the status bar and then subscribes to apkLinkLive before calling getApkLink. The result
 * therefore reaches the observer, which draws the link into a bitmap on success or shows a toast
 * on error. It also loads a feed ad into its container and makes the back icon finish the screen.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.viewModels
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.bean.ApkLinkResponse
import com.evbetia.pumpkintransfer.bean.ApkParams
import com.evbetia.pumpkintransfer.databinding.ActivityDownLoadCodeBinding
import com.belsadex.melonwrapper.http.bean.ResponseBaseData
import com.evbetia.pumpkintransfer.net.viewmodel.MelonViewModel
import com.evbetia.pumpkintransfer.utils.CommonUtil
import com.evbetia.pumpkintransfer.utils.QrCodeUtil
import com.gyf.immersionbar.ImmersionBar
import result.ResultError
import result.ResultSuccess
import com.hjq.toast.ToastUtils
import com.evbetia.pumpkintransfer.utils.clickWithTrigger

class DownLoadCodeActivity : BaseBindingActivity<ActivityDownLoadCodeBinding>(ActivityDownLoadCodeBinding::inflate) {

    private val viewModel: MelonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            barColor(R.color.white)
            autoDarkModeEnable(true)
            init()
        }
        viewModel.apkLinkLive.observe(this) { result ->
            if (result is ResultSuccess) {
                // The unchecked cast assumes the success value is a ResponseBaseData of
                // ApkLinkResponse. A null data field returns early and leaves the image empty.
                val info = (result.value as ResponseBaseData<ApkLinkResponse>).data ?: return@observe
                // QR code image of the download link
                val bitmap: Bitmap = QrCodeUtil.createQrBitmap(200f.dp2px, info.configValue)
                binding.ivQrCode.setImageBitmap(bitmap)
            }
            if (result is ResultError) {
                ToastUtils.show("下载链接获取失败，请检测网络！")
            }
        }
        // The request carries the channel from CommonUtil and this app's package name. Its outcome
        // arrives only through the observer registered above.
        viewModel.getApkLink(ApkParams(channelCode = CommonUtil.getChannel(), packageName = packageName))
        loadFeedAd2(binding.feedContainer)
        binding.ivBack.clickWithTrigger {
            finish()
        }
    }

    companion object {
        /**
         * Converts dp to pixels using the system density and adds 0.5 so the cast rounds. For
         * example, 200 dp at density 2.75 gives 550.5, which becomes 550.
         */
        val Float.dp2px: Int
            get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DownLoadCodeActivity::class.java))
        }
    }
}
