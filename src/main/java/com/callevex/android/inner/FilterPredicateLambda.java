/*
 * Wraps a holder's filter as a one-argument predicate. Each call tests the value against the
 * holder's filter as it is at that moment and yields true when the test gives null. Kind 0 and
 * every other kind run the same test.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class FilterPredicateLambda extends Lambda implements Function1 {
   public final int kind;
   public final FilterHolder holder;

   public FilterPredicateLambda(FilterHolder holder, int kind) {
      super(1);
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         default:
            Boolean matches = IntUtils.test((FilterTarget)value, this.holder.filter);
            return matches != null ? matches : true;
         case 0:
            Boolean matched = IntUtils.test((FilterTarget)value, this.holder.filter);
            return matched != null ? matched : true;
      }
   }
}
