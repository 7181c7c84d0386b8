/*
 * Runs loadData once per view lifetime, on the first resume while not hidden; onDestroyView resets
 * loaded so a recreated view loads again.
 */
package com.evbetia.pumpkintransfer.base;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment 需要延遲載入资料時用到
 */
public abstract class LazyFragment<T extends ViewBinding> extends BaseFragment<T> {

    public boolean loaded;

    public abstract void loadData();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loadData();
            loaded = true;
        }
    }
}
