/*
 * Inflates or binds the activity_down_load_code layout and keeps final references to its feed
 * container, back button and QR-code image. Both inflate forms end in bind, which finds the three
 * views by id. getRoot hands back the LinearLayout that the screen shows.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_down_load_code.xml that its screen uses. */
public final class ActivityDownLoadCodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout feedContainer;
    public final ImageView ivBack;
    public final ImageView ivQrCode;

    private ActivityDownLoadCodeBinding(LinearLayout rootView, FrameLayout feedContainer, ImageView ivBack, ImageView ivQrCode) {
        this.rootView = rootView;
        this.feedContainer = feedContainer;
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form passes a null parent and false, so the root is built detached and
     * its own layout attributes get no parent to resolve against.
     */
    public static ActivityDownLoadCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDownLoadCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout parameters. The
        // root is added afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_down_load_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityDownLoadCodeBinding bind(View rootView) {
        // A root that is not a LinearLayout fails this cast with ClassCastException before any
        // lookup runs, since Java evaluates arguments left to right.
        return new ActivityDownLoadCodeBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.feed_container),
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.iv_qr_code));
    }
}
