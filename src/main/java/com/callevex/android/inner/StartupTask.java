package com.callevex.android.inner;

import com.alnedex.android.direct.service.api.params.APIParams;
import com.callevex.android.every.director.MainApplication;
import com.callevex.android.library.PlayLibraryModule;

/**
 * A Runnable whose taskId picks the work. Ids 1, 5 and any unlisted value do nothing.
 */
public final class StartupTask implements Runnable {
   public final int taskId;

   public StartupTask(int taskId) {
      this.taskId = taskId;
   }

   /**
    * The exception is ignored. Id 6 has no case, so run() does nothing.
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
            // Schedules the empty task 1 after a 200 ms delay.
            SchedulerCompanion.postDelayed(new StartupTask(1), 200L);
            return;
         case 1:
            return;
         case 2:
            MainApplication.primeRouteRegistry();
            return;
         case 3:
            ((PlayLibraryModule.Companion) null).fireRefreshHooks();
            return;
         case 4:
            ((PlayLibraryModule.Companion) null).fireExitHooks();
            return;
         case 5:
            break;
         default:
            break;
      }
   }
}
