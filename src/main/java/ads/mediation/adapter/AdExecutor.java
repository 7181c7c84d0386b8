/*
 * Gives the adapter its own name for ThreadUtils; post sends the runnable to the main thread
 * through postToMain.
 */
package ads.mediation.adapter;

import app.ad.ThreadUtils;

/**
 * The GDT adapter's executor: the Kuaishou adapter's ThreadUtils (one worker thread for execute
 * and submit, the main thread for post, the 5% load marker).
 */
public abstract class AdExecutor extends ThreadUtils {

    public static void post(Runnable runnable) {
        postToMain(runnable);
    }
}
