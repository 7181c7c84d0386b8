/*
 * Hosts the main screen: a ViewPager2 with two pages, driven by a custom bottom tab bar, with
 * interstitial ads and a privacy-consent prompt on top. onCreate styles the status bar, sets up
 * the pager and builds both tabs, then registers a page callback that shows an interstitial the
 * first time each page is revisited. Its last step asks for an interstitial whose callback either
 * shows the privacy dialog or posts PrivacyAgreedEvent. Consent choices are saved in
 * SettingPreference and reported through the view model by submitFeedback.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.bean.FeedBackParams
import com.evbetia.pumpkintransfer.databinding.ActivityMainBinding
import com.evbetia.pumpkintransfer.net.viewmodel.MelonViewModel
import com.evbetia.pumpkintransfer.storage.SettingPreference
import com.evbetia.pumpkintransfer.ui.other.adapter.MainBottomAdapter
import com.evbetia.pumpkintransfer.widget.BottomTabItemView
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyDialog
import com.drake.channel.sendEvent
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.hjq.toast.ToastUtils
import com.gyf.immersionbar.ktx.immersionBar
import event.PrivacyAgreedEvent
import listener.OnPrivacyListener
import me.majiajie.pagerbottomtabstrip.NavigationController

class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * Starts at 0, so the first back press is always far outside the 2000 ms window and only shows
     * the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Set only in onCreate, so reading control before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationController: NavigationController

    /** The bottom bar's controller, as the tab listener reads it. */
    val control: NavigationController
        get() = navigationController

    /**
     * One flag per page index, so a page position of 2 or more would throw
     * IndexOutOfBoundsException in onPageSelected.
     */
    private var tabSelectedFlags = arrayListOf(false, false)
    private var isFirstSelection = true
    /**
     * Lazy, so the dialog and its listener are built only when consent is still missing.
     */
    private val privacyDialog by lazy {
        PrivacyDialog(this@MainActivity).apply {
            this.listener = object : OnPrivacyListener {
                override fun onPrivacyAgree(skipSplashAdFlag: Boolean, showFlag: Boolean) {
                    submitFeedback(this@MainActivity, "同意隐私")
                    SettingPreference.instance.value.setPrivacyAccepted(true)
                    // PrivacyAgreedEvent goes out from the ad callback, the same path as the
                    // already-accepted branch in onCreate.
                    this@MainActivity.showInterstitialAd {
                        sendEvent(PrivacyAgreedEvent())
                    }
                }

                override fun onPrivacyDecline() {
                    submitFeedback(this@MainActivity, "不同意隐私")
                    // Closes every activity in this task below and including this one.
                    finishAffinity()
                }

            }
        }
    }

    companion object {
        @JvmStatic
        fun submitFeedback(activity: MainActivity, des: String) {
            val tempReport = FeedBackParams(
                "com.csgz.guamovie",
                "呱呱解说大全",
                AdWrapperInit.getInstance().adConfig.appVersion,
                des
            )
            // The companion can read the private mainViewModel because it belongs to the same
            // class.
            activity.mainViewModel.tempReport(tempReport)
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private val mainViewModel: MelonViewModel by viewModels()
    /**
     * Clearing both flags lets each page trigger one more interstitial on its next selection.
     */
    override fun onAfterAds() {
        tabSelectedFlags = arrayListOf(false, false)
    }

    override fun onBackPressed() {
        // A second press within 2000 ms exits. Presses at 10000 and then 11500 exit, since the gap
        // is 1500. A press at 12500 instead shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.show("再按一次退出")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar {
            statusBarDarkFont(true)
            barColor(R.color.white)
            autoDarkModeEnable(true)
        }

        binding.vpMainTab.setAdapter(MainBottomAdapter(this))
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        binding.vpMainTab.setOffscreenPageLimit(2)
        // Swiping is turned off, so pages change only through code, such as the tab clicks.
        binding.vpMainTab.setUserInputEnabled(false)

        // 构建底部导航栏
        val tabBuilder = binding.bottomTab.custom()

        // 创建并添加传输标签到导航栏
        val transfer = createTabItem("传输", R.drawable.icon_tab_transfer_default,R.drawable.icon_tab_transfer_active,  0)
        tabBuilder.addItem(transfer)

        val mine = createTabItem("我的", R.drawable.icon_tab_mine_default, R.drawable.icon_tab_mine_active, 1)
        tabBuilder.addItem(mine)
        // 开启布局切换动画
        tabBuilder.enableAnimateLayoutChanges()

        // 构建导航栏
        navigationController = tabBuilder.build()

        // 添加ViewPager页面改变监听
        binding.vpMainTab.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 判断是否是初始加载或用户主动切换
                if (!tabSelectedFlags[position] && !isFirstSelection) {
                    tabSelectedFlags[position] = true
                    BaseActivity.showDefaultInterstitial(this@MainActivity)
                }
                isFirstSelection = false
            }
        })
        // 首次进入显示插屏广告
        showInterstitialAd {
            // The privacy check runs inside the ad callback, so it waits until that callback is
            // invoked.
            if (!SettingPreference.instance.value.isPrivacyAccepted()) {
                privacyDialog.showDialog(true)
                submitFeedback(this, "内部显示了隐私")
            } else {
                sendEvent(PrivacyAgreedEvent())
            }
        }
    }

    private fun createTabItem(text: String, defaultIcon: Int, selectedIcon: Int, tagName: Int): BottomTabItemView {
        return BottomTabItemView(this).apply {
            setTitle(text)
            setTextCheckedColor(ContextCompat.getColor(this@MainActivity, R.color.color_018AFF))
            setTextDefaultColor(ContextCompat.getColor(this@MainActivity, R.color.color_CCCCCC))
            setDefaultDrawable(ContextCompat.getDrawable(this@MainActivity, defaultIcon))
            setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, selectedIcon))
            // The listener goes on the item's root view, and tagName is the page index it carries.
            rootView.setOnClickListener(TabClickListener(this@MainActivity, tagName))
        }
    }
}
