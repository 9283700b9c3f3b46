/*
 * Edit command that writes its text into an EditState and then places a collapsed cursor relative
 * to that text. The text replaces the active composition if there is one, otherwise the current
 * selection. Equality, hashing and toString use only the text inside the holder and the cursor
 * offset.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class CommitTextCommand implements EditCommand {

    public final TextHolder textHolder;
    /**
     * Positive values count from the end of the inserted text, so 1 means right after it. Zero or
     * negative values count from its start, so 0 means right before it.
     */
    public final int cursorOffset;

    public CommitTextCommand(TextHolder p0, int p1) {
        this.textHolder = p0;
        this.cursorOffset = p1;
    }

    public CommitTextCommand(String p0, int p1) {
        this(new TextHolder(p0, null, 6), p1);
    }

    @Override
    public final void applyTo(EditState state) {
        // A compositionStart of -1 means no composition is active, so the selection range is
        // replaced instead.
        int compositionStart = state.compositionStart;
        if (compositionStart != -1) {
            state.replace(compositionStart, state.compositionEnd, this.textHolder.text);
        } else {
            state.replace(state.selectionStart, state.selectionEnd, this.textHolder.text);
        }

        // Cursor is only known when the selection is collapsed
        int newCursor = -1;
        // When the selection is collapsed after the replace, newCursor starts from selectionEnd;
        // otherwise it starts from -1. Example with "abc" and selectionEnd 10: offset 1 gives
        // 10+0=10, offset 2 gives 11, offset 0 gives 10-3=7 and offset -1 gives 6.
        if (state.selectionStart == state.selectionEnd) {
            newCursor = state.selectionEnd;
        }

        // Apply cursor transformations
        if (this.cursorOffset > 0) {
            // Move forward from end
            newCursor += (this.cursorOffset - 1);
        } else {
            // Move backward from start
            newCursor += (this.cursorOffset - this.textHolder.text.length());
        }

        // Clamp to buffer bounds
        newCursor = MathUtils.clamp(newCursor, 0, state.buffer.length());
        // The clamp above keeps the cursor within 0..buffer length, so a very large or very
        // negative offset lands at an end of the buffer.
        state.setSelection(newCursor, newCursor);
    }

    /**
     * Only the holder's text and the offset are compared, matching hashCode, so commands built
     * from different TextHolder objects with equal text are equal.
     */
    @Override
    public final boolean equals(Object p0) {
        int result;
        if (this == p0) {
            result = 1;
        } else if (!(p0 instanceof CommitTextCommand)) {
            result = 0;
        } else if (!Intrinsics.areEqual(this.textHolder.text, ((CommitTextCommand) p0).textHolder.text)) {
            result = 0;
        } else if (this.cursorOffset != ((CommitTextCommand) p0).cursorOffset) {
            result = 0;
        } else {
            result = 1;
        }

        return result != 0;
    }

    @Override
    public final int hashCode() {
        return this.textHolder.text.hashCode() * 31 + this.cursorOffset;
    }

    @Override
    public final String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("CommitTextCommand(text='");
        temp.append(this.textHolder.text);
        temp.append("', newCursorPosition=");
        temp.append(this.cursorOffset);
        temp.append(')');
        return temp.toString();
    }
}
