/*
 * Checks that TaskRunnable, given different kind numbers, behaves as the kotlinx.coroutines
 * runnables it stands beside: as the worker of a limitedParallelism dispatcher, as a delayed
 * resume posted to the main Handler, and as a continuation resumed with a failure. Each test
 * builds the surrounding library objects for real, hands TaskRunnable what the library would, and
 * then checks what ran, in what order, and what was left queued. The first test swaps the thread's
 * uncaught-exception handler and restores it in finally, because later tests run on the same
 * thread.
 */
package app.ad

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.suspendCoroutine
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx.coroutines' runnables merged into TaskRunnable, run as the library runs them. */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CoroutinePiecesTest {
    /** A dispatcher that keeps what it is given, for the test to run. */
    private class HeldDispatcher : CoroutineDispatcher() {
        /**
         * Everything dispatched lands here in order, and nothing runs until the test calls run()
         * itself, so the test sees exactly which runnables the limited dispatcher handed down.
         */
        val held = mutableListOf<Runnable>()
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            held += block
        }
    }

    @Test
    fun limitedDispatcherWorkerDrainsTheQueueYieldsAfter16AndFreesItsSlot() {
        val underlying = HeldDispatcher()
        // Parallelism 1 allows at most one worker on underlying at a time; any further dispatches
        // only queue inside limited.
        val limited = underlying.limitedParallelism(1)
        val ran = mutableListOf<Int>()
        val failures = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Task 1 throws. The worker reports the throwable through the current thread's handler and
        // keeps going, so the failure is collected here and the test can check that the tasks
        // after it still ran.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> failures += e }
        try {
            val tasks = (0 until 20).map { i -> Runnable { ran += i; if (i == 1) throw IllegalStateException("task 1") } }
            tasks.forEach { limited.dispatch(EmptyCoroutineContext, it) }
            // The library took the first task for its worker; TaskRunnable 15 is that worker here.
            assertEquals(1, underlying.held.size)
            underlying.held.clear()
            // Run by hand, the worker runs tasks 0 through 15, which is 16 tasks. It then
            // dispatches itself back onto underlying instead of keeping the thread, which leaves
            // tasks 16 through 19 queued.
            TaskRunnable(15, limited, tasks[0]).run()
            assertEquals((0 until 16).toList(), ran)
            assertEquals("task 1", failures.single().message)
            // After 16 it handed itself back to the dispatcher, and goes on from there.
            val requeued = underlying.held.single()
            assertTrue(requeued is TaskRunnable)
            underlying.held.clear()
            // The requeued worker drains the remaining four tasks, so ran ends as 0 through 19.
            requeued.run()
            assertEquals((0 until 20).toList(), ran)
            // The queue ran dry, so the worker gave back its slot: the next task gets a new worker.
            limited.dispatch(EmptyCoroutineContext, Runnable { })
            // One newly held runnable means the dispatcher started a fresh worker. That only
            // happens if the old worker released its slot when the queue was empty.
            assertEquals(1, underlying.held.size)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun handlerContextsDelayedResumeRunsTheCoroutineOnWithoutDispatchingAgain() {
        val steps = mutableListOf<String>()
        GlobalScope.launch(Dispatchers.Main) {
            // The runnable posted below resumes this continuation when the main looper reaches 100
            // ms. The two idle steps bracket that moment.
            suspendCancellableCoroutine<Unit> { continuation ->
                // As HandlerContext schedules a resume after a delay.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(14, Dispatchers.Main, continuation), 100)
            }
            steps += "resumed"
        }
        // At 50 ms the post is not yet due, so the coroutine is still suspended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(emptyList<String>(), steps)
        // Another 60 ms brings the clock to 110 ms, past the 100 ms mark, so the resume runs and
        // the code after the suspension appends "resumed".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        assertEquals(listOf("resumed"), steps)
    }

    @Test
    fun defaultKindResumesTheContinuationWithTheFailure() {
        try {
            // With a continuation, a throwable and kind 16, TaskRunnable resumes the continuation
            // with that throwable, so runBlocking rethrows it. Reaching fail() means the
            // continuation resumed without the failure.
            runBlocking { suspendCoroutine<Unit> { TaskRunnable(it, IllegalStateException("failed"), 16).run() } }
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("failed", e.message)
        }
    }
}
