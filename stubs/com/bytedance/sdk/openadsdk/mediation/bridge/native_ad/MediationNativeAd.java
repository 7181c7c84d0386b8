// Stand-in for GroMore's MediationNativeAd (see TTAdSdk), the base of an ADN adapter's native ad:
// it binds itself to its GroMore bridge, keeps the values the adapter publishes (price 8016, image
// mode 8060, ...), sends shows (1008) and clicks (1009) to GroMore, and keeps the other notices in
// events.
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediationNativeAd implements Bridge {
    private final MediationAdLoader loader;
    private final Bridge gmAd;
    private ValueSet values = new ValueSet(new HashMap<>());
    public final List<String> events = new CopyOnWriteArrayList<>();

    public MediationNativeAd(MediationAdLoader loader, Bridge gmAd) {
        this.loader = loader;
        this.gmAd = gmAd;
        if (gmAd instanceof MediationGMAd) ((MediationGMAd) gmAd).adnAd = this;
    }

    @Override
    public <T> T call(int id, ValueSet values, Class<T> type) {
        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    public void notifyNativeValue(ValueSet values) {
        this.values = values;
    }

    public boolean isClientBidding() {
        return loader != null && loader.isClientBidding();
    }

    public boolean isMultiBidding() {
        return loader != null && loader.isMultiBidding();
    }

    public boolean isServerBidding() {
        return loader != null && loader.isServerBidding();
    }

    public double getCpm() {
        Double cpm = values.objectValue(8016, Double.class);
        return cpm != null ? cpm : 0;
    }

    public int getImageMode() {
        Integer mode = values.objectValue(8060, Integer.class);
        return mode != null ? mode : 0;
    }

    public void notifyOnShowAd() {
        if (gmAd != null) gmAd.call(1008, null, Void.class);
    }

    public void notifyOnClickAd() {
        if (gmAd != null) gmAd.call(1009, null, Void.class);
    }

    public void notifyRenderSuccess(int width, int height) {
        events.add("renderSuccess " + width + "x" + height);
    }

    public void notifyOnVideoStart() {
        events.add("videoStart");
    }

    public void notifyOnVideoComplete() {
        events.add("videoComplete");
    }

    public void notifyOnVideoError(int code, String msg) {
        events.add("videoError " + code + " " + msg);
    }

    public void notifyOnDownloadStarted() {
        events.add("downloadStarted");
    }

    public void notifyOnProgressUpdate(long total, long current, int percent, int status) {
        events.add("downloadProgress " + percent);
    }

    public void notifyOnDownloadPause(long total, long current, String fileName, String appName) {
        events.add("downloadPaused");
    }

    public void notifyOnDownloadFailed(long total, long current, String fileName, String appName) {
        events.add("downloadFailed");
    }

    public void notifyOnDownloadFinished(long total, String fileName, String appName) {
        events.add("downloadFinished");
    }

    public void notifyOnIdel() {
        events.add("idle");
    }

    public void notifyOnInstalled(String fileName, String appName) {
        events.add("installed");
    }
}
