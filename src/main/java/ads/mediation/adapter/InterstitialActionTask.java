/*
 * Runs one action on an interstitial ad: action 0 destroys the ad and clears the reference, and
 * any other action value sends a win notification with the ad's CPM cast to int.
 */
package ads.mediation.adapter;

public final class InterstitialActionTask implements Runnable {
    public final int actionType;
    public final InterstitialAd interstitialAd;

    @Override
    public final void run() {
        switch (actionType) {
            case 0 /* 销毁广告 */:
                if (interstitialAd.ad != null) {
                    interstitialAd.ad.destroy();
                    // Clearing the field makes InterstitialReadyTask report not ready afterwards
                    // and lets a later win notification skip the ad.
                    interstitialAd.ad = null;
                }
                break;
            default /* 竞胜通知 */:
                // After a destroy there is no ad left to notify.
                if (interstitialAd.ad != null) {
                    interstitialAd.ad.sendWinNotification((int) interstitialAd.getCpm());
                }
                break;
        }
    }

    public InterstitialActionTask(InterstitialAd interstitialAd, int actionType) {
        this.actionType = actionType;
        this.interstitialAd = interstitialAd;
    }
}
