/*
 * Holds a class-wide logger and, per instance, one RingBuffer set up empty: head, tail and size
 * start at 0 over 1024 slots.
 */
package com.callevex.android.inner;

import java.util.logging.Logger;

public final class ObjectBufferHolder {
   public static final Logger logger;
   public final RingBuffer buffer;

   static {
      logger = Logger.getLogger(ObjectBufferHolder.class.getName());
   }

   public ObjectBufferHolder() {
      RingBuffer ring = new RingBuffer();
      ring.head = 0;
      ring.tail = 0;
      ring.size = 0;
      ring.elements = new Object[1024];
      buffer = ring;
   }
}
