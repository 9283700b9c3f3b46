/*
 * Holds five float values with value-based equality. equals compares the fields pairwise through
 * Dimensions.areEqual and returns false at the first mismatch; hashCode folds the first four
 * through HashCodes.combine and adds the hash of the last.
 */
package com.callevex.android.inner;

public final class FiveFloats {
  public final float first, second, third, fourth, fifth;

  // The fifth argument is not stored.
  public FiveFloats(float first, float second, float third, float fourth, float unusedValue, float fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    // The last constructor parameter is the one that fills fifth.
    this.fifth = fifth;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Objects of any other class, and null, are unequal.
    if ((other == null) || !(other instanceof FiveFloats)) {
      return false;
    }

    FiveFloats obj = (FiveFloats) other;

    if (!Dimensions.areEqual(first, obj.first)) {
      return false;
    }

    if (!Dimensions.areEqual(second, obj.second)) {
      return false;
    }

    if (!Dimensions.areEqual(third, obj.third)) {
      return false;
    }

    if (!Dimensions.areEqual(fourth, obj.fourth)) {
      return false;
    }

    if (!Dimensions.areEqual(fifth, obj.fifth)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Float.hashCode(first) times 31 seeds the fold, and Float.hashCode(fifth) is added afterwards
    // rather than passed to combine.
    int result = HashCodes.combine(HashCodes.combine(HashCodes.combine(
        Float.hashCode(first) * 31, second, 31), third, 31), fourth, 31) + Float.hashCode(fifth);
    return result;
  }
}
