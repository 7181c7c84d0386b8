/*
 * Lifecycle callback that records on the shared HotSplashObserver which activity class started
 * most recently. It keeps no state of its own; the value lives on the observer that
 * HotSplashObserver.instance supplies. AdWrapperInit creates one instance of it as
 * activityCallbacks, and it acts only once it is registered as the Application's activity
 * lifecycle callbacks.
 */
package com.belsadex.melonwrapper.wrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onActivityStarted does any work. The other callbacks only check their arguments.
 */
public final class ActivityNameTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState is required to be non-null, so a null bundle throws here even though nothing is
        // saved into it.
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each started activity overwrites adId with its fully qualified class name. For example,
        // MainActivity starting sets "com.evbetia.pumpkintransfer.ui.other.activity.MainActivity".
        // adId always holds the latest one.
        HotSplashObserver hotSplashObserver = HotSplashObserver.instance.getValue();
        String name = activity.getClass().getName();
        // getClass() only forces a null check on the observer before the field write.
        hotSplashObserver.getClass();
        hotSplashObserver.adId = name;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
