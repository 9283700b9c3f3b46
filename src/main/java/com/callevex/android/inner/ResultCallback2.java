/*
 * Completes one pending request, identified by its key, in the shared PendingRequests.pending map.
 * Type 0 expects a LoadResult and any other type a Throwable, but both paths remove the key, set
 * the shared done flag and call PendingRequests.onAllCompleted once the map becomes empty.
 */
package com.callevex.android.inner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback2 implements ResultCallback {
   public final int callbackType;
   public final AtomicBoolean done;
   public final String key;

   public ResultCallback2(String key, AtomicBoolean done, int callbackType) {
      this.callbackType = callbackType;
      this.key = key;
      this.done = done;
   }

   public final void onResult(Object value) {
      switch(this.callbackType) {
      case 0: {
         // The cast runs first, so a value of the wrong type throws ClassCastException before the
         // key is removed or the flag set.
         LoadResult result = (LoadResult)value;
         HashMap pending = PendingRequests.pending;
         pending.remove(this.key);
         this.done.set(true);
         // The size is checked after the removal; with two pending keys the first callback leaves
         // one and the second empties the map and triggers onAllCompleted.
         if (pending.size() == 0) {
            PendingRequests.onAllCompleted();
         }

         return;
      }
      default: {
         Throwable error = (Throwable)value;
         HashMap pending = PendingRequests.pending;
         pending.remove(this.key);
         this.done.set(true);
         if (pending.size() == 0) {
            PendingRequests.onAllCompleted();
         }

         return;
      }
      }
   }
}
