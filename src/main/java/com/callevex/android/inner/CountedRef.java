/*
 * Mutable pair that ties a CountdownHelper to an integer count that callers can change.
 */
package com.callevex.android.inner;

public final class CountedRef {
   public final CountdownHelper value;
   public int count;

   public CountedRef(CountdownHelper value, int count) {
      this.value = value;
      this.count = count;
   }
}
