package com.evbetia.pumpkintransfer.ui.receive.activity

import android.os.Bundle
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityReceiveHistoryBinding
import com.evbetia.pumpkintransfer.ui.other.fragment.CacheRequestKey
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.u_2

class ReceiveHistoryActivity : BaseBindingActivity<ActivityReceiveHistoryBinding>(ActivityReceiveHistoryBinding::inflate) {

    companion object {
        @JvmField
        val defaultPaging = CacheRequestKey(10, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //沉浸式状态栏
        ImmersionBar.with(this)
            .c(true)
            .j(R.color.white)
            .k()
            .e()

        // Back closes only this screen.
        u_2.b(binding.ivBack) {
            finish()
        }

        // Each category row opens its own cache screen through that activity's defaultPaging, with
        // this activity as the launching context.
        u_2.b(binding.layoutImage) {
            ImageCacheActivity.defaultPaging.start(this)
        }

        u_2.b(binding.layoutVideo) {
            VideoCacheActivity.defaultPaging.start(this)
        }

        u_2.b(binding.layoutMusic) {
            AudioCacheActivity.defaultPaging.start(this)
        }

        u_2.b(binding.layoutContact) {
            ContactCacheActivity.defaultPaging.start(this)
        }

        u_2.b(binding.layoutDoc) {
            FileCacheActivity.defaultPaging.start(this)
        }

        u_2.b(binding.layoutApk) {
            ApkCacheActivity.defaultPaging.start(this)
        }

    }


}
