/*
 * Interface with one apply method that produces a BuildResult.
 */
package com.callevex.android.inner;

public interface ResultBuilder {

  public BuildResult apply();
}
