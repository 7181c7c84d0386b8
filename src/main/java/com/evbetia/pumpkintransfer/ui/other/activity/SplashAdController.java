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
            SplashActivity activity = this.activity;
            if (!SettingPreference.instance.getValue().isPrivacyAccepted()) {
                  PrivacyDialog dialog = activity.privacyDialog.getValue();
                  // Both flags are stored on the dialog before it is shown.
                  dialog.showFlag = showFlag;
                  dialog.agreeFlag = skipSplashAdFlag;
                  dialog.initProtocolText();
                  // The disagree view and agree layout are forced visible and the outer check is
                  // hidden. A null view is skipped.
                  TextView textView = dialog.disagreeView.getValue();
                  if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                  }
                  ShapeLinearLayout shapeLinearLayout = dialog.agreeLayout.getValue();
                  if (shapeLinearLayout != null) {
                        shapeLinearLayout.setVisibility(View.VISIBLE);
                  }
                  ImageView imageView = dialog.getOuterCheckView();
                  if (imageView != null) {
                        imageView.setVisibility(View.GONE);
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
