package com.belsadex.melonwrapper.wrapper.adtype;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import kotlinx.coroutines.b0_2;

/**
 * interstitialAd holds the latest loaded ad for the eCPM lookup at show time. Each successful load
 * replaces it.
 */
public final class InterstitialWrapper {
    public final AppCompatActivity activity;
    public TTFullScreenVideoAd interstitialAd;
    public final q2.b reportRepository = kotlin.a_2.c(InterstitialWrapper$reportRepository$2.INSTANCE);
    public final q2.b interstitialSlot = kotlin.a_2.c(InterstitialWrapper$interstitialSlot$2.INSTANCE);

    public InterstitialWrapper(AppCompatActivity activity) {
        o2.a_2.j(activity, "activity");
        this.activity = activity;
    }

    /**
     * Launched on the process-wide lifecycle scope rather than the activity's.
     */
    public final void reportStatus(String status) {
        h0.b.v(
                LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                b0_2.b,
                null,
                new InterstitialWrapper$reportStatus$1(status, this, null),
                2
        );
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }
}
