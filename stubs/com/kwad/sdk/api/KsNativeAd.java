// Stand-in for the Kuaishou ad SDK's KsNativeAd (see KsAdSDK): a self-render native ad.
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd extends BaseKSAd {
    void setVideoPlayListener(VideoPlayListener listener);

    void setDownloadListener(KsApkDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    int getVideoWidth();

    int getVideoHeight();

    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();

    interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
