/*
 * Runs one of three actions on a native ad when executed: 0 renders it, 1 destroys it, and any
 * other value sends a win notification with the CPM cast to int.
 */
package ads.mediation.adapter;

public final class NativeActionTask implements Runnable {
    public final int actionType;
    public final NativeAd nativeAd;

    @Override
    public final void run() {
        switch (actionType) {
            case 0 /* 触发播放 */:
                if (nativeAd.ad != null) {
                    // Render and destroy are skipped without error when no ad has been set.
                    nativeAd.ad.render();
                }
                break;
            case 1 /* 销毁广告 */:
                if (nativeAd.ad != null) {
                    nativeAd.ad.destroy();
                }
                break;
            default /* 竞胜通知 */:
                nativeAd.ad.sendWinNotification((int) nativeAd.getCpm());
                break;
        }
    }

    public NativeActionTask(NativeAd nativeAd, int actionType) {
        this.actionType = actionType;
        this.nativeAd = nativeAd;
    }
}
