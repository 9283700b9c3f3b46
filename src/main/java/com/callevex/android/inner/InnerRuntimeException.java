/*
 * RuntimeException whose two constructors pass the message, and optionally a cause, straight to
 * the superclass.
 */
package com.callevex.android.inner;

public final class InnerRuntimeException extends RuntimeException {
   public InnerRuntimeException(String message) {
      super(message);
   }

   public InnerRuntimeException(String message, Throwable cause) {
      super(message, cause);
   }
}
