package com.callevex.android.inner;

/**
 * Base exception that does not record stack traces.
 */
public abstract class DecodeException3 extends Exception 
{

  /**
   * This is true only when the surefire test class path property is set.
   */
  public static final boolean IS_TEST_RUN = System.getProperty("surefire.test.class.path") != null;

  public static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];

  /**
   * Prevents stack traces from being taken
   */
  @Override
  public final synchronized Throwable fillInStackTrace() 
  {
    // No stack trace is captured, so creating and throwing these stays cheap.
    return null;
  }

  public DecodeException3() {
  }

  public DecodeException3(Throwable cause) 
  {
    super(cause);
  }
}
