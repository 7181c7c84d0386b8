/*
 * Inflates or binds the activity_send_file layout and keeps final references to the back and
 * reward icons, an empty-state LinearLayout, the start-send RelativeLayout, the file RecyclerView
 * and two TextViews. The constructor also stores the start-send layout and its label under the
 * names sendButton and sendText. Text or click state set through either name therefore lands on
 * the same view. bind looks up seven ids, and everything else is derived in the constructor.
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

/** The views of layout/activity_send_file.xml that its screen uses. */
public final class ActivitySendFileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivRewardIcon;
    public final LinearLayout layoutEmpty;
    public final RelativeLayout layoutStartSend;
    public final RecyclerView rvFile;
    public final TextView tvSelectHandle;
    public final TextView tvStartSend;
    // The names the selection handler uses, for the start button and its label above.
    public final TextView sendText;
    public final RelativeLayout sendButton;

    private ActivitySendFileBinding(LinearLayout rootView, ImageView ivBack, ImageView ivRewardIcon, LinearLayout layoutEmpty, RelativeLayout layoutStartSend, RecyclerView rvFile, TextView tvSelectHandle, TextView tvStartSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRewardIcon = ivRewardIcon;
        this.layoutEmpty = layoutEmpty;
        this.layoutStartSend = layoutStartSend;
        this.rvFile = rvFile;
        this.tvSelectHandle = tvSelectHandle;
        this.tvStartSend = tvStartSend;
        // Assigned from the constructor arguments rather than looked up again, so each alias is
        // identical to its counterpart for the object's whole life.
        this.sendText = tvStartSend;
        this.sendButton = layoutStartSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySendFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySendFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only lends layout parameters. The manual addView needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_send_file, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivitySendFileBinding bind(View rootView) {
        // tvSelectHandle and tvStartSend are both TextViews, so swapping their lookups would
        // compile. sendText would then follow tvStartSend onto the tv_select_handle view.
        return new ActivitySendFileBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.iv_reward_icon),
                RequiredViews.find(rootView, R.id.layout_empty),
                RequiredViews.find(rootView, R.id.layout_start_send),
                RequiredViews.find(rootView, R.id.rv_file),
                RequiredViews.find(rootView, R.id.tv_select_handle),
                RequiredViews.find(rootView, R.id.tv_start_send));
    }
}
