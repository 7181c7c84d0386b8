/*
 * Runs one action on a banner's view when executed: action 0 destroys the view if one exists, and
 * any other action value sends a win notification carrying the ad's CPM.
 */
package ads.mediation.adapter;

public final class BannerActionTask implements Runnable {
    public final int actionType;
    public final BannerAd bannerAd;

    @Override
    public final void run() {
        switch (actionType) {
            case 0 /* 销毁广告 */:
                if (bannerAd.bannerView != null) {
                    bannerAd.bannerView.destroy();
                }
                break;
            default /* 竞胜通知 */:
                // The (int) cast narrows whatever getCpm returns before it is passed to the view.
                bannerAd.bannerView.sendWinNotification((int) bannerAd.getCpm());
                break;
        }
    }

    public BannerActionTask(BannerAd bannerAd, int actionType) {
        this.actionType = actionType;
        this.bannerAd = bannerAd;
    }
}
