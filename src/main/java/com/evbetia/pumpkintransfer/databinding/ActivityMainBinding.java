/*
 * Inflates or binds the activity_main layout and keeps final references to the bottom tab strip
 * and the ViewPager2 beside it. The pager is stored twice, as vpMainTab and viewPager. An adapter
 * or current page set through one name is therefore seen through the other. bind looks up only two
 * ids, and the constructor derives the rest.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.evbetia.pumpkintransfer.R;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/** The views of layout/activity_main.xml that its screen uses. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PageNavigationView bottomTab;
    public final ViewPager2 vpMainTab;
    /** The tab listener's name for the pager (no view_pager id: the same vp_main_tab). */
    public final ViewPager2 viewPager;

    private ActivityMainBinding(LinearLayout rootView, PageNavigationView bottomTab, ViewPager2 vpMainTab) {
        this.rootView = rootView;
        this.bottomTab = bottomTab;
        this.vpMainTab = vpMainTab;
        // Assigned from the same argument as vpMainTab, so no extra lookup runs and the two fields
        // can never hold different pagers.
        this.viewPager = vpMainTab;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lends layout parameters here. Adding the root to it is done
        // separately and needs the parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // The root must be a LinearLayout or this cast throws ClassCastException. The tab strip
        // lookup comes first to match the constructor.
        return new ActivityMainBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.bottom_tab),
                RequiredViews.find(rootView, R.id.vp_main_tab));
    }
}
