/*
 * Provides shared threading helpers: a lazily created single-thread pool for background runnables
 * and callables, a main-thread Handler for posting work, and sampled writing of a marker to shared
 * preferences. execute and submit feed the same executor, so background work from both runs one
 * task at a time, in submission order.
 */
package app.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
    /**
     * Created on first use under the class lock; volatile so the read after the synchronized block
     * sees the assigned pool.
     */
    public static volatile ThreadPoolExecutor executor = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static void execute(Runnable command) {
        synchronized (ThreadUtils.class) {
            if (executor == null) {
                // One core thread and one maximum thread with an unbounded queue, so extra tasks
                // wait instead of starting threads or being rejected.
                executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
            }
        }
        executor.execute(command);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void saveCbTest(Context context, String category) {
        if (context == null) {
            return;
        }
        // Only a 5% sample is recorded
        if (random.nextInt(100) < 5) {
            try {
                SharedPreferences sp = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Each sampled call overwrites the single "ks" entry, so only the most recent
                // category is kept.
                editor.putString("ks", category).apply();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static Future submit(Callable callable) {
        synchronized (ThreadUtils.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
            }
        }
        return executor.submit(callable);
    }
}
