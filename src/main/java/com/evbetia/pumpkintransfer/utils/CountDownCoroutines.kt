package com.evbetia.pumpkintransfer.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job

/** CommonUtil.countDownCoroutines in the form Kotlin callers use, with the steps named. */
fun countDownCoroutines(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: LifecycleCoroutineScope): Job =
    CommonUtil.countDownCoroutines(total, onTick, onFinish, scope)
