// Stand-in for GroMore's GDT adapter configuration (in the closed adapter AAR; GroMore creates it
// by name): load is the adapter's init (AdHelper on the adapter's executor), which GroMore hears as
// "init done"; its init callback gets the download dialog's button (8212); show opens that dialog.
package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

import ads.mediation.adapter.AdExecutor;
import ads.mediation.adapter.AdHelper;
import ads.mediation.adapter.ParamsTask;
import ads.mediation.adapter.SdkVersionTask;
import app.ad.LoaderTask;
import app.ads.mediation.MediationListenerAdapter;

public class GdtAdapterConfiguration extends MediationAdLoader {
    public final AdHelper helper = new AdHelper();
    private final Bridge initCallback = getGMBridge();
    public volatile boolean initialized;

    public Bridge getInitCallback() {
        return initCallback;
    }

    public void callInitSuccess() {
        initialized = true;
        report("init done");
    }

    @Override
    public void load(Context context, MediationAdSlotValueSet slot) {
        AdExecutor.execute(new LoaderTask(helper, context, this, new MediationInitConfig(), 1));
    }

    public String getNetworkSdkVersion() throws Exception {
        return (String) AdExecutor.submit(new SdkVersionTask(helper)).get();
    }

    public Map<?, ?> params(Map<?, ?> extra) throws Exception {
        return (Map<?, ?>) AdExecutor.submit(new ParamsTask(helper, extra)).get();
    }

    /** GDT's open-or-install-app dialog; its button goes to the init callback. */
    @Override
    public void show(Activity activity, ViewGroup container) {
        GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(activity, new MediationListenerAdapter(8, helper));
    }
}
