/*
 * Inflates or binds the activity_webview layout and keeps final references to the title-bar back
 * icon, the title TextView and the WebView. Both inflate forms build the tree and then call bind,
 * which looks up the three views by id and passes them to the private constructor. getRoot returns
 * the LinearLayout holding them all.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_webview.xml that its screen uses. */
public final class ActivityWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivTitleBack;
    public final TextView tvTitleName;
    public final WebView wvWebview;

    private ActivityWebviewBinding(LinearLayout rootView, ImageView ivTitleBack, TextView tvTitleName, WebView wvWebview) {
        this.rootView = rootView;
        this.ivTitleBack = ivTitleBack;
        this.tvTitleName = tvTitleName;
        this.wvWebview = wvWebview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the parent is never used and the root's layout attributes
     * are not resolved against one.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached lets the parent supply layout parameters without attaching. addView
        // then attaches only on request and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        // The cast requires a LinearLayout root. Each lookup's type differs here, so a misordered
        // argument would fail to compile rather than bind the wrong view.
        return new ActivityWebviewBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_title_back),
                RequiredViews.find(rootView, R.id.tv_title_name),
                RequiredViews.find(rootView, R.id.wv_webview));
    }
}
