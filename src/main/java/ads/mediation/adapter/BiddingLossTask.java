/*
 * Sends a loss notice to the adapter's native ad when run, with price 0, the stored reason code
 * and null as the third argument. If there is no native ad at that time, nothing is sent.
 */
package ads.mediation.adapter;

/**
 * Sends the native ad a loss notice with the reason code and price 0. kind is always 2 at the one
 * caller.
 */
public final class BiddingLossTask implements Runnable {
    public final GdtNativeAdAdapter adapter;
    public final int code;
    public final int kind;

    public BiddingLossTask(GdtNativeAdAdapter adapter, int code, int kind) {
        this.adapter = adapter;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The ad is read at run time, so a task that runs after the ad is cleared sends nothing.
        if (adapter.nativeAd != null) {
            adapter.nativeAd.sendLossNotification(0, code, null);
        }
    }
}
