/*
 * Click handler tied to one bottom-tab index. It marks that index selected in the
 * NavigationController and moves the ViewPager to the same page with no animation (the false
 * argument), so the tab strip and the pager stay in step.
 */
package com.evbetia.pumpkintransfer.ui.other.activity;

import android.view.View;

import me.majiajie.pagerbottomtabstrip.NavigationController;

public final class TabClickListener implements View.OnClickListener {
      public final MainActivity activity;
      public final int index;

      public TabClickListener(MainActivity mainActivity, int i) {
            this.activity = mainActivity;
            this.index = i;
      }

      @Override // android.view.View.OnClickListener
      public final void onClick(View it) {
            MainActivity activity = this.activity;
            NavigationController control = activity.getControl();
            int i = this.index;
            control.setSelect(i);
            activity.getBinding().viewPager.setCurrentItem(i, false);
      }
}
