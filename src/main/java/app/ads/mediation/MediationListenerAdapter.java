package app.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import coil.request.Parameters;

import com.evbetia.pumpkintransfer.ui.other.fragment.CacheRequestKey;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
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

import apm.PendingState;
import apm.PendingStateStarter;

import core.AppGlobals;
import core.DeviceIdProvider;

import debug.AdLog;

import dispatch.PostedRunnable;

import galois.GaloisField;
import galois.GfPoly;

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
    public MediationListenerAdapter(Parameters parameters) {
        kind = 1;
        target = parameters.newBuilder();
    }

    public MediationListenerAdapter() {
        this(3, null);
    }

    /**
     * Kind 10 takes the registry default and kind 24 leaves target null. Every other kind gets a
     * fresh CacheRequestKey(24).
     */
    public MediationListenerAdapter(int chosenKind) {
        kind = chosenKind;
        switch (chosenKind) {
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
        // target must be the GaloisField for this method; every step below casts it.
        GfPoly poly = new GfPoly((GaloisField) target, received);
        int[] syndromeCoefficients = new int[twoS];
        // Stays true only if every syndrome is zero. In that case the word already checks out and
        // nothing is changed.
        boolean dataMatrix = true;
        for (int i = 0; i < twoS; i++) {
            int eval = poly.evaluateAt(((GaloisField) target).expTable[i + ((GaloisField) target).generatorBase]);
            // Filled back to front: syndrome i lands at index twoS-1-i, so the first syndrome is
            // the last coefficient.
            syndromeCoefficients[twoS - 1 - i] = eval;
            if (eval != 0) {
                dataMatrix = false;
            }
        }
        if (dataMatrix) {
            return 0;
        }
        GfPoly syndrome = new GfPoly((GaloisField) target, syndromeCoefficients);
        GfPoly[] sigmaOmega =
                runEuclideanAlgorithm(((GaloisField) target).buildMonomial(twoS, 1), syndrome, twoS);
        GfPoly sigma = sigmaOmega[0];
        GfPoly omega = sigmaOmega[1];
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, errorLocations);
        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            // Location 0 has no logarithm, so it cannot map to a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // Location alpha^k marks position length-1-k, counted from the end. For example, with
            // 26 codewords and k = 3, the fix goes to index 22.
            int position = received.length - 1 - ((GaloisField) target).logTable[location];
            // A logarithm at or beyond the received length points outside the word, so the errors
            // cannot be placed.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // Addition in GF(2^n) is XOR, so the correction is an XOR. The caller's array is
            // changed in place.
            received[position] ^= errorMagnitudes[i];
        }
        // Returns how many symbols were corrected. By now received already holds the corrected
        // values.
        return errorLocations.length;
    }

    private GfPoly[] runEuclideanAlgorithm(GfPoly a, GfPoly b, int R) throws ReedSolomonException {
        // Swaps so that a has the larger degree. Degree is read as coefficients.length - 1
        // throughout.
        if (a.coefficients.length - 1 < b.coefficients.length - 1) {
            GfPoly temp = a;
            a = b;
            b = temp;
        }
        GfPoly rLast = a;
        GfPoly r = b;
        GfPoly tLast = ((GaloisField) target).zero;
        GfPoly t = ((GaloisField) target).one;
        // Runs while the remainder degree is at least R/2. For example, with R = 10 it continues
        // while the degree is 5 or more.
        while ((r.coefficients.length - 1) * 2 >= R) {
            GfPoly rLastLast = rLast;
            GfPoly tLastLast = tLast;
            rLast = r;
            tLast = t;
            // A zero divisor means the syndromes cannot be resolved. It is reported as a decoding
            // failure instead of dividing by zero.
            if (rLast.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            r = rLastLast;
            GfPoly q = ((GaloisField) target).zero;
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.coefficients.length - 1);
            int dltInverse = ((GaloisField) target).inverse(denominatorLeadingTerm);
            // Long division of the older remainder by rLast. Each pass cancels the leading term
            // and adds the matching monomial to the quotient q.
            while (r.coefficients.length - 1 >= rLast.coefficients.length - 1 && !r.isZero()) {
                int degreeDiff = (r.coefficients.length - 1) - (rLast.coefficients.length - 1);
                int scale = ((GaloisField) target).multiply(r.getCoefficient(r.coefficients.length - 1), dltInverse);
                q = q.addOrSubtract(((GaloisField) target).buildMonomial(degreeDiff, scale));
                r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }
            t = q.multiply(tLast).addOrSubtract(tLastLast);
            // After division the remainder must have a lower degree than the divisor; otherwise
            // the outer loop could not make progress.
            if (r.coefficients.length - 1 >= rLast.coefficients.length - 1) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + r + ", rLast: " + rLast);
            }
        }
        int sigmaTildeAtZero = t.getCoefficient(0);
        // sigma needs a nonzero constant term to be normalised. A zero here means the errors are
        // uncorrectable.
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = ((GaloisField) target).inverse(sigmaTildeAtZero);
        // Both polynomials are scaled by the same factor, so sigma(0) becomes 1.
        GfPoly sigma = t.multiplyScalar(inverse);
        GfPoly omega = r.multiplyScalar(inverse);
        return new GfPoly[]{sigma, omega};
    }

    private int[] findErrorLocations(GfPoly errorLocator) throws ReedSolomonException {
        int numErrors = errorLocator.coefficients.length - 1;
        int[] result;
        // After normalisation, a degree-1 locator is 1 + X x. Its single location X is the x
        // coefficient, so no root search is needed.
        if (numErrors == 1){ // shortcut
            result = new int[1];
            result[0] = errorLocator.getCoefficient(1);
        } else {
            result = new int[numErrors];
            int e = 0;
            // Tries every nonzero field element, and a root i means the location is the inverse of
            // i. The search stops early once numErrors roots are found.
            for (int i = 1; i < ((GaloisField) target).size && e < numErrors; i++) {
                if (errorLocator.evaluateAt(i) == 0) {
                    result[e] = ((GaloisField) target).inverse(i);
                    e++;
                }
            }
            // Fewer roots than the degree means there are more errors than the codewords can
            // correct.
            if (e != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        return result;
    }

    private int[] findErrorMagnitudes(GfPoly errorEvaluator, int[] errorLocations) {
        int errorLocatorDegree = errorLocations.length;
        int[] result = new int[errorLocatorDegree];
        for (int i = 0; i < errorLocatorDegree; i++) {
            int term = ((GaloisField) target).inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < errorLocatorDegree; j++) {
                if (i != j) {
                    int product = ((GaloisField) target).multiply(errorLocations[j], term);
                    // 1 + product in GF(2^n)
                    int termPlusOne = (product & 1) == 0 ? product | 1 : product & ~1;
                    denominator = ((GaloisField) target).multiply(denominator, termPlusOne);
                }
            }
            // Forney step: the evaluator at the inverse location, divided by the product of (1 +
            // X_j * X_i^-1) over every other location j.
            result[i] = ((GaloisField) target).multiply(errorEvaluator.evaluateAt(term), ((GaloisField) target).inverse(denominator));
            // Syndromes were taken at powers starting from generatorBase. For a nonzero base, the
            // magnitude is scaled once more by the inverse location.
            if (((GaloisField) target).generatorBase != 0) {
                result[i] = ((GaloisField) target).multiply(result[i], term);
            }
        }
        return result;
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
     * Only kind 6 keeps the "npth" preferences. Every other kind gets a new PendingState, which
     * trigger expects when kind is 0.
     */
    public MediationListenerAdapter(Context context, int i) {
        kind = i;
        switch (i) {
            case 6:
                target = context.getSharedPreferences("npth", Context.MODE_PRIVATE);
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
        AdLog.print("adn onADClick");
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            ((CachedVideoHolder) target).cachedAd.caller.call(60004, null, Void.class);
        }
    }

    @Override
    public final void onADClose() {
        AdLog.print("adn onADClose");
        if (((CachedVideoHolder) target).cachedAd != null && ((CachedVideoHolder) target).cachedAd.caller != null) {
            ((CachedVideoHolder) target).cachedAd.caller.call(60006, null, Void.class);
        }
    }

    @Override
    public final void onADLoad() {
        // The wrapped ad is created on the first load or cache event and then reused. This is what
        // lets later show, click, reward and close events reach its caller.
        AdLog.print("adn onADLoad");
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
        AdLog.print("adn onADShow");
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
        AdLog.print("adnOnError adError = " + error);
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
        AdLog.print("adn onReward map = " + map);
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
                AdLog.print("adn onVideoCached");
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
                AdLog.print("adn onVideoCached");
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
        AdLog.print("adn onVideoComplete");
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
                AdLog.print("onADClicked");
                if (((CachedNativeHolder) target).cachedAd != null && ((CachedNativeHolder) target).cachedAd.caller != null) {
                    ((CachedNativeHolder) target).cachedAd.caller.call(60004, null, Void.class);
                    return;
                }
                return;
            case 19:
                AdLog.print("onADClicked");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60004, null, Void.class);
                    return;
                }
                return;
            default:
                AdLog.print("onADClicked");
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
                AdLog.print("onADClose");
                if (((CachedNativeHolder) target).cachedAd != null && ((CachedNativeHolder) target).cachedAd.caller != null) {
                    ((CachedNativeHolder) target).cachedAd.caller.call(60006, null, Void.class);
                    return;
                }
                return;
            default:
                AdLog.print("onADClose");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60006, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onADDismissed() {
        AdLog.print("onADDismissed");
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
                AdLog.print("onADLeftApplication");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60012, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onADLoaded(long j) {
        AdLog.print("onADLoaded expireTimestamp = " + j);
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
                AdLog.print("onADOpened");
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
                AdLog.print("adn onADReceive");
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
                AdLog.print("adn onADReceive");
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
        AdLog.print("onZoomOutPlayFinish");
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
                AdLog.print("onADExposure");
                if (((CachedNativeHolder) target).cachedAd != null && ((CachedNativeHolder) target).cachedAd.caller != null) {
                    ((CachedNativeHolder) target).cachedAd.caller.call(60009, null, Void.class);
                    return;
                }
                return;
            case 19:
                AdLog.print("onADExposure");
                if (((CachedInterstitialHolder) target).cachedAd != null && ((CachedInterstitialHolder) target).cachedAd.caller != null) {
                    ((CachedInterstitialHolder) target).cachedAd.caller.call(60009, null, Void.class);
                    return;
                }
                return;
            default:
                AdLog.print("onADExposure");
                if (((CachedSplashHolder) target).cachedAd != null && ((CachedSplashHolder) target).cachedAd.caller != null) {
                    ((CachedSplashHolder) target).cachedAd.caller.call(60009, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onZoomOut() {
        AdLog.print("onZoomOut");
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
                AdLog.print("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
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
                AdLog.print("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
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
                AdLog.print("onVideoComplete nativeExpressADView = " + nativeExpressADView);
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
                AdLog.print("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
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
                AdLog.print("onNoAD adError = " + adError);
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
                AdLog.print("onNoAD adError = " + adError);
                if (((CachedNativeListHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedNativeListHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
            case 18:
                AdLog.print("adnOnError adError = " + adError);
                if (((CachedNativeHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedNativeHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
            case 19:
                AdLog.print("adnOnError adError = " + adError);
                if (((CachedInterstitialHolder) target).caller != null) {
                    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
                    builder.add(50006, new AdErrorWrapper(adError));
                    ((CachedInterstitialHolder) target).caller.call(60001, builder.build(), null);
                    return;
                }
                return;
            default:
                AdLog.print("onNoAD adError = " + adError);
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
