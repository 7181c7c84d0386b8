/*
 * Singleton that drives app start-up: it asks a server whether ads are on, starts the analytics
 * SDK once consent is given, resolves a device OAID for a per-user role check, and starts the ad
 * SDK. Each step hands off to another class. checkAdSwitchStatus, checkUserRoleAdStatus and
 * reportStatus launch IO coroutines in AdWrapperInitRequestsKt, and handleSwitchStatus applies a
 * switch result. requestOaid either uses the stored OAID or waits for OaidResultListener, and
 * initAdSdk finishes in SdkInitCallback. application and adConfig must be set before these run,
 * and splashCallback, when it is set, is how each outcome reaches the splash screen.
 */
package com.belsadex.melonwrapper.wrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evbetia.pumpkintransfer.ui.other.activity.MainActivity;
import com.evbetia.pumpkintransfer.ui.other.activity.SplashAdController;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.belsadex.melonwrapper.http.bean.InitAppParams;
import com.belsadex.melonwrapper.http.bean.LaunchAppParams;
import com.belsadex.melonwrapper.http.repository.AdConfigRepository;
import com.belsadex.melonwrapper.storage.AdRequestPreference;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.Logger;

import settings.AdInitConfig;

public final class AdWrapperInit {
    /**
     * Created on the first getValue, under a lock, so concurrent callers share one instance.
     */
    public static final Lazy<AdWrapperInit> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            AdWrapperInit::new);
    public Application application;
    /**
     * volatile so that the IO coroutines and SDK callbacks reading it see a value written on
     * another thread. Every read in this class throws UninitializedPropertyAccessException while
     * it is still null.
     */
    public volatile AdInitConfig adConfig;
    public SplashAdController splashCallback;
    public boolean showPrivacy;
    /**
     * handleSwitchStatus sets this from the switch result. isRemoveVip and getRewardEnabled both
     * just return it.
     */
    public boolean isShowAd;
    /**
     * The publisher id handed to GroMore: a random id, made once and kept in AdRequestPreference.
     */
    private final Lazy<String> mRandomDevicesId = LazyKt.lazy(() -> {
        MMKV mmkv = AdRequestPreference.getInstance().mmkv;
        String id = mmkv.decodeString("random_devices_id");
        // Only the first run on a device generates a UUID. Later runs read the stored one, so the
        // publisher id stays the same across restarts.
        if (id == null) {
            id = UUID.randomUUID().toString();
            mmkv.encode("random_devices_id", id);
        }
        return id;
    });
    /**
     * When the ad request counters were last reset (ms), read from the store at each use, so that a
     * second start in the same process sees the reset the first one saved.
     */
    public final Lazy<Long> adRequestDate = new Lazy<Long>() {
        @Override
        public Long getValue() {
            return AdRequestPreference.getInstance().dateStore.getTimestamp();
        }

        @Override
        public boolean isInitialized() {
            // Always reports initialized, because the value is read fresh on each call and there
            // is nothing cached to wait for.
            return true;
        }
    };
    public final Lazy<AdConfigRepository> reportRepository = LazyKt.lazy(AdConfigRepository::new);
    public final ActivityNameTracker activityCallbacks = new ActivityNameTracker();

    public static AdWrapperInit getInstance() {
        return instance.getValue();
    }

    public final String getMRandomDevicesId() {
        return mRandomDevicesId.getValue();
    }

    /** True while ads are on (nothing has removed them); the privacy dialog loads its feed ad only then. */
    public final boolean isRemoveVip() {
        return isShowAd;
    }

    /** Whether the screens offer rewarded videos (their reward icon): while ads are on. */
    public final boolean getRewardEnabled() {
        return isShowAd;
    }

    // Pair holds (ad switch on, monitor flag) from the switch status request.
    public static final void handleSwitchStatus(AdWrapperInit wrapperInit, Pair pair) {
        wrapperInit.getClass();
        // When the switch is on, ads may show, and the second flag then chooses between starting
        // analytics and the ad SDK at once or showing the privacy dialog first.
        wrapperInit.isShowAd = (Boolean) pair.getFirst();
        ((Boolean) pair.getSecond()).booleanValue();
        // Switch off: the splash controller, if one is attached, is told to proceed with both
        // flags false. The off status string is then reported and no SDK is started.
        if (!(Boolean) pair.getFirst()) {
            Logger.log("ToolAd广告开关--广告开关关闭/该用户角色关闭广告/接口请求失败2--触发showPrivacy() isMonitor"
                    + ((Boolean) pair.getSecond()).booleanValue());
            SplashAdController splashAdController = wrapperInit.splashCallback;
            if (splashAdController != null) {
                splashAdController.showPrivacyOrSplashAd(false, false);
            }
            wrapperInit.reportStatus("不显示广告");
        } else {
            // Monitor flag true: consent is submitted and analytics started right here, without
            // asking the controller for a dialog. The ad SDK then starts, and its result goes to
            // SdkInitCallback.
            if ((Boolean) pair.getSecond()) {
                Logger.log("ToolAd广告开关--显示广告--初始化广告sdk isMonitor: true");
                Application app = wrapperInit.application;
                // application must already be set; if it is null this throws before any SDK call
                // is made.
                Intrinsics.checkNotNull(app);
                AdInitConfig config = wrapperInit.adConfig;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adConfig");
                    throw null;
                }
                String umengAppId = config.umengAppId;
                AdInitConfig channelConfig = wrapperInit.adConfig;
                if (channelConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adConfig");
                    throw null;
                }
                String channel = channelConfig.channel;
                Intrinsics.checkNotNullParameter(umengAppId, "appId");
                Intrinsics.checkNotNullParameter(channel, "channel");
                // Consent is submitted before UMConfigure.init. onPrivacyAgreed repeats the same
                // sequence, so keep the two in step when changing either.
                UMConfigure.submitPolicyGrantResult(app, true);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                MobclickAgent.setCatchUncaughtExceptions(true);
                UMConfigure.setLogEnabled(false);
                UMConfigure.init(app, umengAppId, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
                wrapperInit.initAdSdk();
            } else {
                Logger.log("ToolAd广告开关--显示广告--先showPrivacy() isMonitor: false");
                SplashAdController splashAdController = wrapperInit.splashCallback;
                if (splashAdController != null) {
                    // Monitor flag false: the controller is asked to show the privacy dialog
                    // (first argument true). Neither SDK is started in this branch.
                    splashAdController.showPrivacyOrSplashAd(true, false);
                }
            }
            // Both switch-on branches report the same status string, while the off branch reports
            // its own.
            wrapperInit.reportStatus("显示广告");
        }
    }

    /**
     * checkRole takes precedence. When it is true, the role check decides what follows, and showAd
     * goes on to it.
     */
    public final void onPrivacyAgreed(boolean showAd, boolean checkRole) {
        Logger.log("ToolAd隐私弹框同意checkRole:" + checkRole);
        Application app = application;
        Intrinsics.checkNotNull(app);
        AdInitConfig config = this.adConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String umengAppId = config.umengAppId;
        AdInitConfig channelConfig = this.adConfig;
        if (channelConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String channel = channelConfig.channel;
        Intrinsics.checkNotNullParameter(umengAppId, "appId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Agreement is where analytics starts, in every branch and before any ad decision is made,
        // so it needs both application and adConfig.
        UMConfigure.submitPolicyGrantResult(app, true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(app, umengAppId, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        if (checkRole) {
            Application currentApp = application;
            Intrinsics.checkNotNull(currentApp);
            // showAd is passed on as requestOaid's showPrivacy flag and travels with the OAID into
            // the role check.
            requestOaid(currentApp, showAd);
        } else if (showAd) {
            initAdSdk();
        } else {
            Logger.log("ToolAd不显示广告直接进入主界面isShowAd:" + showAd
                    + " checkRole:" + checkRole);
            SplashAdController splashAdController = this.splashCallback;
            if (splashAdController != null) {
                Activity activity = splashAdController.activity;
                activity.getClass();
                // Without ads the app goes straight to MainActivity and the splash activity is
                // finished. If no controller is attached, nothing happens at all.
                MainActivity.Companion.start(activity);
                activity.finish();
            }
        }
    }

    /**
     * Runs on the process lifecycle scope, so it outlives any single activity. The result arrives
     * later through AdWrapperInitRequests' checkAdSwitchStatus.
     */
    public final void checkAdSwitchStatus(Application application, AdInitConfig config) {
        Logger.log("ToolAd检查广告开关");
        // The config argument goes to the request as it is given; this method does not store it in
        // adConfig. The call returns at once.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AdWrapperInitRequestsKt.checkAdSwitchStatus(config, this, continuation));
    }

    public final void requestOaid(Application application, boolean showPrivacy) {
        String oaid = AdRequestPreference.getInstance().getAndroidId();
        // A stored OAID is used immediately. An empty value, meaning nothing stored or an empty
        // OAID saved earlier, starts a fresh lookup on every call.
        if (oaid.length() > 0) {
            Logger.log("ToolAd用户:".concat(oaid));
            checkUserRoleAdStatus(application, oaid, showPrivacy);
        } else {
            // The lookup is asynchronous: OaidResultListener saves the result and continues with
            // checkUserRoleAdStatus. The lookup itself uses the application field, while the
            // argument is handed to the listener.
            UMConfigure.getOaid(this.application, new OaidResultListener(this, application, showPrivacy));
        }
    }

    /**
     * Needs adConfig. Builds LaunchAppParams and InitAppParams with the same values: channel,
     * version, package, brand, model, OS release and OAID. AdWrapperInitRequests then sends both.
     */
    public final void checkUserRoleAdStatus(Application context, String oaid, boolean showPrivacy) {
        Intrinsics.checkNotNullParameter(context, "context");
        AdInitConfig config = this.adConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String channel = config.channel;
        AdInitConfig versionConfig = this.adConfig;
        if (versionConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String appVersion = versionConfig.appVersion;
        AdInitConfig packageConfig = this.adConfig;
        if (packageConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String appPackage = packageConfig.appPackage;
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
        // The constructor takes channel, package, version, then brand, model, release and OAID, so
        // package goes before version even though version was read first.
        LaunchAppParams launchParams = new LaunchAppParams(channel, appPackage, appVersion, brand, model, release, oaid);
        AdInitConfig initChannelConfig = this.adConfig;
        if (initChannelConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String initChannel = initChannelConfig.channel;
        AdInitConfig initVersionConfig = this.adConfig;
        if (initVersionConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String initVersion = initVersionConfig.appVersion;
        AdInitConfig initPackageConfig = this.adConfig;
        if (initPackageConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        String initPackage = initPackageConfig.appPackage;
        InitAppParams initParams = new InitAppParams(initChannel, initPackage, initVersion, brand, model, release, oaid);
        // All adConfig fields are read before the launch, so changing adConfig afterwards does not
        // alter this request. Both parameter objects and showPrivacy travel together into a single
        // IO coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AdWrapperInitRequestsKt.checkUserRoleAdStatus(this, launchParams, initParams, showPrivacy, continuation));
    }

    public final void initAdSdk() {
        Logger.log("ToolAdsdkInit广告sdk初始化");
        MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
        // The segment user id is left empty, so only the channel from adConfig describes the
        // segment.
        segment.setUserId("");
        AdInitConfig config = this.adConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        segment.setChannel(config.channel);
        Application app = application;
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        AdInitConfig appIdConfig = this.adConfig;
        if (appIdConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        TTAdConfig.Builder appIdBuilder = builder.appId(appIdConfig.adAppId);
        AdInitConfig appNameConfig = this.adConfig;
        if (appNameConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        // Init takes the app id and app name from adConfig, turns mediation on, allows direct
        // downloads on each listed network type, and passes the stored random id as the publisher
        // device id, creating that id on its first use.
        TTAdSdk.init(app,
                appIdBuilder.appName(appNameConfig.appName).debug(false).useMediation(true)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_2G, TTAdConstant.NETWORK_STATE_3G, TTAdConstant.NETWORK_STATE_4G,
                        TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_MOBILE, TTAdConstant.NETWORK_STATE_5G)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK).paid(false).allowShowNotify(true)
                .setMediationConfig(new MediationConfig.Builder().setMediationConfigUserInfoForSegment(segment)
                .setOpenAdnTest(false).setPublisherDid(mRandomDevicesId.getValue()).setHttps(true).build()).build());
        // start runs only after init. Its outcome arrives in SdkInitCallback, which either shows
        // the splash ad or skips to MainActivity.
        TTAdSdk.start(new SdkInitCallback(this));
    }

    public final void reportStatus(String status) {
        // Fire-and-forget: the status string goes to AdWrapperInitRequestsKt.reportStatus on an IO
        // coroutine, so callers on the main thread do not wait for it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AdWrapperInitRequestsKt.reportStatus(status, this, continuation));
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when called before
     * adConfig is set.
     */
    public final AdInitConfig getAdConfig() {
        AdInitConfig config = this.adConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adConfig");
            throw null;
        }
        return config;
    }
}
