/*
 * Shows a hot-start splash ad on top of a looping progress bar. onCreate clears the inherited
 * interstitialEnabled flag and starts the progress animation. It then passes the container to
 * WrapperManager, whose callback finishes the activity. onDestroy stops the animation, empties the
 * ad container and posts a HotSplashEvent through the channel library.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityHotSplashBinding
import com.belsadex.melonwrapper.wrapper.WrapperManager
import com.drake.channel.sendEvent
import com.gyf.immersionbar.ImmersionBar

class HotSplashActivity : BaseBindingActivity<ActivityHotSplashBinding>(ActivityHotSplashBinding::inflate) {

    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            autoDarkModeEnable(true)
            transparentNavigationBar()
            init()
        }
        interstitialEnabled = false
        //启动动画
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }
        val loadingBar = binding.pbSplashLoading
        // Animates the bar's progress property from 0 to 100 over 5 seconds and repeats forever
        // until it is cancelled in onDestroy.
        animator = ObjectAnimator.ofInt(loadingBar, "progress", 0, 100).apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        //开屏
        WrapperManager.showHotSplashAd(adWrapperManager.value, binding.splashContainer) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        binding.splashContainer.removeAllViews()
        sendEvent(event.HotSplashEvent())
    }

    /**
     * The empty override swallows back presses, so only the ad callback's finish() closes this
     * screen.
     */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
    }
}
