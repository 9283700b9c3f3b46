package com.callevex.android.inner;

/**
 * This is unchecked, so methods can throw it without a throws clause.
 */
public final class UnsupportedFeatureException extends UnsupportedOperationException {
  /** Creates an UnsupportedFeatureException with no detail message. */
  public UnsupportedFeatureException() {}

  /**
   * Constructs an UnsupportedFeatureException with the specified detail message.
   *
   * @param message the detail message.
   */
  public UnsupportedFeatureException(String message) {
    super(message);
  }
}
