/*
 * Handles a failed load by taking an Integer code and a String message, logging both through
 * DiyMaterialLoader.logger, and then posting a LoadTask2 for the same loader through
 * SchedulerCompanion. The type chosen at construction picks the path. Type 0 reports an initial
 * load and posts task kind 0. Any other type reports a load-more and posts task kind 1.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class LoadFailureCallback implements Function2 {
   public final int type;
   public final DiyMaterialLoader loader;

   public LoadFailureCallback(DiyMaterialLoader loader, int type) {
      this.type = type;
      this.loader = loader;
   }

   public final Object invoke(Object obj, Object obj2) {
      // Only 0 has its own case, so types 1, 2 or -5 all take the load-more branch.
      switch(type) {
         case 0:
            int intValue = (Integer) obj;
            String str = (String) obj2;
            // A null message fails here, before anything is logged or posted.
            Intrinsics.checkNotNullParameter(str, "message");
            Lists.logConcat("loadInit onFail code:", intValue, " msg:", str, DiyMaterialLoader.logger);
            SchedulerCompanion companion = AppScheduling.Companion;
            LoadTask2 loadTask2 = new LoadTask2(loader, 0);
            // The getClass call only dereferences the companion; post itself is static.
            companion.getClass();
            SchedulerCompanion.post(loadTask2);
            break;
         default:
            int code = (Integer) obj;
            String message = (String) obj2;
            Intrinsics.checkNotNullParameter(message, "message");
            Lists.logConcat("loadMore onFail code:", code, " msg:", message, DiyMaterialLoader.logger);
            SchedulerCompanion companion2 = AppScheduling.Companion;
            companion2.getClass();
            SchedulerCompanion.post(new LoadTask2(loader, 1));
            break;
      }
      return Unit.INSTANCE;
   }
}
