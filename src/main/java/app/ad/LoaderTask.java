/*
 * Runs one deferred call chosen by an integer type. Type 0 starts a native ad load on a
 * KsNativeAdLoader with the application context, taking the slot and the KsNativeLoader from the
 * two argument fields, and then records this class name through ThreadUtils.saveCbTest. Every
 * other type initialises an AdHelper with a GdtAdapterConfiguration and a MediationInitConfig. The
 * Object fields are cast at run time, so their classes must match the type.
 */
package app.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

import ads.mediation.adapter.AdHelper;

public final class LoaderTask implements Runnable
{
    /**
     * Holds the slot values for type 0, or the GDT adapter configuration for any other type.
     * secondaryArg holds the KsNativeLoader or the init config to match.
     */
    public final Object primaryArg;
    public final Object secondaryArg;
    public final Object target;
    public final Context context;
    public final int type;

    @Override
    public final void
    run() {
        switch (type)
        {
            case 0:
            {

                 ((KsNativeAdLoader) target).loadAd(context.getApplicationContext(), (MediationAdSlotValueSet) this.primaryArg,
                         (KsNativeLoader) this.secondaryArg);

                ThreadUtils.saveCbTest(context.getApplicationContext(), LoaderTask.class.getName());
                break;
            }
            // Covers every type except 0. This path passes the stored context unchanged and
            // records nothing through saveCbTest.
            default:
            {

                 ((AdHelper) target).init(context, (GdtAdapterConfiguration) primaryArg,
                         (MediationInitConfig) this.secondaryArg);

                break;
            }
        }
        return;
    }

    /**
     * Argument order is target, context, primary, secondary, type. The type decides how run()
     * casts the three Object arguments.
     */
    public LoaderTask(final Object tgt, final Context ctx, final Object primaryArg,
                      final Object secondaryArg, int type) {

        this.type = type;
        this.target = tgt;
        this.context = ctx;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

}
