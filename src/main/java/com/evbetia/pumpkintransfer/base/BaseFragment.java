/*
 * Base for fragments whose view comes from a ViewBinding. Subclasses create the binding,
 * onCreateView stores it and returns its root, and onDestroyView clears it, so binding is non-null
 * only while the view exists.
 */
package com.evbetia.pumpkintransfer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 基类Fragment封装
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup viewGroup);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        T created = createBinding(inflater, container);
        binding = created;
        // The binding is stored before this check, so a null from createBinding throws here.
        Intrinsics.checkNotNull(created);
        return created.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
