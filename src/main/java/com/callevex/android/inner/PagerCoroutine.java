/*
 * Runs one of two coroutine bodies for a DragState, chosen by caseIndex: body 0 launches
 * FadeAnimationCoroutine instances 0, 1 and 2 in the given scope, and any other index launches
 * instance 3. invoke builds a fresh copy through create, storing its first argument as the scope,
 * and runs invokeSuspend on it at once with Unit, so each call works on its own instance and
 * scope.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class PagerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final int caseIndex;
   public final DragState owner;

   public PagerCoroutine(DragState owner, Continuation completion, int caseIndex) {
      super(2, completion);
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.caseIndex) {
         case 0:
            // Case 0 stays 0 and every other index becomes 1, which the bodies treat like any
            // other non-zero index.
            PagerCoroutine first = new PagerCoroutine(this.owner, completion, 0);
            first.scope = value;
            return first;
         default:
            PagerCoroutine other = new PagerCoroutine(this.owner, completion, 1);
            other.scope = value;
            return other;
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      switch(this.caseIndex){
         case 0:
            return ((PagerCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((PagerCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      DragState owner = this.owner;

      switch(this.caseIndex){
         case 0:
            ResultKt.R(result);
            // The scope stored by create must be a ContentSourceProvider.
            ContentSourceProvider coroutineScope = (ContentSourceProvider) this.scope;
            CoroutineLauncher.launch(coroutineScope, null, new FadeAnimationCoroutine(owner, null, 0), 3);
            CoroutineLauncher.launch(coroutineScope, null, new FadeAnimationCoroutine(owner, null, 1), 3);
            // The launches are issued in the order 0, 1, 2 with the same owner, and only the last
            // launch's result is returned.
            result = CoroutineLauncher.launch(coroutineScope, null, new FadeAnimationCoroutine(owner, null, 2), 3);
            return result;
         default:
            ResultKt.R(result);
            result = CoroutineLauncher.launch((ContentSourceProvider) this.scope, null, new FadeAnimationCoroutine(owner, null, 3), 3);
            return result;
      }
   }
}
