/*
 * Application exception whose three constructors pass a message, a cause, or both, straight to the
 * base class.
 */
package com.callevex.android.inner;

public final class AppException extends AppExceptionBase {

  private static final long serialVersionUID = 1L;

  public AppException(String message) {
    super(message);
  }

  public AppException(String message, Throwable cause) {
    super(message, cause);
  }

  public AppException(Throwable cause) {
    super(cause);
  }

}
