/*
 * Holds final typed references to one layout's views so its screen reads fields instead of
 * searching by id. Both inflate overloads inflate the layout and pass the root to bind, which
 * finds the views and constructs the binding.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_choose_send_type.xml that its screen uses. */
public final class ActivityChooseSendTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout layoutScanSend;
    public final LinearLayout layoutDirectSend;

    /**
     * Scan comes before direct here, and bind must pass the ids in that same order.
     */
    private ActivityChooseSendTypeBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layoutScanSend, LinearLayout layoutDirectSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutScanSend = layoutScanSend;
        this.layoutDirectSend = layoutDirectSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseSendTypeBinding inflate(LayoutInflater inflater) {
        // The root is returned without a parent and unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityChooseSendTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that inflate returns the layout root rather than
        // parent.
        View root = inflater.inflate(R.layout.activity_choose_send_type, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityChooseSendTypeBinding bind(View rootView) {
        // The cast needs a LinearLayout root. The two LinearLayout ids could be swapped without a
        // compile error.
        return new ActivityChooseSendTypeBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.layout_scan_send),
                RequiredViews.find(rootView, R.id.layout_direct_send));
    }
}
