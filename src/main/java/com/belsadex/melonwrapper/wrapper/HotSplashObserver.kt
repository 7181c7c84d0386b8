/*
 * Relaunches a configured splash activity when the app comes back after being stopped for at least
 * five seconds. onStop stamps elapsed realtime, and onStart checks that gap along with the shared
 * singleton's adId, slotCode and activityClassName fields, so callers must set those beforehand.
 */
package com.belsadex.melonwrapper.wrapper

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import log.Logger

class HotSplashObserver private constructor() : DefaultLifecycleObserver {
    val thresholdMs = 5000 //5s

    var stopTime = 0L//当stop时时间
    @JvmField
    var adId = ""
    var activityClassName = ""
    var slotCode = ""

    companion object {
        @JvmField
        val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HotSplashObserver()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Example: stopped at 10000 ms and started at 16000 ms gives 6000 >= 5000, so it launches.
        // All three strings must also be non-empty, and adId must differ from both other strings.
        if (stopTime != 0L && adId.isNotEmpty() && slotCode.isNotEmpty() && activityClassName.isNotEmpty()
            && SystemClock.elapsedRealtime() - stopTime >= thresholdMs && adId != slotCode && adId != activityClassName
        ) {
            Logger.log("ToolAd热开屏启动")
            //显示热开屏
            val activityClass = Class.forName(activityClassName)
            val splashIntent = Intent(AdWrapperInit.getInstance().application, activityClass)
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AdWrapperInit.getInstance().application?.startActivity(splashIntent)

        }
        // Reset on every start, so a later start without a new stop never relaunches.
        stopTime = 0L
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }


    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger.log("ToolAd热开屏开始计时")
        stopTime = SystemClock.elapsedRealtime()
    }
}
