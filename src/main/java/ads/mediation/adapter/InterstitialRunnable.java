/*
 * Runs one action on an interstitial adapter: code 0 destroys the interstitial ad and clears the
 * adapter's field, so later runs skip it; any other code sends a win notification with the cpm
 * truncated to int.
 */
package ads.mediation.adapter;

public final class InterstitialRunnable implements Runnable {
    public final int action;
    public final InterstitialAdAdapter ad;

    public InterstitialRunnable(InterstitialAdAdapter ad, int action) {
        this.action = action;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (ad.interstitialAd != null) {
                    ad.interstitialAd.destroy();
                    ad.interstitialAd = null;
                }
                return;
            default:
                if (ad.interstitialAd != null) {
                    ad.interstitialAd.sendWinNotification((int) ad.getCpm());
                }
        }
    }
}
