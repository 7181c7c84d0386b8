/*
 * Looks an ID up below a binding's root and turns a miss into a NullPointerException that carries
 * the ID's full resource name. The bindings therefore never store a null. The caller's assignment
 * fixes the return type, so a view of the wrong class surfaces as a ClassCastException in the
 * calling bind.
 */
package com.evbetia.pumpkintransfer.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** A binding's view lookup: a view missing from the layout fails as generated bindings fail. */
final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
