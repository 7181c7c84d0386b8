package com.belsadex.melonwrapper.wrapper;

import android.app.Application;

import com.belsadex.melonwrapper.storage.AdRequestPreference;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import holder.AdConfig;

import logging.Logger;

import manager.ConfigManager;

import o2.a_2;

/**
 * Receives the result of UMConfigure.getOaid. requestOaid starts this only when no OAID is stored.
 */
public final class OaidResultListener implements OnGetOaidListener {
    public final AdWrapperInit adWrapperInit;
    /**
     * This takes requestOaid's showPrivacy argument and passes it on as checkUserRoleAdStatus's
     * showPrivacy.
     */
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
        a_2.j(wrapperInit, "this$0");
        Application application = this.appContext;
        a_2.j(application, "$context");
        // A null OAID becomes "". That value is what gets logged, handed to m and sent to the role
        // check.
        if (str == null) {
            str = "";
        }
        Logger.log("ToolAd用户:".concat(str));
        AdConfig preferenceHolder = AdRequestPreference.instance;
        AdRequestPreference preference = ConfigManager.getPreference();
        preference.getClass();
        preference.mmkv.m(str);
        wrapperInit.checkUserRoleAdStatus(application, str, this.showAd);
    }
}
