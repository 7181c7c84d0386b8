/*
 * Calls initViews then initEvent each time a view is created, and calls onFirstResume then
 * loadData only on the first resume of the instance. needsLoad is never reset when the view is
 * destroyed, so a recreated view does not reload.
 */
package com.evbetia.pumpkintransfer.base;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 基類Fragment封装
 */
public abstract class LazyV2Fragment<T extends ViewBinding> extends BaseFragment<T> {
    public boolean needsLoad = true;

    public void onFirstResume() {}

    public void initViews() {}

    /** Sets up the view's listeners; runs after initViews on every view creation. */
    public void initEvent() {}

    public void loadData() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlike LazyFragment, this does not check isHidden, so a hidden fragment still loads on
        // its first resume.
        if (needsLoad) {
            onFirstResume();
            loadData();
            needsLoad = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initEvent();
    }
}
