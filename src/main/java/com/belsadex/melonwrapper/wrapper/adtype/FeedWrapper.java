package com.belsadex.melonwrapper.wrapper.adtype;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlinx.coroutines.b0_2;

/**
 * The container must be set before a render succeeds, otherwise the rendered ad is not attached
 * anywhere.
 */
public final class FeedWrapper {
    public final AppCompatActivity activity;
    public ViewGroup container;
    public final q2.b reportRepository = kotlin.a_2.c(FeedWrapper$reportRepository$2.INSTANCE);
    public final q2.b feedSlot = kotlin.a_2.c(new FeedWrapper$feedSlot$2(this));

    public FeedWrapper(AppCompatActivity activity) {
        o2.a_2.j(activity, "activity");
        this.activity = activity;
    }

    /**
     * Launched on the process-wide lifecycle scope, so the report does not depend on the activity
     * staying alive.
     */
    public final void reportStatus(String status) {
        h0.b.v(
                LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                b0_2.b,
                null,
                new FeedWrapper$reportStatus$1(status, this, null),
                2
        );
    }


    public final AppCompatActivity getActivity() {
        return this.activity;
    }
}
