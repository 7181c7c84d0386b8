/*
 * Decides once per process whether it is the app's main process, by comparing the process name
 * with the package name, and only in the main process sets up the ad wrapper, analytics
 * pre-initialization, screen-size config, toasts, MMKV storage and the logger. attachBaseContext
 * publishes the instance in the static context field before onCreate runs. processState is static
 * and starts at -1. It is filled from Application.getProcessName on API 28 and later, and from
 * /proc/<pid>/cmdline before that. onTerminate removes the ad wrapper's activity callbacks that
 * onCreate registered.
 */
package com.evbetia.pumpkintransfer.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.evbetia.pumpkintransfer.constants.Constants;
import com.evbetia.pumpkintransfer.ui.other.fragment.CacheRequestKey;
import com.evbetia.pumpkintransfer.utils.CommonUtil;
import com.belsadex.melonwrapper.wrapper.AdWrapperInit;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

import me.jessyan.autosize.AutoSizeConfig;

import kotlin.jvm.internal.Intrinsics;

import logconfig.LogConfig;

import com.hjq.toast.ActivityStack;

import logging.Logger;

import logplatform.LogPlatform;

import logoutput.LogListener;

import logoutputgroup.ListenerGroup;

import common.Options;

import appcore.ConfigManager;
import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;

public final class PumpkinApplication extends MultiDexApplication {
    /**
     * Volatile so the instance stored during attachBaseContext is visible to threads that read it
     * later.
     */
    public static volatile Application context;
    // -1: 未判断, 1: 主进程, 0: 其他进程
    public static byte processState = -1;

    /**
     * Runs before onCreate, so context is already set when the initialization below runs.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Only computed while still -1; once it holds 1 or 0, a later call keeps that value.
        if (PumpkinApplication.processState == -1) {
            // Application.getProcessName exists only from API 28 (P); older versions read the name
            // from procfs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 1 only when the process name equals the package name exactly; a process named
                // "pkg:remote" gives 0.
                byte b = Intrinsics.areEqual(getPackageName(), Application.getProcessName()) ? (byte) 1
                        : (byte) 0;
                PumpkinApplication.processState = b;
            } else {
                String packageName = getPackageName();
                BufferedReader reader = null;
                // Stays empty only until read; if the read fails, the catch block replaces it with
                // the package name.
                String currentProcessName = "";
                try {
                    // 读取当前进程名
                    reader = new BufferedReader(
                            new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
                    // cmdline holds the name padded with NUL bytes and no line break, so the whole
                    // content comes back as one line, with the NULs still in it.
                    String line = reader.readLine();
                    // An empty file gives null, which throws here; the catch then treats the
                    // process as the main one.
                    Intrinsics.checkNotNullExpressionValue(line, "br.readLine()");
                    // 去掉首尾的空白字符
                    int end = line.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // Trims like String.trim: first move start past leading chars, then move end
                    // back over trailing ones. Example: "com.x\0\0" has end=6; start stays 0
                    // because 'c' is above 32, end drops to 4, and the result is "com.x".
                    while (start <= end) {
                        // Any char with code 32 or below counts as blank, which covers space,
                        // control chars and NUL.
                        boolean blank = Intrinsics.compare(line.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                                // Continuing with startFound set makes the next pass test
                                // line.charAt(end) instead.
                                continue;
                            }
                            start++;
                            continue;
                        }
                        if (!blank) {
                            break;
                        }
                        end--;
                    }
                    // An all-blank line leaves start equal to the length, which gives "" and so
                    // processState 0.
                    currentProcessName = line.subSequence(start, end + 1).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure counts as the main process, so initialization still happens.
                    currentProcessName = getPackageName();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                byte b2 = Intrinsics.areEqual(packageName, currentProcessName) ? (byte) 1
                        : (byte) 0;
                PumpkinApplication.processState = b2;
            }
        }
        // Every step below runs only in the main process; other processes get no ads, analytics,
        // toast or logger setup.
        if (PumpkinApplication.processState == 1) {

            // 集成第三方广告
            AdWrapperInit adWrapper = ConfigManager.getAdWrapper();
            adWrapper.application = this;
            registerActivityLifecycleCallbacks(adWrapper.activityCallbacks);

            //预初始化
            Application application = ConfigManager.getApplication();
            String appId = Constants.UMengConfig.APPID.getId();
            String channel = CommonUtil.getChannel();
            // appId must be non-null before it is passed to preInit.
            Intrinsics.checkNotNullParameter(appId, "appId");
            UMConfigure.preInit(application, appId, channel);
            // 忽略系统字体缩放
            AutoSizeConfig.getInstance().setExcludeFontScale(true);

            // 初始化 Toast
            Application toastApplication = ConfigManager.getApplication();
            // The current style is read before the handler is replaced; a new ConfigManager(9) is
            // created only when no style was set.
            ConfigManager style = ToastUtils.style;
            ToastUtils.application = toastApplication;
            ToastStrategy handler = new ToastStrategy();
            ToastUtils.handler = handler;
            // The handler gets the same application that ToastUtils now holds.
            Application handlerApplication = handler.application = ToastUtils.application;
            // The tracker receives the application's activity lifecycle events and is handed to
            // the toast handler.
            ActivityStack tracker = new ActivityStack();
            handlerApplication.registerActivityLifecycleCallbacks(tracker);
            handler.activityTracker = tracker;
            if (style == null) {
                style = new ConfigManager(9);
            }
            // ToastUtils and its handler share one style object.
            ToastUtils.style = style;
            ToastUtils.handler.style = style;

            MMKV.initialize(ConfigManager.getApplication());

            // 初始化日志, 未设置的项使用默认值
            LogConfig builder = new LogConfig();
            // Level 4 is set on the builder before defaults are filled in, so it carries into the
            // built config.
            builder.logLevel = 4;
            // Each formatter below is filled only if the builder still holds null for it, so any
            // value LogConfig sets itself is kept.
            if (builder.jsonFormatter == null) {
                builder.jsonFormatter = new CacheRequestKey(26);
            }
            if (builder.xmlFormatter == null) {
                builder.xmlFormatter = new ConfigManager(0);
            }
            if (builder.throwableFormatter == null) {
                builder.throwableFormatter = new CacheRequestKey(29);
            }
            if (builder.threadFormatter == null) {
                builder.threadFormatter = new ConfigManager(2);
            }
            if (builder.stackTraceFormatter == null) {
                builder.stackTraceFormatter = new ConfigManager(1);
            }
            if (builder.borderFormatter == null) {
                builder.borderFormatter = new CacheRequestKey(25);
            }
            if (builder.objectFormatters == null) {
                // Copies the platform's built-in object formatters into a new map owned by the
                // builder.
                builder.objectFormatters = new HashMap<>(LogPlatform.current.builtinObjectFormatters());
            }
            LogConfig config = new LogConfig(builder);
            LogListener[] listeners = new LogListener[1];
            LogPlatform platform = LogPlatform.current;
            // The logger gets a single listener: the platform's default printer.
            listeners[0] = platform.defaultPrinter();
            // A repeated init only warns; the logger instance is still replaced below.
            if (Logger.initialized) {
                platform.warnAlreadyInitialized();
            }
            Logger.initialized = true;
            ListenerGroup listenerGroup = new ListenerGroup(8, listeners);
            Logger.instance = new Options(1, config, listenerGroup);

        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        AdWrapperInit f = ConfigManager.getAdWrapper();
        Application app = f.application;
        // Unregisters only if an application was stored on the wrapper, which onCreate does in the
        // main process.
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(f.activityCallbacks);
        }
    }
}
