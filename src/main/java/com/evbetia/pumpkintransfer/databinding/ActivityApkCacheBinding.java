/*
 * Gives a screen typed references to the views of one inflated layout. Both inflate overloads end
 * in bind, which looks up each view under the root and hands them to the private constructor. The
 * final fields keep one instance tied to one view tree.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_apk_cache.xml that its screen uses. */
public final class ActivityApkCacheBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvApk;
    public final TextView tvSelectHandle;
    public final TextView tvStartSend;

    private ActivityApkCacheBinding(LinearLayout rootView, ImageView ivBack, RecyclerView rvApk, TextView tvSelectHandle, TextView tvStartSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvApk = rvApk;
        this.tvSelectHandle = tvSelectHandle;
        this.tvStartSend = tvStartSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityApkCacheBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams at this point.
        return inflate(inflater, null, false);
    }

    public static ActivityApkCacheBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so this call returns the new root rather than
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_apk_cache, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityApkCacheBinding bind(View rootView) {
        // A root that is not a LinearLayout fails this cast. The arguments must follow the
        // constructor's order, since both TextViews share a type and swapped ids would still
        // compile.
        return new ActivityApkCacheBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.rv_apk),
                RequiredViews.find(rootView, R.id.tv_select_handle),
                RequiredViews.find(rootView, R.id.tv_start_send));
    }
}
