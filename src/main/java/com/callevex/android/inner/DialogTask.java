/*
 * Shows or hides a loading dialog kept in the owner's animationConfig field. Action 0 creates the
 * dialog on first use, shows it and queues message 1 on the owner's TaskHandler 30 seconds later.
 * Any other action cancels that message and dismisses the dialog. Show and hide tasks for one
 * owner therefore share one dialog instance and one pending message.
 */
package com.callevex.android.inner;

import android.app.Activity;
import android.app.Dialog;

public final class DialogTask implements Runnable {
   public final int action;
   public final ViewPager2Accessibility owner;

   public DialogTask(ViewPager2Accessibility owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0: {
            ViewPager2Accessibility owner = this.owner;
            // The dialog is created once and reused by later tasks; setting it non-cancelable
            // keeps the back key from closing it.
            if ((LoadingDialog) owner.animationConfig == null) {
               Dialog dialog = new LoadingDialog(owner, (Activity) owner.activity);
               owner.animationConfig = dialog;
               dialog.setCancelable(false);
            }

            try {
               // The isShowing check stops a repeated show task from queueing a second delayed
               // message.
               if (!((LoadingDialog) owner.animationConfig).isShowing()) {
                  ((LoadingDialog) owner.animationConfig).show();
                  // message 1 fires after 30 seconds while the dialog is showing
                  ((TaskHandler) owner.targetVector).sendEmptyMessageDelayed(1, 30000L);
               }
            } catch (Exception e) {
               // A failure while showing is reported and swallowed, so run still returns normally.
               ErrorReporter.report(e);
            }

            return;
         }
         default: {
            ViewPager2Accessibility owner = this.owner;
            Dialog dialog = (LoadingDialog) owner.animationConfig;
            // With no dialog, or one not showing, nothing happens; otherwise message 1 is removed
            // first so it cannot fire after this dismiss.
            if (dialog != null && dialog.isShowing()) {
               try {
                  ((TaskHandler) owner.targetVector).removeMessages(1);
                  ((LoadingDialog) owner.animationConfig).dismiss();
               } catch (Exception e) {
                  ErrorReporter.report(e);
               }
            }

            return;
         }
      }
   }
}
