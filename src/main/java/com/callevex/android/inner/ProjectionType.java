/*
 * Three projection kinds, declared in order Original, Projected, Polar.
 */
package com.callevex.android.inner;

public enum ProjectionType {
  Original,
  Projected,
  Polar
}
