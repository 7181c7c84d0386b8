/*
 * Holds the views of one file row in the send lists: a selection mark and two text views. The
 * row's layout reuses the tv_voice_name and tv_voice_size IDs of the audio row, so the fields keep
 * those names for a file's name and size. inflate builds item_send_file, and bind checks every ID
 * through RequiredViews.find before the constructor runs.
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

/** The views of layout/item_send_file.xml that its screen uses. */
public final class ItemSendFileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivSelectStatus;
    public final TextView tvVoiceName;
    public final TextView tvVoiceSize;

    private ItemSendFileBinding(LinearLayout rootView, ImageView ivSelectStatus, TextView tvVoiceName, TextView tvVoiceSize) {
        this.rootView = rootView;
        this.ivSelectStatus = ivSelectStatus;
        this.tvVoiceName = tvVoiceName;
        this.tvVoiceSize = tvVoiceSize;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSendFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSendFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to attachToParent; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_send_file, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSendFileBinding bind(View rootView) {
        // The lookups search only inside this row's tree, so identical IDs in other rows or
        // layouts do not interfere.
        return new ItemSendFileBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_select_status),
                RequiredViews.find(rootView, R.id.tv_voice_name),
                RequiredViews.find(rootView, R.id.tv_voice_size));
    }
}
