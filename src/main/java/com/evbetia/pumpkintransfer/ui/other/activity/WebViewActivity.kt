/*
 * Shows a web page under a title bar. Callers use start, which puts the title and url extras that
 * onCreate reads back. onCreate sets up the bars, fills in the title, configures the WebView with
 * JavaScript, DOM storage and no cache, loads the url if one was given, and the back icon closes
 * the screen.
 */
package com.evbetia.pumpkintransfer.ui.other.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityWebviewBinding
import com.gyf.immersionbar.ImmersionBar

class WebViewActivity : BaseBindingActivity<ActivityWebviewBinding>({ ActivityWebviewBinding.inflate(it) }) {

    private val webUrl by lazy {
        // A missing url extra becomes an empty string, which the check before loadUrl treats as
        // nothing to load.
        intent.getStringExtra("url") ?: ""
    }

    @SuppressLint("Recycle", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            barColor(R.color.white)
            autoDarkModeEnable(true)
            init()
        }
        val title = intent.getStringExtra("title")
        // A missing title extra leaves the title text empty.
        binding.tvTitleName.text = title
        binding.wvWebview.apply {
            webViewClient = SecureWebViewClient()
            settings.apply {
                javaScriptEnabled = true
                setSupportZoom(true)
                builtInZoomControls = false
                // With this cache mode, every load goes to the network instead of using cached
                // copies.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                allowFileAccess = true
                setLoadWithOverviewMode(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        // With an empty url the WebView is never loaded and stays blank.
        if (webUrl.isNotEmpty()) binding.wvWebview.loadUrl(webUrl)

        // 点击返回键
        binding.ivTitleBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            // The extra keys title and url must match the ones onCreate reads.
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("title", title).putExtra("url", url))
        }
    }
}
