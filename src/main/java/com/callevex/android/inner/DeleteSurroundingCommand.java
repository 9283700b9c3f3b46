/*
 * Edit command that deletes a given number of characters after the selection end and before the
 * selection start of an edit buffer. The constructor rejects negative lengths. applyTo deletes the
 * text after the cursor first and the text before it second, clamping each range to the text.
 * Equality and hashing use both lengths.
 */
package com.callevex.android.inner;

import lombok.val;

public final class DeleteSurroundingCommand implements EditCommand {
  public final int lengthBeforeCursor;
  public final int lengthAfterCursor;

  public DeleteSurroundingCommand(final int lengthBeforeCursor, final int lengthAfterCursor) {
    this.lengthBeforeCursor = lengthBeforeCursor;
    this.lengthAfterCursor = lengthAfterCursor;
    // Fields are assigned first, then checked; a negative length throws IllegalArgumentException
    // naming both values.
    if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
      val message = ErrorLogger.joinInts(lengthBeforeCursor, lengthAfterCursor,
          "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were ",
          " and ", " respectively.");
      throw new IllegalArgumentException(message.toString());
    }
  }

  @Override
  public final void applyTo(final EditState buffer) {
    final int selectionEnd = buffer.selectionEnd;
    final GapBuffer text = buffer.text;
    int end = selectionEnd + this.lengthAfterCursor;
    // On int overflow delete up to the end of the text.
    if (((selectionEnd ^ end) & (this.lengthAfterCursor ^ end)) < 0) {
      end = text.length();
    }
    // Deleting after the cursor first leaves every index before selectionEnd in place, so the
    // start range worked out next still covers the intended text.
    buffer.delete(buffer.selectionEnd, Math.min(end, text.length()));
    final int selectionStart = buffer.selectionStart;
    int start = selectionStart - this.lengthBeforeCursor;
    // On int overflow delete from the start of the text.
    if (((selectionStart ^ start) & (this.lengthBeforeCursor ^ selectionStart)) < 0) {
      start = 0;
    }
    // A start below zero is clamped: selectionStart 2 with lengthBeforeCursor 5 gives -3, so the
    // deletion runs from 0 to the cursor.
    buffer.delete(Math.max(0, start), buffer.selectionStart);
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DeleteSurroundingCommand)) {
      return false;
    } else {
      val that = (DeleteSurroundingCommand) other;
      return this.lengthBeforeCursor != that.lengthBeforeCursor ? false
          : this.lengthAfterCursor == that.lengthAfterCursor;
    }
  }

  /**
   * Combines the two lengths as 31 * before + after; for example, (1, 2) hashes to 33.
   */
  public int hashCode() {
    return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
  }

  public String toString() {
    val builder = new StringBuilder();
    builder.append("DeleteSurroundingTextCommand(lengthBeforeCursor=");
    builder.append(this.lengthBeforeCursor);
    builder.append(", lengthAfterCursor=");
    builder.append(this.lengthAfterCursor);
    builder.append(')');
    return builder.toString();
  }
}
