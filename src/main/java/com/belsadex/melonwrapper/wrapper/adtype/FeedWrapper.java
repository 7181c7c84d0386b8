/*
 * Holds what a feed ad request needs: the activity, the container the rendered ad goes into, a
 * lazily built slot and report repository, and a status reporter. FeedLoadListener and
 * FeedRenderListener call that reporter at each step.
 */
package com.belsadex.melonwrapper.wrapper.adtype;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.belsadex.melonwrapper.http.repository.AdConfigRepository;
import com.bytedance.sdk.openadsdk.AdSlot;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FeedWrapper {
    public final AppCompatActivity activity;
    /**
     * Set by the caller; FeedRenderListener puts the ad view here and drops the view while this is
     * null.
     */
    public ViewGroup container;
    /**
     * Created on the first call to getReportRepository and kept after that.
     */
    private final Lazy<AdConfigRepository> reportRepository = LazyKt.lazy(FeedReportRepositoryProvider.INSTANCE);
    public final Lazy<AdSlot> adSlot = LazyKt.lazy(new FeedSlotProvider(this));

    public FeedWrapper(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Each status starts its own coroutine in the process lifecycle scope on IO, so the caller is
     * not blocked and the report is not cancelled with the activity.
     */
    public final void reportStatus(String status) {
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> FeedWrapperReportsKt.reportFeedStatus(status, this, continuation)
        );
    }

    public final AdConfigRepository getReportRepository() {
        return this.reportRepository.getValue();
    }


    public final AppCompatActivity getActivity() {
        return this.activity;
    }
}
