/*
 * Resolves the views of one layout into final typed fields for its screen, doing the id lookups
 * once. Both inflate overloads inflate the layout and hand its root to bind. bind finds each view
 * under that root and gives them, in parameter order, to the private constructor.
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

/** The views of layout/activity_choose_receive_type.xml that its screen uses. */
public final class ActivityChooseReceiveTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout layoutCodeReceive;
    public final LinearLayout layoutDirectReceive;
    public final LinearLayout layoutReceiveHistory;
    public final TextView tvCodeReceive;

    private ActivityChooseReceiveTypeBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layoutCodeReceive, LinearLayout layoutDirectReceive, LinearLayout layoutReceiveHistory, TextView tvCodeReceive) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutCodeReceive = layoutCodeReceive;
        // Three LinearLayout fields are filled from three separate ids, so mixing their order in
        // bind would go unnoticed by the compiler.
        this.layoutDirectReceive = layoutDirectReceive;
        this.layoutReceiveHistory = layoutReceiveHistory;
        this.tvCodeReceive = tvCodeReceive;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseReceiveTypeBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root is returned on its own.
        return inflate(inflater, null, false);
    }

    public static ActivityChooseReceiveTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the layout root, not parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.activity_choose_receive_type, parent, false);
        // addView on a null parent throws NullPointerException, so attaching needs a real parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityChooseReceiveTypeBinding bind(View rootView) {
        // The root must be a LinearLayout. Code, direct and history ids must stay in this order,
        // matching the constructor's three LinearLayout parameters.
        return new ActivityChooseReceiveTypeBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.layout_code_receive),
                RequiredViews.find(rootView, R.id.layout_direct_receive),
                RequiredViews.find(rootView, R.id.layout_receive_history),
                RequiredViews.find(rootView, R.id.tv_code_receive));
    }
}
