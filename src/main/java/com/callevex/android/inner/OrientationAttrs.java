package com.callevex.android.inner;

/**
 * Holds a one-element int array containing only the platform orientation attribute id.
 */
public abstract class OrientationAttrs {
  public static final int[] ORIENTATION_ATTRS = new int[] {
      android.R.attr.orientation,
  };
}
