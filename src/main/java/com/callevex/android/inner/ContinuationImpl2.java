/*
 * Keeps the suspended state of OrientedBox.r between resumptions; each resumption stores the
 * result, sets the label's high bit and calls r again with this object.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class ContinuationImpl2 extends ContinuationImpl {
   public OrientedBox receiver;
   public InputMode mode;
   public fa7 action;
   public Object result;
   public int label;
   public final OrientedBox self;

   public ContinuationImpl2(OrientedBox self, Continuation completion) {
      super(completion);
      this.self = self;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return OrientedBox.r(this.self, null, null, this);
   }
}
