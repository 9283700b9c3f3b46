/*
 * Immutable holder for one non-null text string; equality, hashing and toString all depend on that
 * text alone. The constructor rejects null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import lombok.val;

public final class PreContentItemState {
  public final String text;

  public PreContentItemState(final String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.text = text;
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PreContentItemState)) {
      return false;
    } else {
      val that = (PreContentItemState) other;
      return Intrinsics.areEqual(this.text, that.text);
    }
  }

  public int hashCode() {
    // Uses the text's own hash, which keeps hashCode consistent with equals comparing text.
    return this.text.hashCode();
  }

  public String toString() {
    return ErrorLogger.concat("PreContentItemState(text=", this.text, ")");
  }
}
