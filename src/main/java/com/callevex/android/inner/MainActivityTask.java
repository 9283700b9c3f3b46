package com.callevex.android.inner;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.alnedex.android.page.main.ui.HomeBottomBar;
import com.brinotia.pieces.R;

/**
 * Runs one of two actions on the activity, chosen by kind.
 */
public final class MainActivityTask implements Runnable {
   public final int kind;
   public final DirectorMainActivity activity;

   public MainActivityTask(DirectorMainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      DirectorMainActivity activity = this.activity;
      switch (kind) {
         // Kind 0 requests the banner list. Success and failure are handled by the attached
         // callbacks.
         case 0: {
            DirectorMainActivity.Companion.getClass();
            BannerDialogHelper.Companion.getClass();
            APIContext.Companion.drama().getBannerList(4).onSuccess(new SwitchFunction(activity, 8)).onFail(new IndexedHandler(21)).execute();
            return;
         }
         // Any other kind selects the tab held in pendingFlag. The layout must contain bottom_bar.
         default:
            ((HomeBottomBar) activity.findViewById(R.id.bottom_bar)).selectTab(activity.pendingFlag);
            return;
      }
   }
}
