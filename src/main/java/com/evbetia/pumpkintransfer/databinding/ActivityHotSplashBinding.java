/*
 * Inflates or binds the activity_hot_splash layout, whose root is a FrameLayout, and keeps final
 * references to its loading ProgressBar and splash container. inflate always ends in bind, so both
 * paths give the same fully filled object, and getRoot returns the FrameLayout itself.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_hot_splash.xml that its screen uses. */
public final class ActivityHotSplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar pbSplashLoading;
    public final FrameLayout splashContainer;

    private ActivityHotSplashBinding(FrameLayout rootView, ProgressBar pbSplashLoading, FrameLayout splashContainer) {
        this.rootView = rootView;
        this.pbSplashLoading = pbSplashLoading;
        this.splashContainer = splashContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityHotSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHotSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the parent only lends layout parameters. Attaching
        // happens in the next line and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_hot_splash, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityHotSplashBinding bind(View rootView) {
        // The cast needs the root to be a FrameLayout. The two lookups must follow the
        // constructor's parameter order, ProgressBar first and container second.
        return new ActivityHotSplashBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.pb_splash_loading),
                RequiredViews.find(rootView, R.id.splash_container));
    }
}
