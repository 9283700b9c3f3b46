/*
 * Creates named, non-daemon, maximum-priority threads in one thread group chosen when the factory
 * is built. Names follow the pattern lottie-<factory>-thread-<n>: the factory number comes from a
 * static counter shared by all instances, the thread number from a per-instance counter, and both
 * start at 1. Example: the first factory names its threads lottie-1-thread-1, lottie-1-thread-2,
 * and the next factory's first is lottie-2-thread-1.
 */
package com.callevex.android.inner;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
   public static final AtomicInteger poolNumber = new AtomicInteger(1);
   public final ThreadGroup group;
   public final String namePrefix;
   public final AtomicInteger threadNumber = new AtomicInteger(1);

   public LottieThreadFactory() {
      SecurityManager securityManager = System.getSecurityManager();
      ThreadGroup threadGroup;
      // An installed security manager picks the group; otherwise it is the group of the thread
      // constructing the factory, not of later callers.
      if (securityManager != null) {
         threadGroup = securityManager.getThreadGroup();
      } else {
         threadGroup = Thread.currentThread().getThreadGroup();
      }

      this.group = threadGroup;
      StringBuilder prefixBuilder = new StringBuilder("lottie-");
      prefixBuilder.append(poolNumber.getAndIncrement());
      prefixBuilder.append("-thread-");
      this.namePrefix = prefixBuilder.toString();
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      StringBuilder nameBuilder = new StringBuilder();
      nameBuilder.append(this.namePrefix);
      nameBuilder.append(this.threadNumber.getAndIncrement());
      // A stack size of 0 tells Thread to ignore the requested size.
      Thread thread = new Thread(this.group, runnable, nameBuilder.toString(), 0L);
      // Threads are non-daemon, so they keep the JVM running until they finish. The maximum
      // priority is capped by the group's own limit.
      thread.setDaemon(false);
      thread.setPriority(Thread.MAX_PRIORITY);
      return thread;
   }
}
