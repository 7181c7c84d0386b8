/*
 * Shared click listener whose action depends on kind, applied to the target object passed with it.
 * Kind 0 closes a WebViewActivity, and kind 1 clicks a MaterialDatePicker's header toggle. Kind 2
 * toggles the torch of a BaseCameraScanActivity, and any other kind does the same for a
 * BaseCameraScanFragment. The target must have the type its kind expects, otherwise the cast
 * throws ClassCastException.
 */
package com.evbetia.pumpkintransfer.ui.other.activity;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.king.camera.scan.BaseCameraScanActivity;
import com.king.camera.scan.BaseCameraScanFragment;

import com.king.camera.scan.CameraScan;

public final class ViewClickDispatcher implements View.OnClickListener {
      public final int kind;
      public final Object target;

      public ViewClickDispatcher(int kind, Object target) {
            this.kind = kind;
            this.target = target;
      }

      @Override // android.view.View.OnClickListener
      public final void onClick(View view) {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                  case 0:
                        WebViewActivity webViewActivity = (WebViewActivity) target;
                        webViewActivity.finish();
                        return;
                  case 1:
                        // The picker's header toggle switches between calendar and text input.
                        ((MaterialDatePicker) target).requireView()
                                    .findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                        return;
                  case 2:
                        BaseCameraScanActivity baseCameraScanActivity = (BaseCameraScanActivity) target;
                        CameraScan cameraScan = baseCameraScanActivity.getCameraScan();
                        // With no CameraScan the click does nothing. Otherwise the torch gets the
                        // opposite of its current state, so off becomes on and on becomes off.
                        if (cameraScan != null) {
                              boolean Q = cameraScan.isTorchEnabled();
                              CameraScan cameraScan2 = baseCameraScanActivity.getCameraScan();
                              boolean z = !Q;
                              cameraScan2.enableTorch(z);
                              View view2 = baseCameraScanActivity.ivFlashlight;
                              // ivFlashlight's selected state is set to the new torch state, so
                              // the icon follows the torch. If the view is null, the torch still
                              // changes and no view is updated.
                              if (view2 != null) {
                                    view2.setSelected(z);
                                    return;
                              }
                              return;
                        }
                        return;
                  default:
                        // Same steps as kind 2, but using the fragment's CameraScan and its
                        // ivFlashlight view.
                        BaseCameraScanFragment baseCameraScanFragment = (BaseCameraScanFragment) target;
                        CameraScan cameraScan3 = baseCameraScanFragment.getCameraScan();
                        if (cameraScan3 != null) {
                              boolean Q2 = cameraScan3.isTorchEnabled();
                              CameraScan cameraScan4 = baseCameraScanFragment.getCameraScan();
                              boolean z2 = !Q2;
                              cameraScan4.enableTorch(z2);
                              View view3 = baseCameraScanFragment.ivFlashlight;
                              if (view3 != null) {
                                    view3.setSelected(z2);
                                    return;
                              }
                              return;
                        }
                        return;
            }
      }
}
