package app.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import coil.request.Parameters;

import com.evbetia.pumpkintransfer.ui.other.fragment.CacheRequestKey;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import ads.mediation.adapter.AdHelper;
import ads.mediation.adapter.BannerAd;
import ads.mediation.adapter.GdtNativeAdAdapter;
import ads.mediation.adapter.NativeAd;

import core.AppGlobals;
import core.DeviceIdProvider;

import dispatch.PostedRunnable;

import gdt.AdErrorWrapper;
import gdt.CachedInterstitialAd;
import gdt.CachedInterstitialHolder;
import gdt.CachedNativeAd;
import gdt.CachedNativeHolder;
import gdt.CachedNativeListHolder;
import gdt.CachedSplashAd;
import gdt.CachedSplashHolder;
import gdt.CachedVideoAd;
import gdt.CachedVideoHolder;
import gdt.NativeExpressAdWrapper;
import gdt.NativeExpressHolder;
import gdt.NativeExpressListHolder;
import gdt.NativeUnifiedAdWrapper;

import app.ad.KsNativeAdWrapper;

import logoutput.LogListener;

import okhttp3.ResponseBody;

import registry.TargetRegistry;

import retrofit2.Converter;

/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour
 * and {@code target} holds the object it works on.
 */
public final class MediationListenerAdapter implements IMediationCustomizeVideo, LogListener, NativeADEventListener, UnifiedBannerADListener,
        GDTAppDialogClickListener, NativeExpressMediaListener, NativeADUnifiedListener, UnifiedInterstitialADListener,
        RewardVideoADListener, SplashADZoomOutListener, Converter {

    /**
     * kind picks which type target is cast to in each callback. A callback whose branch for this
     * kind expects another type throws ClassCastException.
     */
    public int kind;
    public Object target;
    public static volatile MediationListenerAdapter instance;

    public MediationListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1: target is a builder over a copy of the parameters' entries.
     */
    public MediationListenerAdapter(Parameters klass) {
        kind = 1;
        target = klass.newBuilder();
    }

    public MediationListenerAdapter() {
        this(3, null);
    }

    /**
     * Kind 10 takes the registry default and kind 24 leaves target null. Every other kind gets a
     * fresh CacheRequestKey(24).
     */
    public MediationListenerAdapter(int a_1) {
        kind = a_1;
        switch (a_1) {
            case 10:
                target = TargetRegistry.defaultTarget;
                return;
            case 24:
                return;
            default:
                target = new CacheRequestKey(24);
                return;
        }
    }


    public final void printLine(Object obj) {
        ((PrintWriter) target).println(obj);
    }

    /**
     * Reed-Solomon decoding: corrects {@code received} in place using {@code twoS}
     * error-correction codewords and returns the number of corrected errors.
     */
    public final int decodeErrors(int[] received, int twoS) throws ReedSolomonException {
        // target must be the GenericGF of the code: this is ZXing's Reed-Solomon decoder.
        return new ReedSolomonDecoder((GenericGF) target).decodeWithECCount(received, twoS);
    }

    public final String getDeviceId() {
        String deviceId = ((DeviceIdProvider) AppGlobals.deviceInfo.idProvider).getDeviceId();
        // An empty id or "0" counts as absent and the stored value is used instead. If nothing is
        // stored either, "0" is returned.
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return ((SharedPreferences) target).getString("device_id", "0");
    }

    /**
     * Only kind 6 stores the result of d_2.d. Every other kind gets a new PendingState, which
     * trigger expects when kind is 0.
     */
    public MediationListenerAdapter(Context context, int i) {
        kind = i;
        switch (i) {
            case 6:
                target = context.getSharedPreferences("npth", 0);
                return;
            default:
                target = new PendingState(context);
                return;
        }
    }

    /**
     * Kind 5: target is the list that trigger posts from. It starts with one runnable for the
     * given handler.
     */
    public MediationListenerAdapter(Handler handler) {
        kind = 5;
        ArrayList list = new ArrayList(3);
        target = list;
        list.add(new PostedRunnable(handler));
    }

    /**
     * Kind 0 starts the pending state at most once. Any other kind treats target as a list of
     * PostedRunnable.
     */
    public final void trigger() {
        switch (kind) {
            case 0: {
                PendingState state = (PendingState) target;
                if (!state.started) {
                    new PendingStateStarter(state);
                    // Set only after the starter was built, so if its construction throws, the
                    // next trigger tries again.
                    state.started = true;
                }
                return;
            }
            default: {
                ((List) target).size();
                Context context = AppGlobals.context;
                for (PostedRunnable runnable : (List<PostedRunnable>) target) {
                    // A failing post is swallowed so the remaining runnables are still posted.
                    try {
                        runnable.handler.post(runnable);
                    } catch (Throwable e) {
                        // posting failures are ignored
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        // A null conversion result becomes an empty Optional rather than null.
        return Optional.ofNullable(((Converter) target).convert((ResponseBody) obj));
    }

    @Override
    public final void log(int i, final String message, String str) {
        // Any kind other than 7 only fans the call out to every listener in target, in array
        // order.
        if (kind != 7) {
            for (final LogListener l : (LogListener[]) target) {
                l.log(i, message, str);
            }
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            final String level;
            // Priorities 2 to 6 map to V, D, I, W and E. Values outside get an offset: 0 gives
            // "V-2" and 9 gives "E+3".
            switch(i) {
                case 2:
                    level = "V";
                    break;
                case 3:
                    level = "D";
                    break;
                case 4:
                    level = "I";
                    break;
                case 5:
                    level = "W";
                    break;
                case 6:
                    level = "E";
                    break;
                default:
                    if (i < 2) {
                        level = "V-" + (2-i);
                    } else {
                        level = "E+" + (i-6);
                    }
                    break;
            }
            // One line per call, as millis|level|message|str, written to standard output.
            String content = new StringBuilder().append(Long.toString(currentTimeMillis)).append('|').append(level)
                    .append('|').append(message).append('|').append(str).toString();
            System.out.println(content);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 25:
                return "<" + target + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public final String getVideoUrl() {
        return null;
    }

    @Override
    public final void onADClick() {
        // Events after load go to the wrapper's caller, not the holder's. Before the wrapper
        // exists they are dropped.
        MediationApiLog.i("TMe", "adn onADClick");
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            ((CachedVideoHolder) target).cachedAd.caller.call(60004, null, Void.class);
        }
    }

    @Override
    public final void onADClose() {
        MediationApiLog.i("TMe", "adn onADClose");
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            ((CachedVideoHolder) target).cachedAd.caller.call(60006, null, Void.class);
        }
    }

    @Override
    public final void onADLoad() {
        // The wrapped ad is created on the first load or cache event and then reused. This is what
        // lets later show, click, reward and close events reach its caller.
        MediationApiLog.i("TMe", "adn onADLoad");
        if (((CachedVideoHolder) target).caller != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            if (((CachedVideoHolder) target).cachedAd == null) {
                ((CachedVideoHolder) target).cachedAd = new CachedVideoAd(((CachedVideoHolder) target).ad);
            }
            builder.add(50005, ((CachedVideoHolder) target).cachedAd);
            ((CachedVideoHolder) target).caller.call(60000, builder.build(), null);
        }
    }

    @Override
    public final void onADShow() {
        MediationApiLog.i("TMe", "adn onADShow");
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            ((CachedVideoHolder) target).cachedAd.caller.call(60002, null, Void.class);
        }
    }

    @Override
    public final void onButtonClick(int code) {
        // Forwards only when both the ad and its init callback exist; otherwise the click code is
        // dropped.
        if (((AdHelper) target).ad != null && ((AdHelper) target).ad.getInitCallback() != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(8095, code);
            ((AdHelper) target).ad.getInitCallback().call(8212, builder.build(), Void.class);
        }
    }

    @Override
    public final void onError(AdError error) {
        MediationApiLog.i("TMe", "adnOnError adError = " + error);
        // Failures go through the holder's caller, which does not depend on a wrapper having been
        // created.
        if (((CachedVideoHolder) target).caller != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(50006, new AdErrorWrapper(error));
            ((CachedVideoHolder) target).caller.call(60001, builder.build(), null);
        }
    }

    @Override
    public final void onReward(Map map) {
        MediationApiLog.i("TMe", "adn onReward map = " + map);
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            CachedVideoAd cashedInfo = ((CachedVideoHolder) target).cachedAd;
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // The reward map is passed on as given, including null.
            builder.add(50010, map);
            cashedInfo.caller.call(60007, builder.build(), Void.class);
        }
    }

    @Override
    public final void onVideoCached() {
        // Kind 18 reports on the native holder and kind 19 ignores the event. Every other kind
        // uses the video holder.
        switch (kind) {
            case 18:
                MediationApiLog.i("TMe", "adn onVideoCached");
                if (((CachedNativeHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    if (((CachedNativeHolder) target).cachedAd == null) {
                        ((CachedNativeHolder) target).cachedAd = new CachedNativeAd(((CachedNativeHolder) target).ad);
                    }
                    builder.add(50005, ((CachedNativeHolder) target).cachedAd);
                    ((CachedNativeHolder) target).caller.call(60003, builder.build(), null);
                }
                return;
            case 19:
                return;
            default:
                MediationApiLog.i("TMe", "adn onVideoCached");
                if (((CachedVideoHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    if (((CachedVideoHolder) target).cachedAd == null) {
                        ((CachedVideoHolder) target).cachedAd = new CachedVideoAd(((CachedVideoHolder) target).ad);
                    }
                    builder.add(50005, ((CachedVideoHolder) target).cachedAd);
                    ((CachedVideoHolder) target).caller.call(60003, builder.build(), null);
                }
                return;
        }
    }

    @Override
    public final void onVideoComplete() {
        MediationApiLog.i("TMe", "adn onVideoComplete");
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            ((CachedVideoHolder) target).cachedAd.caller.call(60005, null, Void.class);
        }
    }

    @Override
    public final void onADPresent() {}

    @Override
    public final void onADClicked() {
        // Kinds 11 and 12 notify their adapters, and 13 notifies the banner's mGMAd. Kinds 18 and
        // 19 use the native and interstitial wrappers; any other kind is treated as splash.
        switch (kind) {
            case 11:
                ((NativeAd) target).notifyOnClickAd();
                return;
            case 12:
                ((GdtNativeAdAdapter) target).notifyOnClickAd();
                return;
            case 13:
                if (((BannerAd) target).mGMAd != null) {
                    ((BannerAd) target).mGMAd.call(1009, null, Void.class);
                    return;
                }
                return;
            case 18:
                MediationApiLog.i("TMe", "onADClicked");
                if (((CachedNativeHolder) target).cachedAd != null && ((CachedNativeHolder) target).cachedAd.caller != null) {
                    ((CachedNativeHolder) target).cachedAd.caller.call(60004, null, Void.class);
                    return;
                }
                return;
            case 19:
                MediationApiLog.i("TMe", "onADClicked");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60004, null, Void.class);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "onADClicked");
                if (((CachedSplashHolder) target).cachedAd != null && ((CachedSplashHolder) target).cachedAd.caller != null) {
                    ((CachedSplashHolder) target).cachedAd.caller.call(60004, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean isSupportZoomOut() {
        return true;
    }

    @Override
    public final void onADTick(long time) {}

    @Override
    public final void onADClosed() {
        // Any kind other than 13 and 18 is treated as interstitial.
        switch (kind) {
            case 13:
                if (((BannerAd) target).mGMAd != null) {
                    ((BannerAd) target).mGMAd.call(1014, null, Void.class);
                    return;
                }
                return;
            case 18:
                MediationApiLog.i("TMe", "onADClose");
                if (((CachedNativeHolder) target).cachedAd != null && ((CachedNativeHolder) target).cachedAd.caller != null) {
                    ((CachedNativeHolder) target).cachedAd.caller.call(60006, null, Void.class);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "onADClose");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60006, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onADDismissed() {
        MediationApiLog.i("TMe", "onADDismissed");
        if (((CachedSplashHolder) target).cachedAd != null && ((CachedSplashHolder) target).cachedAd.caller != null) {
            ((CachedSplashHolder) target).cachedAd.caller.call(60013, null, Void.class);
        }
    }

    @Override
    public final void onADError(AdError error) {}

    @Override
    public final void onADExpose() {}

    @Override
    public final void onADLeftApplication() {
        // Kind 18 ignores this event; any kind other than 13 is treated as interstitial.
        switch (kind) {
            case 13:
                if (((BannerAd) target).mGMAd != null) {
                    ((BannerAd) target).mGMAd.call(1016, null, Void.class);
                    return;
                }
                return;
            case 18:
                return;
            default:
                MediationApiLog.i("TMe", "onADLeftApplication");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60012, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onADLoaded(long j) {
        MediationApiLog.i("TMe", "onADLoaded expireTimestamp = " + j);
        if (((CachedSplashHolder) target).caller != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // Unlike the other wrappers, the splash wrapper also receives the holder itself.
            if (((CachedSplashHolder) target).cachedAd == null) {
                ((CachedSplashHolder) target).cachedAd = new CachedSplashAd(((CachedSplashHolder) target).ad, ((CachedSplashHolder) target));
            }
            builder.add(50005, ((CachedSplashHolder) target).cachedAd);
            // j is the expire timestamp from the SDK, passed on unchanged next to the ad.
            builder.add(50012, j);
            ((CachedSplashHolder) target).caller.call(60000, builder.build(), null);
        }
    }

    @Override
    public final void onADOpened() {
        // Kind 18 ignores this event; every other kind is treated as interstitial.
        switch (kind) {
            case 18:
                return;
            default:
                MediationApiLog.i("TMe", "onADOpened");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60011, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onADReceive() {
        switch (kind) {
            case 13:
                // notified is shared with onNoAD, so only the first of success or failure is ever
                // reported for this banner.
                if (!((BannerAd) target).notified) {
                    ((BannerAd) target).notified = true;
                    // Success is still reported when ad is null; only the price is skipped.
                    if (((BannerAd) target).bannerView != null) {
                        // Client bidding takes priority over multi bidding. A non-positive eCPM is
                        // reported as 0.
                        if (((BannerAd) target).loader.isClientBidding()) {
                            int ecpm = ((BannerAd) target).bannerView.getECPM();
                            ((BannerAd) target).setCpm(ecpm > 0 ? ecpm : 0.0d);
                        } else if (((BannerAd) target).loader.isMultiBidding()) {
                            ((BannerAd) target).setCpmLevel(((BannerAd) target).bannerView.getECPMLevel());
                        }
                    }
                    ((BannerAd) target).loader.notifyAdSuccess(((BannerAd) target), ((BannerAd) target).mGMAd);
                    return;
                }
                return;
            case 18:
                MediationApiLog.i("TMe", "adn onADReceive");
                if (((CachedNativeHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    if (((CachedNativeHolder) target).cachedAd == null) {
                        ((CachedNativeHolder) target).cachedAd = new CachedNativeAd(((CachedNativeHolder) target).ad);
                    }
                    builder.add(50005, ((CachedNativeHolder) target).cachedAd);
                    ((CachedNativeHolder) target).caller.call(60008, builder.build(), null);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "adn onADReceive");
                if (((CachedInterstitialHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    if (((CachedInterstitialHolder) target).cachedAd == null) {
                        ((CachedInterstitialHolder) target).cachedAd = new CachedInterstitialAd(((CachedInterstitialHolder) target).ad);
                    }
                    builder.add(50005, ((CachedInterstitialHolder) target).cachedAd);
                    ((CachedInterstitialHolder) target).caller.call(60008, builder.build(), null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onADExposed() {
        // Any kind other than 11 is treated as a GdtNativeAdAdapter.
        switch (kind) {
            case 11:
                ((NativeAd) target).notifyOnShowAd();
                return;
            default:
                ((GdtNativeAdAdapter) target).notifyOnShowAd();
                return;
        }
    }

    @Override
    public final void onZoomOutPlayFinish() {
        MediationApiLog.i("TMe", "onZoomOutPlayFinish");
        if (((CachedSplashHolder) target).cachedAd != null && ((CachedSplashHolder) target).cachedAd.caller != null) {
            ((CachedSplashHolder) target).cachedAd.caller.call(60014, null, Void.class);
        }
    }

    @Override
    public final void onADExposure() {
        // Same routing as clicks: 13 banner, 18 native, 19 interstitial, and otherwise splash.
        switch (kind) {
            case 13:
                if (((BannerAd) target).mGMAd != null) {
                    ((BannerAd) target).mGMAd.call(1008, null, Void.class);
                    return;
                }
                return;
            case 18:
                MediationApiLog.i("TMe", "onADExposure");
                if (((CachedNativeHolder) target).cachedAd != null && ((CachedNativeHolder) target).cachedAd.caller != null) {
                    ((CachedNativeHolder) target).cachedAd.caller.call(60009, null, Void.class);
                    return;
                }
                return;
            case 19:
                MediationApiLog.i("TMe", "onADExposure");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60009, null, Void.class);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "onADExposure");
                if (((CachedSplashHolder) target).cachedAd != null && ((CachedSplashHolder) target).cachedAd.caller != null) {
                    ((CachedSplashHolder) target).cachedAd.caller.call(60009, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onZoomOut() {
        MediationApiLog.i("TMe", "onZoomOut");
        if (((CachedSplashHolder) target).cachedAd != null && ((CachedSplashHolder) target).cachedAd.caller != null) {
            ((CachedSplashHolder) target).cachedAd.caller.call(60015, null, Void.class);
        }
    }

    @Override
    public final void onADStatusChanged() {}

    @Override
    public final void onADLoaded(List list) {
        switch (kind) {
            case 17:
                MediationApiLog.i("TMe", "onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                // A null list is logged as size 0 and not forwarded. An empty list is forwarded as
                // an empty list.
                if (((CachedNativeListHolder) target).caller != null && list != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    List list2 = new ArrayList(list.size());
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Every element must be NativeUnifiedADData; any other type throws
                        // ClassCastException.
                        list2.add(new NativeUnifiedAdWrapper((NativeUnifiedADData) it.next()));
                    }
                    builder.add(50015, list2);
                    ((CachedNativeListHolder) target).caller.call(60000, builder.build(), null);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
                if (((NativeExpressListHolder) target).caller != null && list != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    List list2 = new ArrayList(list.size());
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // The list-of-express kinds wrap the same NativeUnifiedADData type, only
                        // in a different wrapper.
                        list2.add(new NativeExpressAdWrapper((NativeUnifiedADData) it.next()));
                    }
                    builder.add(50015, list2);
                    ((NativeExpressListHolder) target).caller.call(60000, builder.build(), null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        // Kind 16 ignores video completion; others report to the express holder's caller.
        switch (kind) {
            case 16:
                return;
            default:
                MediationApiLog.i("TMe", "onVideoComplete nativeExpressADView = " + nativeExpressADView);
                if (((NativeExpressHolder) target).caller != null) {
                    ((NativeExpressHolder) target).caller.call(60005, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRenderSuccess() {}

    @Override
    public final void onRenderFail() {}

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long j) {}

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {}

    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // Kind 16 ignores video errors as well.
        switch (kind) {
            case 16:
                return;
            default:
                MediationApiLog.i("TMe", "onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
                if (((NativeExpressHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((NativeExpressHolder) target).caller.call(60010, builder.build(), Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void reportVideoBreak(long j) {}

    @Override
    public final void reportVideoStart() {
        // Nothing is reported while no player is attached.
        if (((KsNativeAdWrapper) target).nativeAd != null) ((KsNativeAdWrapper) target).nativeAd.reportAdVideoPlayStart();
    }

    @Override
    public final void reportVideoStartError(int d, int i4) {}

    @Override
    public final void reportVideoFinish() {
        if (((KsNativeAdWrapper) target).nativeAd != null) ((KsNativeAdWrapper) target).nativeAd.reportAdVideoPlayEnd();
    }

    @Override
    public final void reportVideoError(long j, int d, int i4) {}

    @Override
    public final void reportVideoAutoStart() {}

    @Override
    public final void reportVideoPause(long j) {}

    @Override
    public final void reportVideoContinue(long j) {}

    @Override
    public final void onNoAD(AdError adError) {
        switch (kind) {
            // Kind 21 leaves all handling, including callers, to handleNoAd.
            case 21:
                MediationApiLog.i("TMe", "onNoAD adError = " + adError);
                NativeExpressListHolder.handleNoAd((NativeExpressListHolder) target, adError);
                return;
            case 13:
                // With no error object, the failure is reported with code -1 and the fixed
                // message.
                if (!((BannerAd) target).notified) {
                    ((BannerAd) target).notified = true;
                    ((BannerAd) target).loader.notifyAdFailed(adError != null ? adError.getErrorCode() : -1, adError != null ? adError.getErrorMsg() : "位置错误");
                    return;
                }
                return;
            case 17:
                MediationApiLog.i("TMe", "onNoAD adError = " + adError);
                if (((CachedNativeListHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedNativeListHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
            case 18:
                MediationApiLog.i("TMe", "adnOnError adError = " + adError);
                if (((CachedNativeHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedNativeHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
            case 19:
                MediationApiLog.i("TMe", "adnOnError adError = " + adError);
                if (((CachedInterstitialHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedInterstitialHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "onNoAD adError = " + adError);
                if (((CachedSplashHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedSplashHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
        }
    }
}
