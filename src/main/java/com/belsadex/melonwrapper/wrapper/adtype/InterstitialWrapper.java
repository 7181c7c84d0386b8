/*
 * Holds the state for interstitial requests on one activity: the slot to load with, the most
 * recently loaded ad, and a status reporter. InterstitialLoadListener fills interstitialAd, and
 * InterstitialInteractionListener reads it when the ad is shown.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.belsadex.melonwrapper.http.repository.AdConfigRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class InterstitialWrapper {
    public final AppCompatActivity activity;
    /**
     * Null until the first successful load and overwritten on each one after that.
     */
    public TTFullScreenVideoAd interstitialAd;
    public final Lazy<AdConfigRepository> reportRepository = LazyKt.lazy(InterstitialReportRepositoryProvider.INSTANCE);
    /**
     * Built once on first use and reused for every request from this wrapper.
     */
    public final Lazy<AdSlot> adSlot = LazyKt.lazy(InterstitialSlotProvider.INSTANCE);

    public InterstitialWrapper(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Each call starts its own coroutine in the process lifecycle scope on IO, so reports are not
     * tied to the activity and may finish in any order.
     */
    public final void reportStatus(String status) {
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> InterstitialWrapperReportStatusKt.reportStatus(this, status, continuation)
        );
    }

    public final AppCompatActivity getActivity() {
        return this.activity;
    }
}
