/*
 * Adapts one Kuaishou self-render native ad to GroMore's MediationNativeAd. The constructor hooks
 * video-play and download adapters, and each receives this wrapper. The interaction listener is
 * created only when GroMore calls call with method 8159. That call reads the container (8067) and
 * the clickable views (8068) from the values and passes both to registerViewForInteraction. call
 * returns null for every method.
 */
package app.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * A Kuaishou self-render native ad as GroMore's native ad (path A). Its video and download events
 * and, once GroMore binds its views (8159), its shows and clicks reach GroMore.
 */
public final class KsNativeAdWrapper extends MediationNativeAd {
    public KsNativeAd nativeAd;
    public final Context context;
    public final MediationAdSlotValueSet slot;
    public final boolean loaded;

    public KsNativeAdWrapper(Context context, KsNativeAd nativeAd, MediationAdSlotValueSet slot, Bridge bridge,
                             KsNativeLoader loader, boolean loaded) {
        super(loader, bridge);
        this.context = context;
        this.nativeAd = nativeAd;
        this.slot = slot;
        this.loaded = loaded;
        nativeAd.setVideoPlayListener(new VideoPlayListenerAdapter(this));
        nativeAd.setDownloadListener(new DownloadListenerAdapter(this));
    }

    @Override
    public <T> T call(int method, ValueSet values, Class<T> returnType) {
        // Any other method code, or a null nativeAd, is ignored. values is read only inside this
        // branch, so for other codes it may be null.
        if (method == 8159 && nativeAd != null) {
            // This is an unchecked cast: the list is taken as List<View> without checking its
            // elements.
            List<View> clickViews = values.objectValue(8068, List.class);
            nativeAd.registerViewForInteraction(values.objectValue(8067, ViewGroup.class), clickViews,
                    new NativeAdInteractionListener(this));
        }
        return null;
    }
}
