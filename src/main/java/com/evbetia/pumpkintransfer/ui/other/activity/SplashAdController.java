package com.evbetia.pumpkintransfer.ui.other.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evbetia.pumpkintransfer.storage.SettingPreference;
import com.evbetia.pumpkintransfer.widget.dialog.PrivacyDialog;
import com.belsadex.melonwrapper.wrapper.AdWrapperInit;
import com.hjq.shape.layout.ShapeLinearLayout;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplashAdController {
      public final SplashActivity activity;

      public SplashAdController(SplashActivity activity) {
            this.activity = activity;
      }

      /**
       * Until privacy is accepted, only the dialog is shown. Once accepted, both flags go straight
       * to the ad wrapper's onPrivacyAgreed.
       */
      public void showPrivacyOrSplashAd(boolean showFlag, boolean skipSplashAdFlag) {
            int i = SplashActivity.INITIAL_VALUE;
            SplashActivity activity = this.activity;
            activity.getClass();
            if (!((SettingPreference) SettingPreference.instance.getValue()).isPrivacyAccepted()) {
                  PrivacyDialog dialog = (PrivacyDialog) activity.privacyDialog.getValue();
                  // Both flags are stored on the dialog before it is shown.
                  dialog.showFlag = showFlag;
                  dialog.agreeFlag = skipSplashAdFlag;
                  dialog.initProtocolText();
                  // The disagree view and agree layout are forced visible (0 is View.VISIBLE) and
                  // the outer check is hidden (8 is View.GONE). A null view is skipped.
                  TextView textView = (TextView) dialog.disagreeView.getValue();
                  if (textView != null) {
                        textView.setVisibility(0);
                  }
                  ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) dialog.agreeLayout.getValue();
                  if (shapeLinearLayout != null) {
                        shapeLinearLayout.setVisibility(0);
                  }
                  ImageView imageView = dialog.getOuterCheckView();
                  if (imageView != null) {
                        imageView.setVisibility(8);
                  }
                  // Returns here, so onPrivacyAgreed is not called on this path.
                  dialog.show();
                  return;
            }
            AdWrapperInit.getInstance().onPrivacyAgreed(showFlag, skipSplashAdFlag);
      }

      /**
       * Launched in the activity's lifecycle scope on the main dispatcher, so the work is tied to the activity's
       * lifecycle.
       */
      public void showSplashAd() {
            SplashActivity activity = this.activity;
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                  activity.showSplashAd();
                  return Unit.INSTANCE;
            });
      }
}
