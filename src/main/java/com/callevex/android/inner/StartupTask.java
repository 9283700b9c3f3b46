/*
 * Runs one action picked by taskId. Id 0 installs API constants and then posts task 1 after a
 * delay of 200 via AppScheduling. Ids 2 to 4 call ensureRouteReady, onAppRefresh and onAppExit,
 * and every other id does nothing.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.api.params.APIParams;
import com.callevex.android.every.director.MainApplication;
import com.callevex.android.library.PlayLibraryModule;

public final class StartupTask implements Runnable {
   public final int taskId;

   public StartupTask(int taskId) {
      this.taskId = taskId;
   }

   /**
    * Builds a task with id 6, which reaches the default case and does nothing.
    */
   public StartupTask(FFMpegException exception) {
      this.taskId = 6;
   }

   private final void doNothing() {
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            APIParams.installConstInfo();
            // Task 1 is an empty case, so this post schedules no further work.
            AppScheduling.postDelayed(200L, new StartupTask(1));
            return;
         case 1:
            return;
         case 2:
            MainApplication.ensureRouteReady();
            return;
         case 3:
            PlayLibraryModule.Companion.onAppRefresh();
            return;
         case 4:
            PlayLibraryModule.Companion.onAppExit();
            return;
         case 5:
            break;
         default:
            break;
      }
   }
}
