/*
 * Exposes one shared instance through INSTANCE and holds no state.
 */
package com.callevex.android.inner;

public final class EmptyHolder15 {
  public static final EmptyHolder15 INSTANCE = new EmptyHolder15();

}
