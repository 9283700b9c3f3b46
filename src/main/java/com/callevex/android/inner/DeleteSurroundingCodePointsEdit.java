/*
 * Removes a number of code points on each side of the selection and counts a high-low surrogate
 * pair as one code point, so the pair is removed together. Each count is clamped at the start or
 * end of the text. The after-selection span is deleted first.
 */
package com.callevex.android.inner;

/**
 * Deletes up to [lengthBeforeCursor] code points before the cursor and up to
 * [lengthAfterCursor] code points after the cursor.
 *
 * @param lengthBeforeCursor the number of code points before the cursor to be
 * deleted.
 * @param lengthAfterCursor the number of code points after the cursor to be deleted.
 */
public final class DeleteSurroundingCodePointsEdit implements EditCommand {
   public final int lengthBeforeCursor;
   public final int lengthAfterCursor;

   public DeleteSurroundingCodePointsEdit(int lengthBeforeCursor, int lengthAfterCursor) {
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
      // A negative count on either side throws IllegalArgumentException; zero is allowed and
      // deletes nothing on that side.
      if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
         String message = ErrorLogger.concat(lengthBeforeCursor, lengthAfterCursor,
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative,"
                    + " were ", " and ", " respectively.");
         throw new IllegalArgumentException(message.toString());
      }
   }

   @Override
   public final void apply(EditState state) {
      int deleteBefore = 0;
      // Each pass widens the span by one code point: two chars for a surrogate pair, otherwise
      // one.
      for (int i = 0; i < this.lengthBeforeCursor; i++) {
         int candidate = deleteBefore + 1;
         int selectionStart = state.selectionStart;
         // Stops at the text start, and the span becomes the whole prefix. Example: with the
         // cursor at 1, any count deletes exactly 1 char.
         if (selectionStart <= candidate) {
            deleteBefore = selectionStart;
            break;
         }

         // Looks at the two chars just before the current span; with the cursor at 5 and nothing
         // counted yet, these are indices 3 and 4.
         char high = state.charAt(selectionStart - candidate - 1);
         char low = state.charAt(state.selectionStart - candidate);
         if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            deleteBefore += 2;
         } else {
            deleteBefore = candidate;
         }
      }

      int deleteAfter = 0;
      for (int i = 0; i < this.lengthAfterCursor; i++) {
         int candidate = deleteAfter + 1;
         int selectionEnd = state.selectionEnd;
         TextBuffer buffer = state.buffer;
         // Stops at the text end and clamps the span to the buffer length minus selectionEnd.
         // Example: length 10 and end 9 give 1 whatever the count.
         if (selectionEnd + candidate >= buffer.length()) {
            deleteAfter = buffer.length() - state.selectionEnd;
            break;
         }

         // Checks the char at the span's end and the one after it; a pair there counts as one code
         // point.
         char high = state.charAt(state.selectionEnd + candidate - 1);
         char low = state.charAt(state.selectionEnd + candidate);
         if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            deleteAfter += 2;
         } else {
            deleteAfter = candidate;
         }
      }

      // After-selection text goes first, because deleting it does not shift positions before
      // selectionStart that are read next.
      int end = state.selectionEnd;
      state.delete(end, deleteAfter + end);
      int start = state.selectionStart;
      state.delete(start - deleteBefore, start);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteSurroundingCodePointsEdit)) {
         return false;
      } else {
         DeleteSurroundingCodePointsEdit edit = (DeleteSurroundingCodePointsEdit)other;
         if (this.lengthBeforeCursor != edit.lengthBeforeCursor) {
            return false;
         } else {
            return this.lengthAfterCursor == edit.lengthAfterCursor;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Mixes both counts with the usual 31 multiplier, matching the fields compared in equals.
      return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
   }

   @Override
   public final String toString() {
      return EnumNames.appendIntAndChar(
              new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=").append(this.lengthBeforeCursor).append(", lengthAfterCursor="),
              this.lengthAfterCursor, ')'
      );
   }
}
