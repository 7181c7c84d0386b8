/*
 * Turns the activity_devices_receive layout into typed view references. inflate builds the view
 * tree and passes its root to bind, which looks up each child by id through RequiredViews.find and
 * hands the results to the private constructor. The constructor stores every view, then stores
 * four of them again under second names. statusText and tvPairStatus are both tvStartPair,
 * connectedLayout is layoutStartReceive and receivingLayout is layoutReceive, so a change made
 * through any of these names shows on the same view. All fields are final, so the references are
 * fixed once bind returns.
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

/** The views of layout/activity_devices_receive.xml that its screen uses. */
public final class ActivityDevicesReceiveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivRewardIcon;
    public final LinearLayout layoutReceive;
    public final LinearLayout layoutStartReceive;
    public final TextView tvMonitorCount;
    public final TextView tvStartPair;
    // The names the P2P callbacks use, for the views above that they show and hide.
    public final TextView statusText;
    public final TextView tvPairStatus;
    public final LinearLayout connectedLayout;
    public final LinearLayout receivingLayout;

    private ActivityDevicesReceiveBinding(LinearLayout rootView, ImageView ivBack, ImageView ivRewardIcon, LinearLayout layoutReceive, LinearLayout layoutStartReceive, TextView tvMonitorCount, TextView tvStartPair) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRewardIcon = ivRewardIcon;
        this.layoutReceive = layoutReceive;
        this.layoutStartReceive = layoutStartReceive;
        this.tvMonitorCount = tvMonitorCount;
        this.tvStartPair = tvStartPair;
        // Both aliases take the tvStartPair argument, so three fields name one TextView and no
        // second lookup runs.
        this.statusText = tvStartPair;
        this.tvPairStatus = tvStartPair;
        this.connectedLayout = layoutStartReceive;
        this.receivingLayout = layoutReceive;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with a null parent and false, so the parent is never touched
     * and the root gets no layout parameters from a parent.
     */
    public static ActivityDevicesReceiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the root by hand when asked. With attachToParent true the parent must not be null, or
     * addView throws NullPointerException.
     */
    public static ActivityDevicesReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_devices_receive, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityDevicesReceiveBinding bind(View rootView) {
        // Arguments go in the constructor's parameter order. layoutReceive and layoutStartReceive
        // share a type, so swapping their two lookups would still compile but wire each name, and
        // its alias, to the other view.
        return new ActivityDevicesReceiveBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.iv_reward_icon),
                RequiredViews.find(rootView, R.id.layout_receive),
                RequiredViews.find(rootView, R.id.layout_start_receive),
                RequiredViews.find(rootView, R.id.tv_monitor_count),
                RequiredViews.find(rootView, R.id.tv_start_pair));
    }
}
