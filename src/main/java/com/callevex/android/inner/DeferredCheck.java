/*
 * Stores a checker, a holder and flags. check() reads the holder's value each time it is called,
 * casts it to Interval and asks the checker whether it matches under those flags.
 */
package com.callevex.android.inner;

public final class DeferredCheck implements Check {
   public final IntervalChecker checker;
   public final ValueHolder5 holder;
   public final int flags;

   public DeferredCheck(IntervalChecker checker, ValueHolder5 holder, int flags) {
      this.checker = checker;
      this.holder = holder;
      this.flags = flags;
   }

   @Override
public boolean check() {
      Interval interval = (Interval)this.holder.value;
      int flags = this.flags;
      return this.checker.matches(interval, flags);
   }
}
