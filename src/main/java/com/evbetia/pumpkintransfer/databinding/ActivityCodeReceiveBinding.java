/*
 * Keeps typed final handles to the views of one layout, including a ShapeTextView from the hjq
 * shape library, so its screen skips id lookups after creation. Either inflate overload inflates
 * the layout and calls bind. bind finds each view under the root and passes them to the private
 * constructor in parameter order.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;
import com.hjq.shape.view.ShapeTextView;

/** The views of layout/activity_code_receive.xml that its screen uses. */
public final class ActivityCodeReceiveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivQrCode;
    /**
     * This is typed as ShapeTextView, so the view with this id must be one for the call to work.
     */
    public final ShapeTextView stvScanInstall;
    public final TextView tvLoseStatus;
    public final TextView tvRefreshConnect;
    public final TextView tvTimeCountDown;

    private ActivityCodeReceiveBinding(LinearLayout rootView, ImageView ivBack, ImageView ivQrCode, ShapeTextView stvScanInstall, TextView tvLoseStatus, TextView tvRefreshConnect, TextView tvTimeCountDown) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.stvScanInstall = stvScanInstall;
        this.tvLoseStatus = tvLoseStatus;
        this.tvRefreshConnect = tvRefreshConnect;
        this.tvTimeCountDown = tvTimeCountDown;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCodeReceiveBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    public static ActivityCodeReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent. Attaching follows
        // on the next line.
        View root = inflater.inflate(R.layout.activity_code_receive, parent, false);
        // This throws NullPointerException if attachToParent is true and parent is null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCodeReceiveBinding bind(View rootView) {
        // The root must be a LinearLayout. The three TextView ids share a type, so their order
        // must match the constructor or the wrong views get bound.
        return new ActivityCodeReceiveBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.iv_qr_code),
                RequiredViews.find(rootView, R.id.stv_scan_install),
                RequiredViews.find(rootView, R.id.tv_lose_status),
                RequiredViews.find(rootView, R.id.tv_refresh_connect),
                RequiredViews.find(rootView, R.id.tv_time_count_down));
    }
}
