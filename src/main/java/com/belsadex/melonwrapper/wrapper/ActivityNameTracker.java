package com.belsadex.melonwrapper.wrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import o2.a_2;

/**
 * Only onActivityStarted does any work. The other callbacks only make their a_2.j calls.
 */
public final class ActivityNameTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        a_2.j(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        a_2.j(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        a_2.j(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        a_2.j(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        a_2.j(activity, "activity");
        a_2.j(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        a_2.j(activity, "activity");
        // Each started activity overwrites adId with its fully qualified class name. For example,
        // MainActivity starting sets "com.evbetia.pumpkintransfer.ui.other.activity.MainActivity".
        // adId always holds the latest one.
        HotSplashObserver hotSplashObserver = (HotSplashObserver) HotSplashObserver.instance.getValue();
        String name = activity.getClass().getName();
        hotSplashObserver.getClass();
        hotSplashObserver.adId = name;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        a_2.j(activity, "activity");
    }
}
