package com.evbetia.pumpkintransfer.ui.send.activity

import analyze.CodeAnalyzer
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import camera.ScanResult
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.BarcodeCameraScanActivity
import decode.BarcodeFormats
import decode.ScanOptions

/**
 *  desc   : 扫一扫
 */
class ScanCodeActivity : BarcodeCameraScanActivity() {

    override fun i(): Int = R.layout.activity_scan_code

    // 返回自定义扫码参数配置
    override fun g(): CodeAnalyzer {
        // 设置扫码参数
        val scanCof = ScanOptions()
        scanCof.formats = BarcodeFormats.DEFAULT
        scanCof.fullAreaScan = false
        // With fullAreaScan off, only the region set by areaRatio 0.8 and the zero offsets is
        // analyzed.
        scanCof.areaRatio = 0.8F
        scanCof.verticalOffset = 0
        scanCof.horizontalOffset = 0
        return CodeAnalyzer(scanCof)
    }

    // 返回扫码结果
    override fun l(result: ScanResult<Result>) {
        // 停止识别
        c.analyzeImage = false
        val intent = Intent()
        intent.putExtra("SCAN_RESULT", result.value.text)
        // Callers must match result code 111 and read the text from the "SCAN_RESULT" extra.
        setResult(111, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 透明状态栏，浅色字体
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.transparentNavigationBar()
        immersionBar.init()
        super.onCreate(savedInstanceState)
        // 切换闪光灯
        findViewById<ImageView>(R.id.iv_light)?.clickWithTrigger {
            val cameraScan = c
            // The torch and isSelected both get !torchOn from one read, so they stay in step.
            if (cameraScan != null) {
                val torchOn = cameraScan.isTorchOn()
                c.setTorchOn(!torchOn)
                b_3?.isSelected = !torchOn
            }
        }
        // 返回
        findViewById<ImageView>(R.id.iv_back)?.clickWithTrigger { finish() }
    }

    override fun h() = R.id.iv_light
}
