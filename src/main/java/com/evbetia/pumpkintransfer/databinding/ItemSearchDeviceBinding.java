/*
 * Holds the two text views of a device row, name and status, below a LinearLayout root. Inflation
 * and binding follow the same path as the other bindings here: inflate builds the tree, bind
 * checks both IDs through RequiredViews.find, and the private constructor only ever receives views
 * that were found.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.evbetia.pumpkintransfer.R;

/** The views of layout/item_search_device.xml that its screen uses. */
public final class ItemSearchDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDeviceName;
    public final TextView tvDeviceStatus;

    private ItemSearchDeviceBinding(LinearLayout rootView, TextView tvDeviceName, TextView tvDeviceStatus) {
        this.rootView = rootView;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceStatus = tvDeviceStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the caller's flag, so an adapter that passes false leaves adding
        // the row to its list.
        View root = inflater.inflate(R.layout.item_search_device, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchDeviceBinding bind(View rootView) {
        return new ItemSearchDeviceBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.tv_device_name),
                RequiredViews.find(rootView, R.id.tv_device_status));
    }
}
