/*
 * Holds typed references to the views of the fragment_transfer layout: a frame container, six
 * tappable rows and a ShapeTextView from the shape library. The inflate overloads build the tree
 * and pass it to bind, which looks up each ID through RequiredViews.find and stops with a
 * NullPointerException naming the first view that is missing. Because the constructor is public, a
 * caller can also assemble an instance directly from views it already holds.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;
import com.hjq.shape.view.ShapeTextView;

/** The views of layout/fragment_transfer.xml that its screen uses. */
public final class FragmentTransferBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout feedContainer;
    public final RelativeLayout layoutContact;
    public final RelativeLayout layoutSendApk;
    public final RelativeLayout layoutSendAudio;
    public final RelativeLayout layoutSendFile;
    public final RelativeLayout layoutSendImage;
    public final RelativeLayout layoutSendVideo;
    public final ShapeTextView stvReceive;

    /**
     * Unlike the other bindings' constructors, this one is public, so it skips bind's lookups and
     * their missing-view check; nothing here rejects null arguments.
     */
    public FragmentTransferBinding(LinearLayout rootView, FrameLayout feedContainer, RelativeLayout layoutContact, RelativeLayout layoutSendApk, RelativeLayout layoutSendAudio, RelativeLayout layoutSendFile, RelativeLayout layoutSendImage, RelativeLayout layoutSendVideo, ShapeTextView stvReceive) {
        this.rootView = rootView;
        this.feedContainer = feedContainer;
        this.layoutContact = layoutContact;
        this.layoutSendApk = layoutSendApk;
        this.layoutSendAudio = layoutSendAudio;
        this.layoutSendFile = layoutSendFile;
        this.layoutSendImage = layoutSendImage;
        this.layoutSendVideo = layoutSendVideo;
        this.stvReceive = stvReceive;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still sizes the root; the one-argument overload
        // passes a null parent, which then must not be combined with attachToParent true.
        View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTransferBinding bind(View rootView) {
        // The root is cast, not looked up, so a layout whose top element is not a LinearLayout
        // fails here with ClassCastException.
        return new FragmentTransferBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.feed_container),
                RequiredViews.find(rootView, R.id.layout_contact),
                RequiredViews.find(rootView, R.id.layout_send_apk),
                RequiredViews.find(rootView, R.id.layout_send_audio),
                RequiredViews.find(rootView, R.id.layout_send_file),
                RequiredViews.find(rootView, R.id.layout_send_image),
                RequiredViews.find(rootView, R.id.layout_send_video),
                RequiredViews.find(rootView, R.id.stv_receive));
    }
}
