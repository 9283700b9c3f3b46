/*
 * Defines a lock and unlock pair; Companion refers to DefaultHolder.INSTANCE.
 */
package com.callevex.android.inner;

public interface Lockable {
   DefaultHolder Companion = DefaultHolder.INSTANCE;

   public void lock();

   public void unlock();
}
