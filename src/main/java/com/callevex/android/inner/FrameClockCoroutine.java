/*
 * Variants 0 and 1 produce the calling thread's Choreographer, variant 2 initializes SharedState
 * and refreshes launcher services, and the remaining variants only check the incoming result.
 * create and invoke build a fresh instance with the same variant each time the body is started.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.view.Choreographer;

// Several suspend bodies share this class; variant selects which one runs.
public final class FrameClockCoroutine extends SuspendBlock implements TwoArgInvoker {
   public final int variant;

   public FrameClockCoroutine(int arity, ContinuationHandle completion, int variant) {
      super(arity, completion);
      this.variant = variant;
   }

   @Override
   public final ContinuationHandle create(Object value, ContinuationHandle completion) {
      switch (this.variant) {
         case 0:
            return new FrameClockCoroutine(2, completion, 0);
         case 1:
            return new FrameClockCoroutine(2, completion, 1);
         case 2:
            return new FrameClockCoroutine(2, completion, 2);
         case 3:
            return new FrameClockCoroutine(2, completion, 3);
         case 4:
            return new FrameClockCoroutine(2, completion, 4);
         default:
            return new FrameClockCoroutine(2, completion, 5);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch (this.variant) {
         case 0:
         case 1:
            return ((FrameClockCoroutine) create(scope, (ContinuationHandle) completion)).invokeSuspend(Unit.INSTANCE);
         default: {
            FrameClockCoroutine coroutine = (FrameClockCoroutine) create(scope, (ContinuationHandle) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0:
         case 1:
            // Choreographer.getInstance is per thread and needs a Looper on whichever thread runs
            // this body.
            ResultUtils.throwOnFailure(result);
            return Choreographer.getInstance();
         case 2:
            ResultUtils.throwOnFailure(result);
            SharedState.Companion.ensureInitialized();
            LauncherStateCompanion.refreshLauncherServices();
            return unit;
         default:
            ResultUtils.throwOnFailure(result);
            return unit;
      }
   }
}
