/*
 * Holds the views of one contact row: a selection mark, the name and the phone number, under a
 * LinearLayout root. The inflate overloads build item_send_contact and pass it to bind. bind looks
 * up the three IDs through RequiredViews.find, so an instance exists only when the layout has all
 * of them.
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

/** The views of layout/item_send_contact.xml that its screen uses. */
public final class ItemSendContactBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivSelectStatus;
    public final TextView tvContactName;
    public final TextView tvContactPhone;

    private ItemSendContactBinding(LinearLayout rootView, ImageView ivSelectStatus, TextView tvContactName, TextView tvContactPhone) {
        this.rootView = rootView;
        this.ivSelectStatus = ivSelectStatus;
        this.tvContactName = tvContactName;
        this.tvContactPhone = tvContactPhone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSendContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSendContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and then added only when asked, so the same method
        // serves adapters, which must not attach, and plain containers.
        View root = inflater.inflate(R.layout.item_send_contact, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSendContactBinding bind(View rootView) {
        // A root of another class than LinearLayout throws ClassCastException here, before any
        // lookup runs.
        return new ItemSendContactBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.iv_select_status),
                RequiredViews.find(rootView, R.id.tv_contact_name),
                RequiredViews.find(rootView, R.id.tv_contact_phone));
    }
}
