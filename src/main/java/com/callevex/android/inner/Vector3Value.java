/*
 * Value type for three floats, with equality, hashing and a string form built component by
 * component.
 */
package com.callevex.android.inner;

import lombok.val;

/**
 * A composite value that holds three float components (x, y, z).
 */
public final class Vector3Value {
  /** The x component */
  public final float x;
  /** The y component */
  public final float y;
  /** The z component */
  public final float z;

  public Vector3Value(final float x, final float y, final float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Vector3Value)) {
      return false;
    } else {
      val that = (Vector3Value) other;
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
      if (Float.compare(this.x, that.x) != 0) {
        return false;
      } else if (Float.compare(this.y, that.y) != 0) {
        return false;
      } else {
        return Float.compare(this.z, that.z) == 0;
      }
    }
  }

  public int hashCode() {
    int result = Float.hashCode(this.x);
    // The hash of x times 31 goes to hashFloat together with y, and the hash of z is then added.
    result = ErrorLogger.hashFloat(result * 31, this.y, 31) + Float.hashCode(this.z);
    return result;
  }

  public String toString() {
    val builder = new StringBuilder();
    builder.append("VectorValue(x=");
    builder.append(this.x);
    builder.append(", y=");
    builder.append(this.y);
    builder.append(", z=");
    builder.append(this.z);
    builder.append(')');
    return builder.toString();
  }
}
