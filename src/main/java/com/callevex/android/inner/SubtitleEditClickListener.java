/*
 * One click listener class serves three controls of SubtitleEditTabFragment: mode 0 forwards to
 * onCloseClick, 1 to onCheckClick, and any other mode to onRoleCateStatusClick, each time passing
 * the fragment and the clicked view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment;

public final class SubtitleEditClickListener implements View.OnClickListener {
   public final int mode;
   public final SubtitleEditTabFragment fragment;

   public SubtitleEditClickListener(SubtitleEditTabFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            SubtitleEditTabFragment.onCloseClick(this.fragment, view);
            break;
         case 1:
            SubtitleEditTabFragment.onCheckClick(this.fragment, view);
            break;
         default:
            SubtitleEditTabFragment.onRoleCateStatusClick(this.fragment, view);
      }

   }
}
