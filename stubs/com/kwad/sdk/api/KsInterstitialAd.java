// Stand-in for the Kuaishou ad SDK's KsInterstitialAd (see KsAdSDK).
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd extends BaseKSAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onPageDismiss();
    }
}
