/*
 * Sends privacy-dialog agree and decline events to the host activity, choosing what to do by the
 * integer kind fixed at construction. Kinds 0 and 1 cast the host to SplashActivity and any other
 * kind casts it to MainActivity, so the kind must match the host's real class or the cast throws
 * ClassCastException. Agreeing under kind 1 or the default kind stores acceptance in
 * SettingPreference. Under kind 0, agreeing only calls showDialog(false) on the splash privacy
 * dialog.
 */
package com.evbetia.pumpkintransfer.ui.other.activity;

import com.evbetia.pumpkintransfer.base.BaseBindingActivity;
import com.evbetia.pumpkintransfer.storage.SettingPreference;
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyDialog;
import com.belsadex.melonwrapper.wrapper.AdWrapperInit;

import kotlin.Unit;

import listener.OnPrivacyListener;

public final class PrivacyDialogCallback implements OnPrivacyListener {
      public final BaseBindingActivity activity;
      public final int kind;

      /**
       * The arguments come in the order host, then kind, which is the reverse of the field order.
       */
      public PrivacyDialogCallback(BaseBindingActivity baseBindingActivity, int i) {
            this.kind = i;
            this.activity = baseBindingActivity;
      }

      @Override // listener.OnPrivacyListener
      public final void onPrivacyAgree(boolean skipSplashAdFlag, boolean showFlag) {
            int kind = this.kind;
            BaseBindingActivity host = this.activity;
            switch (kind) {
                  case 0:
                        SplashActivity splashActivity = (SplashActivity) host;
                        PrivacyDialog dialog = splashActivity.privacyDialog.getValue();
                        dialog.showDialog(false);
                        return;
                  // The settings store is updated first. Then the ad wrapper gets the flags passed
                  // to onPrivacyAgree.
                  case 1:
                        SettingPreference.instance.getValue().setPrivacyAccepted(true);
                        // The flags reach onPrivacyAgreed in the order showFlag, then
                        // skipSplashAdFlag, which is the same order SplashAdController uses.
                        AdWrapperInit.getInstance().onPrivacyAgreed(showFlag, skipSplashAdFlag);
                        return;
                  default:
                        // Acceptance is stored before the interstitial is shown, whose completion
                        // callback does nothing, and before the feedback message is submitted.
                        SettingPreference.instance.getValue().setPrivacyAccepted(true);
                        ((MainActivity) host).showInterstitialAd(() -> Unit.INSTANCE);
                        MainActivity.submitFeedback((MainActivity) host, "内部同意了隐私");
                        return;
            }
      }

      @Override // listener.OnPrivacyListener
      public final void onPrivacyDecline() {
            int kind = this.kind;
            BaseBindingActivity baseBindingActivity = this.activity;
            switch (kind) {
                  case 0:
                        ((SplashActivity) baseBindingActivity).finish();
                        return;
                  // On decline, kind 1 keeps the splash screen open and shows the continue dialog.
                  // Kinds 0 and default close the host instead.
                  case 1:
                        ((SplashActivity) baseBindingActivity).privacyContinueDialog.getValue().show();
                        return;
                  default:
                        ((MainActivity) baseBindingActivity).finish();
                        return;
            }
      }
}
