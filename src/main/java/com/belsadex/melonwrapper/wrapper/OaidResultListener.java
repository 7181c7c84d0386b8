/*
 * Receives the result of the asynchronous OAID lookup that requestOaid starts when no OAID is
 * stored. It saves the result, then resumes the role check with the application and show flag that
 * were captured when the lookup was requested.
 */
package com.belsadex.melonwrapper.wrapper;

import android.app.Application;

import com.belsadex.melonwrapper.storage.AdRequestPreference;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class OaidResultListener implements OnGetOaidListener {
    public final AdWrapperInit adWrapperInit;
    public final boolean showAd;
    public final Application appContext;

    public OaidResultListener(AdWrapperInit adWrapperInit, Application application, boolean showAd) {
        this.adWrapperInit = adWrapperInit;
        this.appContext = application;
        this.showAd = showAd;
    }

    @Override
    public final void onGetOaid(String str) {
        AdWrapperInit wrapperInit = this.adWrapperInit;
        Intrinsics.checkNotNullParameter(wrapperInit, "this$0");
        Application application = this.appContext;
        Intrinsics.checkNotNullParameter(application, "$context");
        // A null OAID becomes "". That value is what gets logged, stored under "oaid" and sent to
        // the role check.
        if (str == null) {
            str = "";
        }
        Logger.log("ToolAd用户:".concat(str));
        AdRequestPreference preference = AdRequestPreference.getInstance();
        preference.getClass();
        // Saving the value lets the next requestOaid skip the lookup, but only when the value is
        // non-empty. An empty value saved here causes another lookup on the next call.
        preference.mmkv.encode("oaid", str);
        wrapperInit.checkUserRoleAdStatus(application, str, this.showAd);
    }
}
