/*
 * Captures every argument of a view bind, so the bind can run later on another thread. The GroMore
 * binder stays a bridge until run, and the conversion then turns it into a MediationViewBinder, or
 * null if it is not one. After that, adapter.bindViews receives the lists and the container
 * exactly as they were given.
 */
package ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.List;

/**
 * The async form of bind views (method 8159): converts the binder bridge, then binds. kind is
 * always 1 at the one caller.
 */
public final class BindViewTask implements Runnable {
    public final GdtNativeAdAdapter adapter;
    public final Activity activity;
    public final ViewGroup container;
    /**
     * These are held by reference and not copied, so changes to the lists before run are seen by
     * the bind.
     */
    public final List<View> clickViews, creativeViews, manualClickViews;
    public final Bridge viewBinder;
    public final int kind;

    public BindViewTask(GdtNativeAdAdapter adapter, Activity activity, ViewGroup container, List<View> clickViews,
                        List<View> creativeViews, List<View> manualClickViews, Bridge viewBinder, int kind) {
        this.adapter = adapter;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.manualClickViews = manualClickViews;
        this.viewBinder = viewBinder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A bridge that is not a MediationViewBinder reaches bindViews as a null binder.
        adapter.bindViews(activity, container, clickViews, creativeViews, manualClickViews,
                BridgeConverter.toViewBinder(viewBinder));
    }
}
