/*
 * Holds an owner string and a byte array under the label "PRIV" given to LabeledItem. Equality and
 * hashing use the owner and the array contents, while toString shows only the label and owner.
 */
package com.callevex.android.inner;

import java.util.Arrays;
import java.util.Objects;

/** PRIV frame. */
public final class PrivFrame extends LabeledItem {

  public final String owner;
  public final byte[] data;

  public PrivFrame(String owner, byte[] data) {
    super("PRIV");
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final String toString() {
    // The byte contents are left out of the text.
    return label + ": owner=" + owner;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    PrivFrame other2 = (PrivFrame) other;
    // Arrays.equals compares contents element by element, so two distinct arrays with the same
    // bytes count as equal.
    return Objects.equals(owner, other2.owner) && Arrays.equals(data, other2.data);
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    // Hashing the array contents keeps hashCode consistent with the content-based equals.
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }
}
