/*
 * Adapts a one-argument callback to a three-argument suspend function. invoke unboxes the float,
 * stores it in a fresh instance bound to the given continuation and runs that instance's body at
 * once. The body boxes the value again and passes it to the callback. Because the body never
 * suspends, invoke returns Unit directly.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
/**
 * A suspend lambda taking a receiver, a float value and a continuation. It passes the boxed value to the wrapped
 * callback.
 */
public final class SuspendFloatCallback extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public final Function callback;
   public float value;

   public SuspendFloatCallback( Function callback, Continuation $completion ) {
      super( 3, $completion );
      this.callback = callback;
   }

   @Override
   public Object invoke( Object p1, Object p2, Object p3 ) {
      // The receiver must be a ContentSourceProvider and the value a Number, otherwise the casts
      // throw ClassCastException.
      ContentSourceProvider receiver = (ContentSourceProvider) p1;
      float value = ( (Number) p2 ).floatValue();
      Continuation $completion = (Continuation) p3;
      SuspendFloatCallback continuation = new SuspendFloatCallback( this.callback, $completion );
      continuation.value = value;
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend( unit );
      return unit;
   }

   @Override
   public Object invokeSuspend( Object $result ) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure( $result );
      float it = this.value;
      Float boxed = new Float( it );
      this.callback.invoke( boxed );
      return Unit.INSTANCE;
   }
}
