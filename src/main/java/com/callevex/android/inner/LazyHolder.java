/*
 * Ties an Owner to two volatile cache fields that start null and whose writes are seen across
 * threads.
 */
package com.callevex.android.inner;

public final class LazyHolder {
   public final Owner owner;
   public volatile ConsumeCallback cachedValue;
   public volatile ConsumerHolder cachedFlow;

   public LazyHolder(Owner owner) {
      this.owner = owner;
   }
}
