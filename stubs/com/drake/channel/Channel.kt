// Stands in for Channel's com.drake.channel event bus (library not served here). Events go
// through one shared flow; each receiver collects on its owner's lifecycleScope (main thread).
package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@PublishedApi
internal class ChannelEvent(val event: Any, val tag: String?)

@PublishedApi
internal val channelFlow = MutableSharedFlow<ChannelEvent>(extraBufferCapacity = Int.MAX_VALUE)

/** Delivers [event] to every living receiver of its type (and of [tag], if the receiver names tags). */
@JvmOverloads
fun sendEvent(event: Any, tag: String? = null) {
    channelFlow.tryEmit(ChannelEvent(event, tag))
}

/**
 * Runs [block] on the main thread for each event of type [T] sent with one of [tags] (any tag when
 * none are given), until this owner reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val job = lifecycleScope.launch {
        channelFlow.collect {
            if (it.event is T && (tags.isEmpty() || it.tag in tags)) block(it.event as T)
        }
    }
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == lifeEvent) job.cancel() })
    return job
}
