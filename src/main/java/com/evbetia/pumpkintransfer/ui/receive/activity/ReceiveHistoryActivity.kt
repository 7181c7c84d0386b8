/*
 * Shows the receive-history screen: start opens it from a Context, and onCreate styles the system
 * bars, then wires a back button and six category rows, one per received content type. Every tap
 * goes through clickWithTrigger rather than a plain click listener. No state is kept between the
 * rows, so they can be tapped in any order.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityReceiveHistoryBinding
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.gyf.immersionbar.ImmersionBar

class ReceiveHistoryActivity : BaseBindingActivity<ActivityReceiveHistoryBinding>(ActivityReceiveHistoryBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, ReceiveHistoryActivity::class.java))
    }


    /**
     * savedInstanceState is only passed on, so every creation rebuilds the same screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .init()

        // Back only finishes this activity, returning to whichever screen launched it.
        binding.ivBack.clickWithTrigger {
            finish()
        }

        // Each category row opens its own cache screen through that activity's Launcher, with
        // this activity as the launching context.
        binding.layoutImage.clickWithTrigger {
            ImageCacheActivity.Launcher.start(this)
        }

        binding.layoutVideo.clickWithTrigger {
            VideoCacheActivity.Launcher.start(this)
        }

        binding.layoutMusic.clickWithTrigger {
            AudioCacheActivity.Launcher.start(this)
        }

        binding.layoutContact.clickWithTrigger {
            ContactCacheActivity.Launcher.start(this)
        }

        binding.layoutDoc.clickWithTrigger {
            FileCacheActivity.Launcher.start(this)
        }

        binding.layoutApk.clickWithTrigger {
            ApkCacheActivity.Launcher.start(this)
        }

    }


}
