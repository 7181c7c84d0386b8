/*
 * Implements many small jobs as one Runnable type, chosen by the integer kind given at
 * construction: showing or rendering ads, loading ads, initializing an adapter, uploading a crash
 * payload and resuming coroutines. target holds the object acted on, and argument holds the value
 * passed to it, usually an Activity, Context, ViewGroup, JSON payload or continuation. Each case
 * casts without checking, so callers must pair kind with matching types or run throws
 * ClassCastException. Kind 15 reassigns argument between runs, which is why that field is mutable
 * while target is not.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.LimitedDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import ads.mediation.adapter.AdHelper;
import ads.mediation.adapter.AdapterInitializer;
import ads.mediation.adapter.ExpressLoader;
import ads.mediation.adapter.InterstitialAd;
import ads.mediation.adapter.InterstitialAdAdapter;
import ads.mediation.adapter.LiteAdAdapter;
import apm.ApmMonitor;
import net.CrashUploader;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: kinds 0 to 15 each have their own case, and any other value takes
     * the default failure-resume path.
     */
    public final int kind;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    public final Object target;
    public Object argument;

    /**
     * The continuation is stored as argument, so under the default kind it is resumed with target
     * cast to a Throwable.
     */
    public TaskRunnable(Continuation continuation, Object obj, int i) {
        this.kind = i;
        this.argument = continuation;
        this.target = obj;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((KsFullScreenLoader) target).showAd((Activity) this.argument);
                return;
            case 1:
                ((RewardVideoLoader) target).showAd((Activity) this.argument);
                return;
            case 2:
                ((KsInterstitialAdapter) target).showAd((Activity) this.argument);
                return;
            case 3:
                ((AdRenderer) target).render((ViewGroup) this.argument);
                return;
            case 4: {
                // The monitor is prepared before the payload is tagged and sent.
                ApmMonitor.instance.prepare();
                // The upload_scene tag is best effort: a JSON failure is printed, and the payload
                // is still uploaded without the tag.
                try {
                    ((JSONObject) this.argument).put("upload_scene", "direct");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CrashUploader.upload("https://apmplus.volces.com/apm/collect/crash", ((JSONObject) this.argument).toString(), true);
                return;
            }
            case 5: {
                ((InterstitialAdAdapter) target).loadAd((Context) this.argument);
                // Load kinds 5, 8 and 10 each record this class's name through AdHelper.saveCbTest
                // with the same Context, after starting the load.
                String name = TaskRunnable.class.getName();
                AdHelper.saveCbTest((Context) this.argument, name);
                return;
            }
            case 6: {
                InterstitialAdAdapter adapter = (InterstitialAdAdapter) target;
                Activity activity = (Activity) this.argument;
                UnifiedInterstitialAD interstitialAd = adapter.interstitialAd;
                // Showing is skipped silently when the adapter holds no interstitial.
                if (interstitialAd != null) {
                    interstitialAd.showFullScreenAD(activity);
                }
                return;
            }
            case 7:
                ((AdapterInitializer) target).init((MediationInitConfig) this.argument);
                return;
            case 8: {
                ((InterstitialAd) target).loadAd((Context) this.argument);
                String name = TaskRunnable.class.getName();
                AdHelper.saveCbTest((Context) this.argument, name);
                return;
            }
            case 9: {
                InterstitialAd interstitial = (InterstitialAd) target;
                Activity activity = (Activity) this.argument;
                // The ad is shown only when it is loaded and the activity is present and not
                // finishing; otherwise nothing happens.
                if (interstitial.ad != null && activity != null && !activity.isFinishing()) {
                    interstitial.ad.show(activity);
                }
                return;
            }
            case 10: {
                ((LiteAdAdapter) target).loadAd(((Context) this.argument).getApplicationContext());
                String name = TaskRunnable.class.getName();
                AdHelper.saveCbTest((Context) this.argument, name);
                return;
            }
            case 11: {
                LiteAdAdapter liteAdapter = (LiteAdAdapter) target;
                Activity activity = (Activity) this.argument;
                if (liteAdapter.liteAd != null) {
                    // Under server bidding, the ad's own eCPM is set back as its bid eCPM before
                    // it is shown.
                    if (liteAdapter.config.isServerBidding()) {
                        LiteAbstractAD liteAd = liteAdapter.liteAd;
                        liteAd.setBidECPM(liteAd.getECPM());
                    }
                    liteAdapter.liteAd.showAD(activity);
                }
                return;
            }
            case 12:
                ((ExpressLoader) target).render((ViewGroup) this.argument);
                return;
            case 13:
                // This kind does nothing with target.
                return;
            case 14:
                // kotlinx.coroutines' HandlerContext: resumes the continuation on its dispatcher
                // without dispatching again.
                ((CancellableContinuation) this.argument).resumeUndispatched((CoroutineDispatcher) target, Unit.INSTANCE);
                return;
            case 15: {
                // kotlinx.coroutines' LimitedDispatcher worker.
                // Runs queued tasks, handing back to the dispatcher after 16 in a row
                int count = 0;
                LimitedDispatcher limited;
                CoroutineDispatcher dispatcher;
                while (true) {
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable e) {
                        // A failing task is reported to the coroutine exception handler, and the
                        // worker goes on draining the queue.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                    }
                    limited = (LimitedDispatcher) target;
                    Runnable next = (Runnable) limitedDispatcherAccess("access$obtainTaskOrDeallocateWorker", limited);
                    // A null task means the queue is empty and the worker slot was released, so
                    // the loop ends without dispatching again.
                    if (next == null) {
                        return;
                    }
                    // The next task replaces argument, so this same runnable resumes with it if it
                    // is dispatched again.
                    this.argument = next;
                    // Trace: after tasks 1 to 15, count runs 1 to 15 and the loop goes straight
                    // on; after task 16, count is 16 and the dispatcher is asked. count is never
                    // reset, so every later task asks too.
                    if (++count < 16) {
                        continue;
                    }
                    dispatcher = (CoroutineDispatcher) limitedDispatcherAccess("access$getDispatcher$p", limited);
                    if (dispatcher.isDispatchNeeded(limited)) {
                        break;
                    }
                }
                // This runnable is dispatched again instead of the task, so the worker slot stays
                // held while the thread is given up; argument already holds the next task.
                dispatcher.dispatch(limited, this);
                return;
            }
            default:
                // The continuation in argument is intercepted so it resumes through its
                // dispatcher, with a failure result wrapping target as the Throwable.
                IntrinsicsKt.intercepted((Continuation) this.argument)
                        .resumeWith(ResultKt.createFailure((Throwable) target));
                return;
        }
    }

    /**
     * LimitedDispatcher keeps its queue and its dispatcher private. Its compiled accessors are
     * synthetic, which javac does not see, so they are called by reflection.
     */
    private static Object limitedDispatcherAccess(String accessor, LimitedDispatcher limited) {
        try {
            // The accessors are static and take the dispatcher as their only parameter, so invoke
            // gets null as its receiver.
            return LimitedDispatcher.class.getMethod(accessor, LimitedDispatcher.class).invoke(null, limited);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the task run fails at once instead of
            // silently skipping the queue.
            throw new IllegalStateException(e);
        }
    }
}
