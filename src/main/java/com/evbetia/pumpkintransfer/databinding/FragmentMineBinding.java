/*
 * Holds typed references to the views of the fragment_mine layout, so screen code reads fields
 * instead of searching by ID. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every ID through RequiredViews.find and hands the results to the private constructor,
 * so an instance exists only when all seven views were found. The root must be a LinearLayout, or
 * the cast in bind throws ClassCastException.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/fragment_mine.xml that its screen uses. */
public final class FragmentMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout feedContainer;
    public final LinearLayout layoutConnectService;
    public final LinearLayout layoutOtherDevice;
    public final LinearLayout layoutPrivacy;
    public final LinearLayout layoutProtocol;
    public final TextView tvAppBeiAn;
    public final TextView tvAppVersion;

    private FragmentMineBinding(LinearLayout rootView, FrameLayout feedContainer, LinearLayout layoutConnectService, LinearLayout layoutOtherDevice, LinearLayout layoutPrivacy, LinearLayout layoutProtocol, TextView tvAppBeiAn, TextView tvAppVersion) {
        this.rootView = rootView;
        this.feedContainer = feedContainer;
        this.layoutConnectService = layoutConnectService;
        this.layoutOtherDevice = layoutOtherDevice;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutProtocol = layoutProtocol;
        this.tvAppBeiAn = tvAppBeiAn;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout parameters from, so the
        // layout_ attributes on the layout's root element are not applied until a container sets
        // its own.
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards lets the parent still supply layout
        // parameters while the add stays under attachToParent; with attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMineBinding bind(View rootView) {
        // Each lookup's view type is inferred from the matching constructor parameter, so a view
        // of another class under one of these IDs fails here with ClassCastException rather than
        // later in screen code.
        return new FragmentMineBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.feed_container),
                RequiredViews.find(rootView, R.id.layout_connect_service),
                RequiredViews.find(rootView, R.id.layout_other_device),
                RequiredViews.find(rootView, R.id.layout_privacy),
                RequiredViews.find(rootView, R.id.layout_protocol),
                RequiredViews.find(rootView, R.id.tv_app_bei_an),
                RequiredViews.find(rootView, R.id.tv_app_version));
    }
}
