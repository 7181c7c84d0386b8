/*
 * Supplies the pages of the main ViewPager2. Position 0 builds a TransferFragment and position 1 a
 * MineFragment.
 */
package com.evbetia.pumpkintransfer.ui.other.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evbetia.pumpkintransfer.ui.other.fragment.MineFragment;
import com.evbetia.pumpkintransfer.ui.other.fragment.TransferFragment;

public final class MainBottomAdapter extends FragmentStateAdapter {
      public MainBottomAdapter(AppCompatActivity activity) {
            super(activity);
      }

      @Override // androidx.viewpager2.adapter.FragmentStateAdapter
      public final Fragment createFragment(int position) {
            if (position != 0) {
                  if (position != 1) {
                        // Positions past 1 get an empty plain Fragment. While getItemCount returns
                        // 2, the pager does not ask for them.
                        return new Fragment();
                  }
                  return new MineFragment();
            }
            return new TransferFragment();
      }

      @Override // androidx.recyclerview.widget.RecyclerView.Adapter
      public final int getItemCount() {
            // This count must stay in step with the branches of createFragment and with the tab
            // indexes TabClickListener passes to setCurrentItem.
            return 2;
      }
}
