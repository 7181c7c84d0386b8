// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// A task bound to the handler it is posted on; npth's work behind it is not in the code, so running
// it only counts the runs.
package dispatch;

import android.os.Handler;

public final class PostedRunnable implements Runnable {
    public final Handler handler;
    public int runs;

    public PostedRunnable(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        runs++;
    }
}
