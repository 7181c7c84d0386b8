package com.belsadex.melonwrapper.http.repository;

import com.belsadex.melonwrapper.http.bean.AdFeedBackParams;
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams;
import com.belsadex.melonwrapper.http.bean.InitAppParams;
import com.belsadex.melonwrapper.http.bean.LaunchAppParams;
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams;

import holder.AdConfig;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.o_2;

import launcher.CoroutineLauncher;

import logging.Logger;

import o2.a_2;

/**
 * Every method has the same shape: log, wrap the $1 request block in o_2, pair it with the
 * matching $2 block in h_2, then pass it through CoroutineLauncher.flowOn with b0_2.b. Keep this
 * shape when adding calls.
 */
public final class AdConfigRepository {
    public final AdConfig configApi = kotlin.a_2.c(AdConfigRepository$configApi$2.INSTANCE);

    public final d_2 checkSwitchStatus(AppAdStatusParams params) {
        // params must not be null, because appId is read for this log line.
        Logger.log("ToolAd检查广告开关" + params.appId);
        AdConfigRepository$checkSwitchStatus$1 block = new AdConfigRepository$checkSwitchStatus$1(this, params, null);
        o_2 flow = new o_2(block);
        // Only this $2 block is given params, so the switch check's failure path can see the
        // request.
        AdConfigRepository$checkSwitchStatus$2 onError = new AdConfigRepository$checkSwitchStatus$2(params, null);
        return CoroutineLauncher.flowOn(new h_2(flow, onError), b0_2.b);
    }

    public final d_2 launchAdInit(InitAppParams params) {
        a_2.j(params, "params");
        Logger.log("ToolAd广告初始化调用");
        AdConfigRepository$launchAdInit$1 block = new AdConfigRepository$launchAdInit$1(this, params, null);
        o_2 flow = new o_2(block);
        AdConfigRepository$launchAdInit$2 onError = new AdConfigRepository$launchAdInit$2(null);
        return CoroutineLauncher.flowOn(new h_2(flow, onError), b0_2.b);
    }

    public final d_2 launchAppInit(LaunchAppParams params) {
        a_2.j(params, "params");
        Logger.log("ToolAdApp启动用户初始化调用");
        AdConfigRepository$launchAppInit$1 block = new AdConfigRepository$launchAppInit$1(this, params, null);
        o_2 flow = new o_2(block);
        AdConfigRepository$launchAppInit$2 onError = new AdConfigRepository$launchAppInit$2(null);
        return CoroutineLauncher.flowOn(new h_2(flow, onError), b0_2.b);
    }

    public final d_2 reportAdCpm(ReportAdCpmParams params) {
        // A null params still logs as "null" here and is passed on to the block.
        Logger.log("ToolAdCpmReport:" + params);
        AdConfigRepository$reportAdCpm$1 block = new AdConfigRepository$reportAdCpm$1(this, params, null);
        o_2 flow = new o_2(block);
        AdConfigRepository$reportAdCpm$2 onError = new AdConfigRepository$reportAdCpm$2(null);
        return CoroutineLauncher.flowOn(new h_2(flow, onError), b0_2.b);
    }

    public final d_2 submitFeedBack(AdFeedBackParams params) {
        AdConfigRepository$submitFeedBack$1 block = new AdConfigRepository$submitFeedBack$1(this, params, null);
        o_2 flow = new o_2(block);
        AdConfigRepository$submitFeedBack$2 onError = new AdConfigRepository$submitFeedBack$2(null);
        return CoroutineLauncher.flowOn(new h_2(flow, onError), b0_2.b);
    }
}
