/*
 * Wraps one loaded GDT native express view: it reports the view's price and moves the view into a
 * given container before rendering it.
 */
package ads.mediation.adapter;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * A loaded GDT native express ad: render puts it in the container and renders it.
 */
public final class ExpressLoader {
    public final NativeExpressADView expressAd;

    public ExpressLoader(NativeExpressADView expressAd) {
        this.expressAd = expressAd;
    }

    public double getCpm() {
        // A negative eCPM reads as 0, so -1 gives 0.0.
        return Math.max(expressAd.getECPM(), 0);
    }

    public void render(ViewGroup container) {
        // Android refuses to add a view that already has a parent, so the view is first detached
        // from any earlier container.
        if (expressAd.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressAd.getParent()).removeView(expressAd);
        }
        // Clears the container so that the ad is its only child.
        container.removeAllViews();
        container.addView(expressAd);
        expressAd.render();
    }
}
