/*
 * Runs a camera barcode scanner and hands the first decoded text back to the activity that started
 * it. createAnalyzer gives the base scanner a multi-format analyzer limited to a centred region.
 * When a code is read, onScanResultCallback stops analysis and returns the text under the
 * SCAN_RESULT extra with result code 111. onCreate adds a torch toggle and a back button after the
 * base class has set up the screen.
 */
package com.evbetia.pumpkintransfer.ui.send.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.camera.scan.AnalyzeResult
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer

/**
 *  desc   : 扫一扫
 */
class ScanCodeActivity : BarcodeCameraScanActivity() {

    override fun getLayoutId(): Int = R.layout.activity_scan_code

    // 返回自定义扫码参数配置
    override fun createAnalyzer(): MultiFormatAnalyzer {
        // 设置扫码参数
        val scanCof = DecodeConfig()
        // Uses the library's default decode hints, so the formats tried are whatever that set
        // holds.
        scanCof.hints = DecodeFormatManager.DEFAULT_HINTS
        scanCof.isFullAreaScan = false
        // With isFullAreaScan off, only the region set by areaRectRatio 0.8 and the zero offsets is
        // analyzed.
        scanCof.areaRectRatio = 0.8F
        scanCof.areaRectVerticalOffset = 0
        scanCof.areaRectHorizontalOffset = 0
        return MultiFormatAnalyzer(scanCof)
    }

    // 返回扫码结果
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // 停止识别
        getCameraScan().analyzeImage = false
        val intent = Intent()
        intent.putExtra("SCAN_RESULT", result.result.text)
        // The caller has to check for code 111, not RESULT_OK, to read the scanned text.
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
            val cameraScan = getCameraScan()
            // Reads the torch state before toggling it, then sets the icon's selected state to the
            // new value so the icon matches the torch.
            if (cameraScan != null) {
                val torchOn = cameraScan.isTorchEnabled()
                getCameraScan().enableTorch(!torchOn)
                ivFlashlight?.isSelected = !torchOn
            }
        }
        // 返回
        findViewById<ImageView>(R.id.iv_back)?.clickWithTrigger { finish() }
    }

    override fun getFlashlightId() = R.id.iv_light
}
