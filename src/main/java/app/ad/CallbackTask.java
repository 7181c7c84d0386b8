/*
 * Defers one ad load to whatever runs it as a Runnable. The constructor stores a target, slot
 * values, a context and an integer type. run() casts the target to the loader class that the type
 * selects, calls its load method, and then records this class name through saveCbTest. The type
 * must match the target's real class, or run() throws ClassCastException.
 */
package app.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.ExpressAdLoader;
import ads.mediation.adapter.MediationLoader;
import ads.mediation.adapter.RewardAdLoader;

public final class CallbackTask implements Runnable
{
    /**
     * Passed unchanged to every loader, whichever branch runs.
     */
    public final MediationAdSlotValueSet slotValues;
    public final Object target;
    public final Context context;
    // 决定 target 的具体类型及要执行的加载
    public final int type;

    /**
     * Takes the slot values before the context. The second constructor takes the same types in the
     * other order, and both fill the same fields.
     */
    public
    CallbackTask(final Object target,
                         final MediationAdSlotValueSet slotValues,
                         final Context context, int type) {

        this.type = type;
        this.target = target;
        this.slotValues = slotValues;
        this.context = context;
    }

    @Override
    public final void run() {
        // Types 0–5 call loaders from this package and record through ThreadUtils. Types 6, 7 and
        // default call loaders from ads.mediation.adapter and record through AdExecutor. Any value
        // other than 0–7, negatives included, falls to default and treats the target as a
        // RewardAdLoader.
        switch (type)
        {
            // The loader gets the application context derived from the stored context, not the
            // stored context itself.
            case 0: {
                ((KsNativeAdRequest) this.target).loadAd(
                        context.getApplicationContext(),
                        slotValues);
                ThreadUtils.saveCbTest(context.getApplicationContext(), CallbackTask.class.getName());
                break;
            }
            case 1: {
                ((KsFullScreenLoader) this.target).loadAd(
                        context.getApplicationContext(),
                        slotValues);
                ThreadUtils.saveCbTest(context.getApplicationContext(), CallbackTask.class.getName());
                break;
            }
            case 2: {
                ((BannerAdRequest) this.target).loadBannerAd(slotValues);
                // Unlike cases 0 and 1, cases 2 and 3 give saveCbTest the stored context as is.
                ThreadUtils.saveCbTest(context, CallbackTask.class.getName());
                break;
            }
            case 3: {
                ((KsInterstitialAdapter) this.target).loadAd(slotValues);
                ThreadUtils.saveCbTest(context, CallbackTask.class.getName());
                break;
            }
            case 4: {
                ((RewardAdRequest) this.target).loadRewardAd(slotValues);
                ThreadUtils.saveCbTest(context.getApplicationContext(), CallbackTask.class.getName());
                break;
            }
            case 5: {
                ((AdRenderer) this.target).loadSplashAd(slotValues);
                ThreadUtils.saveCbTest(context.getApplicationContext(), CallbackTask.class.getName());
                break;
            }
            // MediationLoader takes slot values first and context second, the reverse of the type
            // 7 and default calls.
            case 6: {
                ((MediationLoader) this.target)
                        .loadAd(slotValues, context);

                AdExecutor.saveCbTest(context, CallbackTask.class.getName());
                break;
            }
            case 7: {
                ((ExpressAdLoader) this.target).loadAd(context.getApplicationContext(), slotValues);
                AdExecutor.saveCbTest(context.getApplicationContext(), CallbackTask.class.getName());
                break;
            }
            default: {
                ((RewardAdLoader) this.target).loadAd(context, slotValues);
                AdExecutor.saveCbTest(context, CallbackTask.class.getName());
                break;
            }
        }
    }

    /**
     * Same fields as the first constructor, with context before slot values, so callers holding
     * either argument order get the same task.
     */
    public CallbackTask(final Object target, final Context context,

                        final MediationAdSlotValueSet slotValues, int type) {

        this.type = type;
        this.target = target;
        this.context = context;
        this.slotValues = slotValues;
    }

}
