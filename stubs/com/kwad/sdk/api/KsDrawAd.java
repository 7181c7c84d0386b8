// Stand-in for the Kuaishou ad SDK's KsDrawAd (see KsAdSDK): a draw (full-screen feed) video ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd extends BaseKSAd {
    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
