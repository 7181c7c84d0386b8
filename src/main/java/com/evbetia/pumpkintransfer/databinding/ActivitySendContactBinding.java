/*
 * Inflates or binds the activity_send_contact layout and keeps final references to the back and
 * reward icons, the start-send RelativeLayout, the contact RecyclerView and three TextViews.
 * inflate hands its new root to bind, which looks up each child by id and builds the object in one
 * step, so a returned binding always has every field set.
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

/** The views of layout/activity_send_contact.xml that its screen uses. */
public final class ActivitySendContactBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivRewardIcon;
    public final RelativeLayout layoutStartSend;
    public final RecyclerView rvContact;
    public final TextView tvRequestPermission;
    public final TextView tvSelectHandle;
    public final TextView tvStartSend;

    private ActivitySendContactBinding(LinearLayout rootView, ImageView ivBack, ImageView ivRewardIcon, RelativeLayout layoutStartSend, RecyclerView rvContact, TextView tvRequestPermission, TextView tvSelectHandle, TextView tvStartSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRewardIcon = ivRewardIcon;
        this.layoutStartSend = layoutStartSend;
        this.rvContact = rvContact;
        this.tvRequestPermission = tvRequestPermission;
        this.tvSelectHandle = tvSelectHandle;
        this.tvStartSend = tvStartSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the parent is never used and the root has no parent to
     * take layout parameters from.
     */
    public static ActivitySendContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySendContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters. Adding the root
        // happens explicitly and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_send_contact, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivitySendContactBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. The three
        // TextView lookups share a type, so only their order matches each id to its field.
        return new ActivitySendContactBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.iv_reward_icon),
                RequiredViews.find(rootView, R.id.layout_start_send),
                RequiredViews.find(rootView, R.id.rv_contact),
                RequiredViews.find(rootView, R.id.tv_request_permission),
                RequiredViews.find(rootView, R.id.tv_select_handle),
                RequiredViews.find(rootView, R.id.tv_start_send));
    }
}
