/*
 * Inflates or binds the activity_receive_history layout and keeps final references to the back
 * button and six LinearLayouts named for apk, contact, doc, image, music and video. inflate builds
 * the tree and calls bind, which finds every view by id and passes all seven to the private
 * constructor. The constructor only stores them, and nothing reassigns them afterwards, so one
 * instance always reflects the tree it was bound to.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/activity_receive_history.xml that its screen uses. */
public final class ActivityReceiveHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout layoutApk;
    public final LinearLayout layoutContact;
    public final LinearLayout layoutDoc;
    public final LinearLayout layoutImage;
    public final LinearLayout layoutMusic;
    public final LinearLayout layoutVideo;

    private ActivityReceiveHistoryBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layoutApk, LinearLayout layoutContact, LinearLayout layoutDoc, LinearLayout layoutImage, LinearLayout layoutMusic, LinearLayout layoutVideo) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutApk = layoutApk;
        this.layoutContact = layoutContact;
        this.layoutDoc = layoutDoc;
        this.layoutImage = layoutImage;
        this.layoutMusic = layoutMusic;
        this.layoutVideo = layoutVideo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReceiveHistoryBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the parent is never used and the root's layout
        // attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    public static ActivityReceiveHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the parent only supplies layout parameters, then attaches by
        // hand. A true attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_receive_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityReceiveHistoryBinding bind(View rootView) {
        // Six of these arguments are LinearLayouts, so only their order ties each id to its field.
        // Moving one lookup still compiles but makes, for instance, layoutDoc hold the
        // layout_image view.
        return new ActivityReceiveHistoryBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_back),
                RequiredViews.find(rootView, R.id.layout_apk),
                RequiredViews.find(rootView, R.id.layout_contact),
                RequiredViews.find(rootView, R.id.layout_doc),
                RequiredViews.find(rootView, R.id.layout_image),
                RequiredViews.find(rootView, R.id.layout_music),
                RequiredViews.find(rootView, R.id.layout_video));
    }
}
