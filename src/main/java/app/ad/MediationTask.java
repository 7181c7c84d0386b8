/*
 * Runs one of several deferred ad actions chosen by taskType, with payload cast to the type that
 * case expects. Cases 0 to 2 render or load ads, and cases 3 to 6 detach listeners and drop SDK ad
 * references. Case 7 clears an active flag, case 8 uploads session headers, case 9 checks the
 * network, and any other value sends a win notice. A payload of the wrong type throws
 * ClassCastException, so whoever creates a task must pair each type with its matching object.
 */
package app.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

import java.util.Map;

import org.json.JSONObject;

import ads.mediation.adapter.ExpressLoader;
import apm.ApmContext;
import apm.Compression;
import apm.MediationStateHolder;
import apm.UploadResult;
import app.ads.mediation.MediationListenerAdapter;
import connectivity.ConnectivityChecker;
import http.HttpUploader;
import monitor.MonitorReporter;

/**
 * 按任务类型分发执行的通用 Runnable。
 */
public final class MediationTask implements Runnable {

    // 用于区分调用的具体操作类型
    public final int taskType;

    // 通用任务的携带对象体
    public final Object payload;

    public MediationTask(int type, Object data) {
        this.taskType = type;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                DrawViewRenderer helper = (DrawViewRenderer) payload;
                // The view is taken only while the context reference still yields a live context;
                // otherwise nothing is rendered and no success is sent.
                if (helper.drawViewSource != null) {
                    Context context = helper.contextRef.get();
                    if (context != null) {
                        helper.drawView = helper.drawViewSource.getDrawView(context);
                        // The reported size comes from the container's current width and height,
                        // not from the slot settings.
                        helper.notifyRenderSuccess(helper.container.getWidth(), helper.container.getHeight());
                    }
                }
                break;
            }
            case 1: {
                ((AdRenderer) payload).load();
                break;
            }
            case 2: {
                ((KsFeedAdWrapper) payload).load();
                break;
            }
            case 3: {
                KsNativeAdWrapper holder = (KsNativeAdWrapper) payload;
                // Cases 3 to 6 follow one pattern: clear the SDK listener, then null the
                // reference. The null check makes a repeated run do nothing.
                if (holder.nativeAd != null) {
                    holder.nativeAd.setVideoPlayListener(null);
                    holder.nativeAd = null;
                }
                break;
            }
            case 4: {
                KsFullScreenLoader loader = (KsFullScreenLoader) payload;
                loader.getClass();
                MediationApiLog.i("TMe", "ks_".concat("KsFullVideoLoader onDestroy"));
                if (loader.fullScreenVideoAd != null) {
                    loader.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
                    loader.fullScreenVideoAd = null;
                }
                break;
            }
            case 5: {
                KsInterstitialAdapter loader = (KsInterstitialAdapter) payload;
                if (loader.interstitialAd != null) {
                    loader.interstitialAd.setAdInteractionListener(null);
                    loader.interstitialAd = null;
                }
                break;
            }
            case 6: {
                RewardVideoLoader helper = (RewardVideoLoader) payload;
                if (helper.rewardVideoAd != null) {
                    helper.rewardVideoAd.setRewardAdInteractionListener(null);
                    helper.rewardVideoAd = null;
                }
                break;
            }
            case 7: {
                ((MediationStateHolder) payload).active = false;
                break;
            }
            case 8: {
                // 上报会话数据，并把是否成功告知回调
                MonitorReporter reporter = (MonitorReporter) payload;
                // The headers serve both as the JSON body and as the source of the aid query
                // value.
                Map map = ApmContext.config.getHeaders();
                try {
                    byte[] bytes = new JSONObject(map).toString().getBytes("UTF-8");
                    String url = "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid="
                            + map.get("aid");
                    UploadResult response;
                    try {
                        // A throw from the upload is turned into an UploadResult, so the reporter
                        // is still called. An error while building the body skips the reporter
                        // entirely through the outer catch.
                        response = HttpUploader.post(url, bytes, Compression.GZIP, true);
                    } catch (Throwable e) {
                        response = new UploadResult(e);
                    }
                    // The reporter may be null; the upload still runs, and success is reported
                    // only when the status is 0.
                    if (reporter != null) {
                        reporter.onUploadResult(response.status == 0);
                    }
                } catch (Throwable ignored) {
                }
                break;
            }
            case 9: {
                // 检查网络是否可用，并将结果交给 ConnectivityChecker
                Context c = (Context) payload;
                // Starts as unavailable, so a missing manager, no active network or an exception
                // while querying all report false.
                boolean isNet = false;
                try {
                    ConnectivityChecker checker = new ConnectivityChecker(c);
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                                isNet = true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    checker.setNetworkAvailable(isNet);
                } catch (Throwable ignored) {
                } finally {
                    // The finally block runs even if the checker could not be created, so the
                    // main-thread listener is triggered after every network check.
                    new MediationListenerAdapter(new Handler(Looper.getMainLooper())).trigger();
                }
                break;
            }
            default: {
                ExpressLoader expressLoader = (ExpressLoader) payload;
                // The CPM is cast to int for the win notice, so a fractional value such as 12.9 is
                // sent as 12.
                expressLoader.expressAd.sendWinNotification((int) expressLoader.getCpm());
            }
            break;
        }
    }
}
