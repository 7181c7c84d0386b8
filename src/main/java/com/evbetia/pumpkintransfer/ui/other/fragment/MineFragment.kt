/*
 * Builds a profile screen fragment from its view binding: it shows the app version, links rows to
 * web pages, a contact dialog and a download-code screen, and loads a feed ad into a container.
 * The LazyV2Fragment base calls the overridden hooks.
 */
package com.evbetia.pumpkintransfer.ui.other.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.LazyV2Fragment
import com.evbetia.pumpkintransfer.constants.Constants
import com.evbetia.pumpkintransfer.databinding.FragmentMineBinding
import com.evbetia.pumpkintransfer.ui.other.activity.DownLoadCodeActivity
import com.evbetia.pumpkintransfer.ui.other.activity.WebViewActivity
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.ContactServiceDialog

class MineFragment : LazyV2Fragment<FragmentMineBinding>() {
    /**
     * Created on first tap, so one dialog instance is reused for later taps.
     */
    private val contactDialog by lazy {
        ContactServiceDialog(requireActivity())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineBinding {
        // Passes false so the view is not attached to the container here.
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    /**
     * Requires the host activity to be a BaseActivity, or the cast throws ClassCastException.
     */
    override fun loadData() {
        (requireActivity() as BaseActivity).loadFeedAd2(binding.feedContainer)
    }

    override fun initEvent() {
        binding.layoutPrivacy.clickWithTrigger {
            WebViewActivity.start(
                requireContext(),
                "隐私政策",
                Constants.PrivacyUrl.privacy.url
            )

        }
        binding.layoutProtocol.clickWithTrigger {
            WebViewActivity.start(
                requireContext(),
                "用户协议",
                Constants.PrivacyUrl.protocol.url
            )

        }
        binding.layoutConnectService.clickWithTrigger {
            contactDialog.show()
        }
        binding.layoutOtherDevice.clickWithTrigger {
            DownLoadCodeActivity.start(requireContext())
        }
        binding.tvAppBeiAn.clickWithTrigger {
            WebViewActivity.start(
                requireContext(),
                "备案",
                "https://beian.miit.gov.cn/"
            )
        }
    }

    override fun initViews() {
        // For versionName "1.2.0" this shows "V1.2.0"; a null versionName would show "Vnull".
        binding.tvAppVersion.text =
            ("V" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName)
    }
}
