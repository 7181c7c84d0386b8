package com.evbetia.pumpkintransfer.ui.send.activity

import analyze.CodeAnalyzer
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import camera.ScanResult
import com.evbetia.pumpkintransfer.R
import com.google.zxing.f_2
import com.gyf.immersionbar.i_2
import com.king.zxing.BarcodeCameraScanActivity
import decode.BarcodeFormats
import decode.ScanOptions
import kotlinx.coroutines.u_2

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
    override fun l(result: ScanResult<f_2>) {
        // 停止识别
        c.analyzeImage = false
        val intent = Intent()
        intent.putExtra("SCAN_RESULT", result.value.a)
        // Callers must match result code 111 and read the text from the "SCAN_RESULT" extra.
        setResult(111, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 透明状态栏，浅色字体
        val immersionBar = i_2.m(this)
        immersionBar.h.a = 0
        immersionBar.c(false)
        immersionBar.k()
        immersionBar.e()
        super.onCreate(savedInstanceState)
        // 切换闪光灯
        u_2.b(findViewById<ImageView>(R.id.iv_light)) {
            val cameraScan = c
            // The torch and isSelected both get !torchOn from one read, so they stay in step.
            if (cameraScan != null) {
                val torchOn = cameraScan.isTorchOn()
                c.setTorchOn(!torchOn)
                b_3?.isSelected = !torchOn
            }
        }
        // 返回
        u_2.b(findViewById<ImageView>(R.id.iv_back)) { finish() }
    }

    override fun h() = R.id.iv_light
}
