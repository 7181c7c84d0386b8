/*
 * Inflates or binds the activity_send_image layout and keeps final references to the back and
 * reward icons, an empty-state LinearLayout, the start-send RelativeLayout, the image RecyclerView
 * and three TextViews. bind finds each child by id and passes them to the private constructor, and
 * the inflate forms only add tree building and optional attaching in front of it. All fields are
 * final and fixed at construction.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_send_image.xml that its screen uses. */
public final class ActivitySendImageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivRewardIcon;
    public final LinearLayout layoutEmpty;
    public final RelativeLayout layoutStartSend;
    public final RecyclerView rvImage;
    public final TextView tvRequestPermission;
    public final TextView tvSelectHandle;
    public final TextView tvStartSend;

    private ActivitySendImageBinding(LinearLayout rootView, ImageView ivBack, ImageView ivRewardIcon, LinearLayout layoutEmpty, RelativeLayout layoutStartSend, RecyclerView rvImage, TextView tvRequestPermission, TextView tvSelectHandle, TextView tvStartSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRewardIcon = ivRewardIcon;
        this.layoutEmpty = layoutEmpty;
        this.layoutStartSend = layoutStartSend;
        this.rvImage = rvImage;
        this.tvRequestPermission = tvRequestPermission;
        this.tvSelectHandle = tvSelectHandle;
        this.tvStartSend = tvStartSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so no parent is touched and the root's layout
     * attributes get no parent to resolve against.
     */
    public static ActivitySendImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySendImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is only a source of layout parameters during inflation. Attaching is a
        // separate addView call, so a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_send_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivitySendImageBinding bind(View rootView) {
        // Arguments match the constructor's parameter order. The three trailing TextViews and the
        // two ImageViews share types, so misordering them still compiles but binds fields to the
        // wrong ids.
        return new ActivitySendImageBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.iv_reward_icon),
                RequiredViews.find(rootView, R.id.layout_empty),
                RequiredViews.find(rootView, R.id.layout_start_send),
                RequiredViews.find(rootView, R.id.rv_image),
                RequiredViews.find(rootView, R.id.tv_request_permission),
                RequiredViews.find(rootView, R.id.tv_select_handle),
                RequiredViews.find(rootView, R.id.tv_start_send));
    }
}
