// Stands in for LogX (com.github.jenly1314:logx), the log facade ZXingLite 3 brings: not served here.
// Prints to android.util.Log. Only the members the app calls.
package com.king.logx

import android.util.Log

object LogX {
    /** [msg] with [args] put in by String.format, at debug level. */
    @JvmStatic
    fun d(msg: String, vararg args: Any?) {
        Log.d("LogX", if (args.isEmpty()) msg else msg.format(*args))
    }
}
