/*
 * Wraps a loaded unified native ad from the com.qq.e SDK as a mediation native ad. The constructor
 * copies the ad's creative, app and price fields into one value set keyed by numeric codes and
 * hands it to the superclass. Then call maps numeric command codes from the bridge onto the ad.
 * When async is false, each command acts on the ad directly; when true, most are handed to
 * AdExecutor, and queries wait up to 500 ms on a Future. bindViews wraps the host container in a
 * NativeAdContainer, binds click, CTA and media views, and installs the event listener.
 */
package ads.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.mediation.MediationListenerAdapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class GdtNativeAdAdapter extends MediationNativeAd {
    public final NativeUnifiedADData nativeAd;
    public final FrameLayout.LayoutParams layoutParams;
    public final Context context;
    /**
     * Shared listener passed to bindMediaView each time a video media view is bound.
     */
    public final MediaBindListener mediaListener = new MediaBindListener(this);
    /**
     * Fixed at construction; call uses it to choose between direct SDK calls and tasks posted to,
     * executed on or submitted to AdExecutor.
     */
    public final boolean async;
    /**
     * Set by command 8109 and read by command 8120; volatile so a write made on one thread is seen
     * by a later read on another.
     */
    public volatile boolean bidSent;
    /**
     * May be null; bindViews then substitutes a VideoOption built with default settings.
     */
    public final VideoOption videoOption;

    public GdtNativeAdAdapter(Context context,
                              GdtNativeLoader gdtNativeLoader,
                              Bridge bridge,
                              NativeUnifiedADData nativeAd,
                              FrameLayout.LayoutParams layoutParams,
                              VideoOption videoOption,
                              boolean async) {
        super(gdtNativeLoader, bridge);
        this.context = context;
        this.nativeAd = nativeAd;
        this.layoutParams = layoutParams;
        this.videoOption = videoOption;
        this.async = async;
        bidSent = false;
        // Every value below is collected into this one set and delivered once through
        // notifyNativeValue at the end of the constructor.
        MediationValueSetBuilder builder = MediationValueSetBuilder.create();
        // app info
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAd.getAppMiitInfo();
        // All app details are skipped when the ad carries no app info.
        if (appMiitInfo != null) {
            builder.add(8056, appMiitInfo.getAppName());
            builder.add(8057, appMiitInfo.getAuthorName());
            builder.add(8078, appMiitInfo.getPackageSizeBytes());
            // The same size is also stored narrowed to int; a size above Integer.MAX_VALUE bytes
            // wraps in this copy, while key 8078 keeps the full long.
            builder.add(8047, (int) appMiitInfo.getPackageSizeBytes());
            builder.add(8079, appMiitInfo.getPermissionsUrl());
            builder.add(8080, appMiitInfo.getPrivacyAgreement());
            builder.add(8081, appMiitInfo.getVersionName());
            try {
                // Any Throwable from this getter is swallowed so the fields added after it are
                // still reported.
                builder.add(8551, appMiitInfo.getDescriptionUrl());
            } catch (Throwable ignore) {
            }
        }
        builder.add(8045, nativeAd.getTitle());
        builder.add(8046, nativeAd.getDesc());
        builder.add(8061, nativeAd.getCTAText());
        builder.add(8048, nativeAd.getIconUrl());
        builder.add(8050, nativeAd.getImgUrl());
        builder.add(8052, nativeAd.getPictureWidth());
        builder.add(8051, nativeAd.getPictureHeight());
        builder.add(8053, nativeAd.getImgList());
        builder.add(8082, (double) nativeAd.getAppScore());
        builder.add(8049, nativeAd.getTitle());
        builder.add(8055, nativeAd.isAppAd());
        // set client price
        if (isClientBidding()) {
            // Negative eCPM is clamped, so an ad reporting -1 is sent as 0.0; when not client
            // bidding, multi bidding reports the eCPM level under 8058 instead of a price.
            builder.add(8016, Math.max(nativeAd.getECPM(), 0.0));
        } else if (isMultiBidding()) {
            builder.add(8058, nativeAd.getECPMLevel());
        }
        // Pattern type maps to the value under 8060: 2 gives 5, 1 or 4 gives 3, 3 gives 4, and any
        // other type leaves 8060 unset.
        if (nativeAd.getAdPatternType() == 2) {
            builder.add(8060, 5);
        } else if (nativeAd.getAdPatternType() == 4 || nativeAd.getAdPatternType() == 1) {
            builder.add(8060, 3);
        } else if (nativeAd.getAdPatternType() == 3) {
            builder.add(8060, 4);
        }
        // App ads report 4 under 8059 and every other ad 3.
        if (nativeAd.isAppAd()) {
            builder.add(8059, 4);
        } else {
            builder.add(8059, 3);
        }
        builder.add(8033, false);
        notifyNativeValue(builder.build());
    }

    @Override
    public <T> T call(int method, ValueSet values, Class<T> returnType) {
        if (method == 8148) {
            // Resumes the ad directly, or in async mode posts action 0 to AdExecutor and returns
            // without waiting for it.
            if (!async) { // sync
                if (nativeAd != null) {
                    nativeAd.resume();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 0));
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8149) {
            if (!async) { // sync
                if (nativeAd != null) {
                    nativeAd.pauseVideo();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 1));
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8109) {
            // The flag is set before the task is posted, so a following 8120 query sees true even
            // if the main-thread task has not run yet.
            bidSent = true;
            // Unlike the other actions, this one always runs through the main looper, whatever
            // async is.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new AdActionTask(this, 2));
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8120) {
            return (T) Boolean.valueOf(bidSent);
        } else if (method == 8191) {
            if (!async) {
                if (nativeAd != null) { //  sync
                    nativeAd.pauseAppDownload();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 3));
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8192) {
            if (!async) {
                if (nativeAd != null) { //  sync
                    nativeAd.resumeAppDownload();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 4));
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8193) {
            // Status 1 is the fallback: it is kept when the future times out after 500 ms, throws,
            // or yields null, and getAppDownloadStatus also returns it when there is no ad.
            int status = 1;
            if (!async) {
                status = getAppDownloadStatus();
            } else {
                Future<Integer> future = AdExecutor.submit(new AppStatusCallable(this));
                try {
                    Integer integer = future.get(500, TimeUnit.MILLISECONDS);
                    if (integer != null) {
                        status = integer;
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
            return (T) Integer.valueOf(status);
        } else if (method == 8121) {
            // Defaults to not ready; the sync path reports ready only for a non-null ad whose
            // isValid is true, and the async path keeps the default on timeout or failure.
            MediationConstant.AdIsReadyStatus status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            if (!async) {
                if (nativeAd != null && nativeAd.isValid()) {
                    status = MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
            } else {
                Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new IsReadyCallable(this));
                try {
                    MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
                    if (adIsReadyStatus != null) {
                        status = adIsReadyStatus;
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
            return (T) status;
        } else if (method == 8142) {
            if (nativeAd != null) {
                try {
                    if (!async) {
                        // The price is truncated to int before sending, so a cpm of 12.9 is
                        // reported as 12.
                        nativeAd.sendWinNotification((int) getCpm());
                    } else {
                        AdExecutor.execute(new AdActionTask(this, 5));
                    }
                } catch (Exception ignore) {
                }
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8144) {
            // Expects a map under key 8006 whose bidding_lose_reason entry is a BiddingLossReason;
            // a missing map or any other entry sends nothing.
            Map<String, Object> map = values.objectValue(8006, Map.class);
            if (map != null && nativeAd != null) {
                try {
                    Object winPrice = map.get("bidding_lose_reason");
                    if (winPrice instanceof MediationConstant.BiddingLossReason) {
                        int win =
                                BridgeConverter.toLossReasonCode((MediationConstant.BiddingLossReason) winPrice);
                        if (!async) {
                            // The sync path sends a price of 0 and null as the third argument,
                            // with the converted loss reason code between them.
                            nativeAd.sendLossNotification(0,
                                    win,
                                    null);
                        } else {
                            AdExecutor.execute(new BiddingLossTask(this, win, 2));
                        }
                    }
                } catch (Exception ignore) {
                }
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8194) {
            if (!async) { // sync
                if (nativeAd != null) {
                    nativeAd.negativeFeedback();
                }
            } else {
                AdExecutor.post(new AdActionTask(this, 6));
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8159) {
            // All inputs come from the value set; the sync path converts the binder bridge itself,
            // while the async path hands the raw bridge to BindViewTask.
            Activity activity = values.objectValue(20033, Activity.class);
            ViewGroup adContainer = values.objectValue(8067, ViewGroup.class);
            List<View> clickViews = values.objectValue(8068, List.class);
            List<View> creativeViews = values.objectValue(8069, List.class);
            List<View> manualClickViews =
                    values.objectValue(8070, List.class);
            Bridge viewBinderBridge = values.objectValue(8071, Bridge.class);
            if (!async) { // sync
                bindViews(activity, adContainer, clickViews, creativeViews, manualClickViews,
                        BridgeConverter.toViewBinder(viewBinderBridge));
            } else {
                AdExecutor.post(new BindViewTask(this, activity, adContainer, clickViews, creativeViews,
                        manualClickViews, viewBinderBridge, 1));
            }
            return MediationValueUtil.checkClassType(returnType);
        } else if (method == 8147) { // request id
            String requestId = null;
            if (!async) {
                try {
                    if (nativeAd != null) {
                        // Any Throwable while reading extra info is swallowed and leaves the id
                        // null.
                        Object object = nativeAd.getExtraInfo().get("request_id");
                        if (object != null) {
                            requestId = object.toString();
                        }
                    }
                } catch (Throwable ignore) {
                }
            } else {
                // Waits at most 500 ms; a timeout or failure leaves the id null.
                Future<String> future = AdExecutor.submit(new ExtraRequestIdCallable(this));
                try {
                    requestId = future.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            }
            return (T) requestId;
        } else if (method == 6164) { // custom mediaview
            MediaView mediaView = null;
            // Returns null without a context; otherwise returns a match-parent MediaView with a
            // global layout listener registered on its tree observer.
            if (context != null) {
                mediaView = new MediaView(context);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mediaView.getViewTreeObserver() != null) {
                    mediaView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new MediaViewLayoutListener(this, mediaView, 1));
                }
            }
            return (T) mediaView;
        } else if (method == 8268) { // get video duration
            if (nativeAd != null) {
                // The long duration is widened to Double; with no ad the branch falls through to
                // the default return at the end.
                long duration = nativeAd.getVideoDuration();
                return (T) Double.valueOf(duration);
            }
        } else if (method == 8269) {
        } else if (method == 8267) {
            if (context != null) {
                // Decodes the bundled logo drawable; without a context this also falls through to
                // the default return.
                return (T) BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.tt_gdt_logo);
            }
        }
        // Reached by unmatched codes and by branches that produced no value.
        return MediationValueUtil.checkClassType(returnType);
    }

    public final void bindViews(Activity activity,
                                ViewGroup adContainer,
                                List<View> clickViews,
                                List<View> creativeViews,
                                List<View> manualClickViews,
                                MediationViewBinder viewBinder) {
        // Stays null only when there is no ad, in which case nothing is bound at all.
        Context currentContext = null;
        // Manual click views are appended to creativeViews, so a list passed by the caller is
        // modified in place; a new list is created only when creativeViews is null.
        if (manualClickViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList<>();
            }
            creativeViews.addAll(manualClickViews);
        }
        // Under server bidding, the ad's own eCPM is set as its bid price before binding.
        if (isServerBidding()) {
            if (nativeAd != null) {
                nativeAd.setBidECPM(nativeAd.getECPM());
            }
        }

        if (nativeAd != null) {
            // adContainer must be non-null here; its context is used only when no activity is
            // given.
            if (activity == null) {
                currentContext = adContainer.getContext();
            } else {
                currentContext = activity;
            }
            NativeAdContainer container;
            // A NativeAdContainer at index 0 means this container was bound before, so it is
            // reused rather than wrapped a second time.
            if (adContainer.getChildCount() != 0 &&
                    adContainer.getChildAt(0) instanceof NativeAdContainer) {
                container = (NativeAdContainer) adContainer.getChildAt(0);
                // keep only the developer's own views; a removed child shifts the rest down
                int i = 0;
                while (i < container.getChildCount()) {
                    View view = container.getChildAt(i);
                    if (view != null) {
                        Object tag = view.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        // A child is kept only if its tag under the developer-view key is exactly
                        // the string tt_gdt_developer_view, which the first bind set on every
                        // original child.
                        if (tag == null || !(tag instanceof String)
                                || !((String) tag).equals("tt_gdt_developer_view")) {
                            container.removeView(view);
                            continue;
                        }
                    }
                    i++;
                }
            } else {
                // First bind: every existing child of adContainer is tagged as a developer view
                // and moved into a new NativeAdContainer, which then becomes the sole child.
                container = new NativeAdContainer(currentContext);
                container.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                while (adContainer.getChildCount() > 0) {
                    View view = adContainer.getChildAt(0);
                    view.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    // A view must leave its old parent before addView on the new one, otherwise
                    // Android throws IllegalStateException.
                    adContainer.removeViewInLayout(view);
                    container.addView(view, view.getLayoutParams());
                }
                adContainer.removeAllViews();
                // The -1 sizes are MATCH_PARENT, so the wrapper fills adContainer.
                adContainer.addView(container, -1, -1);
            }
            // Click views and the merged creative views are registered with the SDK against the
            // wrapper container.
            nativeAd.bindAdToView(currentContext, container, layoutParams, clickViews, creativeViews);
            if (viewBinder != null) {
                // The result of findViewById is cast to FrameLayout, so a view with mediaViewId of
                // another type raises a ClassCastException.
                FrameLayout mediaContainer = adContainer.findViewById(viewBinder.mediaViewId);
                // When image mode is 5, any existing content of the media container is replaced by
                // one new MediaView.
                if (mediaContainer != null && getImageMode() == 5) {
                    MediaView mediaView = new MediaView(currentContext);
                    mediaContainer.removeAllViews();
                    mediaContainer.addView(mediaView, -1, -1);
                    nativeAd.bindMediaView(mediaView, videoOption == null ? new VideoOption.Builder().build() : videoOption, mediaListener);
                }
                // A CTA view is bound only when the ad has call-to-action text; the view found by
                // callToActionId is wrapped in a single-item list.
                if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                    View ctaView = adContainer.findViewById(viewBinder.callToActionId);
                    List<View> ctaViews = new ArrayList<>();
                    ctaViews.add(ctaView);
                    nativeAd.bindCTAViews(ctaViews);
                }
            } else {
                // Without a binder, the creative views, including any manual click views merged
                // above, serve as the CTA views.
                if (creativeViews != null) {
                    if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                        nativeAd.bindCTAViews(creativeViews);
                    }
                }
            }
            // A new listener is created and set on every bind.
            MediationListenerAdapter nativeADEventListener = new MediationListenerAdapter(12, this);
            nativeAd.setNativeAdEventListener(nativeADEventListener);
        }
    }

    /**
     * Translates the SDK app status into the bridge's download status code; for example, SDK
     * status 4 becomes 2 and 64 becomes 7, while an unlisted status such as 3, or a missing ad,
     * gives 1.
     */
    public final int getAppDownloadStatus() {
        int appStatus = 1;
        if (nativeAd != null) {
            int status = nativeAd.getAppStatus();
            if (status == 0) {
                appStatus = 0;
            } else if (status == 1) {
                appStatus = 6;
            } else if (status == 2) {
                appStatus = 8;
            } else if (status == 4) {
                appStatus = 2;
            } else if (status == 8) {
                appStatus = 5;
            } else if (status == 16) {
                appStatus = 4;
            } else if (status == 32) {
                appStatus = 3;
            } else if (status == 64) {
                appStatus = 7;
            }
        }

        return appStatus;
    }
}
