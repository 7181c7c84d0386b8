/*
 * Forwards native-ad click and show events from the SDK to the owning KsNativeAdWrapper;
 * download-dialog events are ignored.
 */
package app.ad;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 原生广告与互动类相关事件处理类
 */
public final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {

    public final KsNativeAdWrapper owner;

    public NativeAdInteractionListener(KsNativeAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // The click listener passed in is never used, and false is returned for every dialog.
        return false;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        owner.notifyOnClickAd();
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        owner.notifyOnShowAd();
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
