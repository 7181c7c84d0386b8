/*
 * Wraps a Kuaishou draw ad as GroMore's native ad. The constructor stores the ad and slot, creates
 * an empty FrameLayout container and makes this object the draw ad's interaction listener. It then
 * posts MediationTask 0 to the main thread to do the render. When the render success arrives,
 * drawView is added to the container if it is not attached yet, and then GroMore is notified. The
 * ad's shows and clicks become GroMore's show and click notices.
 */
package app.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

/**
 * A Kuaishou draw ad as GroMore's native ad: it renders on the main thread (MediationTask 0), which
 * puts the ad's view in container; its shows and clicks reach GroMore.
 */
public final class DrawViewRenderer extends MediationNativeAd implements KsDrawAd.AdInteractionListener {
    public final KsDrawAd drawViewSource;
    /**
     * A weak reference, so holding this ad does not keep the context alive.
     */
    public final WeakReference<Context> contextRef;
    public final FrameLayout container;
    public final MediationAdSlotValueSet slot;
    public final boolean bidding;
    public View drawView;

    public DrawViewRenderer(Context context, KsDrawLoader loader, Bridge bridge, KsDrawAd drawAd,
                            MediationAdSlotValueSet slot, boolean bidding) {
        super(loader, bridge);
        this.drawViewSource = drawAd;
        this.contextRef = new WeakReference<>(context);
        this.container = new FrameLayout(context);
        this.slot = slot;
        this.bidding = bidding;
        // The listener is set before the render is posted, so no show or click is missed.
        drawAd.setAdInteractionListener(this);
        // The render runs later on the main thread, so drawView is still null when the constructor
        // returns.
        ThreadUtils.postToMain(new MediationTask(0, this));
    }

    @Override
    public void onAdClicked() {
        notifyOnClickAd();
    }

    @Override
    public void onAdShow() {
        notifyOnShowAd();
    }

    @Override
    public void notifyRenderSuccess(int width, int height) {
        // The view is added only if it exists and has no parent, so a repeated success does not
        // try to add it a second time.
        if (drawView != null && drawView.getParent() == null) {
            // Both -1 values are MATCH_PARENT, so the draw view fills the container.
            container.addView(drawView, -1, -1);
        }
        // The base notice runs after the view is attached, so GroMore sees a container that
        // already holds the ad.
        super.notifyRenderSuccess(width, height);
    }
}
