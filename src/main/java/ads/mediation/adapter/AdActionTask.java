/*
 * Applies one action code to the adapter's native ad when the task runs, so a caller can queue the
 * action on whichever thread it chooses. The task reads adapter.nativeAd only at run time, not at
 * construction.
 */
package ads.mediation.adapter;

/**
 * One action on the adapter's native ad, by code: 0 resume, 1 pause the video, 2 destroy, 3 pause
 * and 4 resume the app download, 5 win notice at the cpm truncated to int, 6 negative feedback.
 */
public final class AdActionTask implements Runnable {
    public final GdtNativeAdAdapter adapter;
    public final int code;

    public AdActionTask(GdtNativeAdAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void run() {
        // With no native ad, every code does nothing, so a task queued before loading or after
        // clearing is harmless.
        if (adapter.nativeAd == null) {
            return;
        }
        switch (code) {
            case 0:
                adapter.nativeAd.resume();
                break;
            case 1:
                adapter.nativeAd.pauseVideo();
                break;
            case 2:
                adapter.nativeAd.destroy();
                break;
            case 3:
                adapter.nativeAd.pauseAppDownload();
                break;
            case 4:
                adapter.nativeAd.resumeAppDownload();
                break;
            case 5:
                // The cast drops the fraction, so a cpm of 12.9 is sent as 12.
                adapter.nativeAd.sendWinNotification((int) adapter.getCpm());
                break;
            // Code 6 and every code outside 0 to 5 reach this branch and send negative feedback.
            default:
                adapter.nativeAd.negativeFeedback();
                break;
        }
    }
}
