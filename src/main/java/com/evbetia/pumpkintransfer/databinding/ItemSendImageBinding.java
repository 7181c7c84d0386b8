/*
 * Holds the views of one image tile: a cover image with a selection mark, under a FrameLayout root
 * rather than the LinearLayout of the other rows. inflate builds item_send_image and passes it to
 * bind. bind casts the root and resolves both IDs through RequiredViews.find.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/item_send_image.xml that its screen uses. */
public final class ItemSendImageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivSelectStatus;
    public final ImageView rivCover;

    private ItemSendImageBinding(FrameLayout rootView, ImageView ivSelectStatus, ImageView rivCover) {
        this.rootView = rootView;
        this.ivSelectStatus = ivSelectStatus;
        this.rivCover = rivCover;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSendImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSendImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters unless attachToParent asks for the add.
        View root = inflater.inflate(R.layout.item_send_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSendImageBinding bind(View rootView) {
        // If the layout's top element stops being a FrameLayout, this cast throws
        // ClassCastException.
        return new ItemSendImageBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_select_status),
                RequiredViews.find(rootView, R.id.riv_cover));
    }
}
