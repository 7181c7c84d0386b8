/*
 * Reads the adapter's app download status when it is called, so the read runs on whichever
 * executor the callable is submitted to.
 */
package ads.mediation.adapter;

import java.util.concurrent.Callable;

public final class AppStatusCallable implements Callable<Integer> {
    public final GdtNativeAdAdapter adapter;

    public AppStatusCallable(GdtNativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Integer call() {
        return adapter.getAppDownloadStatus();
    }
}
