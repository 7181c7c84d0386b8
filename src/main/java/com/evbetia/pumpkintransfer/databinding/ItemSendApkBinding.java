/*
 * Holds the views of one row of an APK list for sending: cover icon, selection mark, name and
 * size. It uses the same IDs as ItemCacheApkBinding but inflates item_send_apk, so the two row
 * layouts can change apart. inflate builds the tree, and bind resolves all four IDs through
 * RequiredViews.find before the private constructor runs.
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

/** The views of layout/item_send_apk.xml that its screen uses. */
public final class ItemSendApkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivApkCover;
    public final ImageView ivSelectStatus;
    public final TextView tvApkName;
    public final TextView tvApkSize;

    private ItemSendApkBinding(LinearLayout rootView, ImageView ivApkCover, ImageView ivSelectStatus, TextView tvApkName, TextView tvApkSize) {
        this.rootView = rootView;
        this.ivApkCover = ivApkCover;
        this.ivSelectStatus = ivSelectStatus;
        this.tvApkName = tvApkName;
        this.tvApkSize = tvApkSize;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSendApkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSendApkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adds the root only after inflation, so a true attachToParent with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.item_send_apk, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSendApkBinding bind(View rootView) {
        // A missing ID stops the bind with a NullPointerException that names the resource, so a
        // row is never built half-populated.
        return new ItemSendApkBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_apk_cover),
                RequiredViews.find(rootView, R.id.iv_select_status),
                RequiredViews.find(rootView, R.id.tv_apk_name),
                RequiredViews.find(rootView, R.id.tv_apk_size));
    }
}
