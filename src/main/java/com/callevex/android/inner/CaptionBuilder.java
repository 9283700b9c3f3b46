/*
 * Builds one caption cue on a 32-column grid: characters go into textBuffer, StyleRun entries in
 * cues mark where underline, italics or colour change, and finished rows sit in lines. buildCue
 * joins the finished rows with the styled current row, then derives horizontal position and
 * justification from indent, offset and mode, and the vertical row from position, mode and width.
 * deleteLastChar keeps the style runs in step with the buffer.
 */
package com.callevex.android.inner;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionBuilder {
    public int mode;
    public int position;
    public int indent;
    public int offset;
    public int width;
    public final ArrayList cues = new ArrayList();
    public final ArrayList lines = new ArrayList();
    public final StringBuilder textBuffer = new StringBuilder();

    public CaptionBuilder(int mode, int width) {
        this.mode = mode;
        this.cues.clear();
        this.lines.clear();
        this.textBuffer.setLength(0);
        // Row 15 is the starting position; buildCue maps rows above 7 to negative values, so 15
        // becomes -2.
        this.position = 15;
        this.indent = 0;
        this.offset = 0;
        this.width = width;
    }

    public final void appendChar(char caption) {
        StringBuilder buffer = this.textBuffer;
        // Characters past the 32nd are dropped silently, matching the 32-column width buildCue
        // assumes.
        if (buffer.length() < 32) {
            buffer.append(caption);
        }
    }

    public final void deleteLastChar() {
        StringBuilder buffer = this.textBuffer;
        int length = buffer.length();
        if (length <= 0) {
            return;
        }
        buffer.delete(length + -1, length);
        // Runs that began at the old end now begin at the new end; the walk goes from the newest
        // run back and stops at the first run elsewhere, e.g. runs at 2,5,5 with length 5 become
        // 2,4,4.
        for (int index = this.cues.size() + -1; index >= 0; index += -1) {
            StyleRun styleRun = (StyleRun) this.cues.get(index);
            if (styleRun.position == length) {
                styleRun.position = styleRun.position + -1;
            } else {
                return;
            }
        }
    }

    public final ad1 buildCue(int justification) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        int i = 0;
        int size = this.lines.size();
        while (i < size) {
            span.append((CharSequence) this.lines.get(i));
            span.append('\n');
            i++;
        }
        span.append(buildStyledText());
        // Null means no finished rows and no buffered text.
        if (!(span.length() != 0)) {
            return null;
        }
        int indentColumns = this.indent;
        int startPadding = indentColumns + this.offset;
        int columnsLeft = 32 - startPadding - span.length();
        if (justification == Integer.MIN_VALUE) {
            // Integer.MIN_VALUE asks for a computed justification: only mode 2 picks 1 when the
            // left and right gaps differ by under 3 or the text overflows, and 2 when the left gap
            // is larger; otherwise 0. E.g. startPadding 10 with 12 characters leaves 10 columns,
            // giving 1.
            justification = this.mode == 2 && (Math.abs(startPadding - columnsLeft) < 3 || columnsLeft < 0) ? 1 : this.mode == 2 && startPadding - columnsLeft > 0 ? 2 : 0;
        }
        // Justification 1 centres at 0.5; 2 anchors at the text's right end and anything else at
        // its left end, each scaled by 0.8 and shifted by 0.1, e.g. startPadding 4 gives
        // 4/32*0.8+0.1 = 0.2.
        float xPosition = justification != 1 ? justification == 2 ? ((32 - columnsLeft) / 32.0f) * 0.8f + 0.1f : (startPadding / 32.0f) * 0.8f + 0.1f : 0.5f;
        int row = this.position;
        if (row > 7) {
            row -= 17;
        } else if (this.mode == 1) {
            row -= this.width - 1;
        }
        return new ad1(span, Layout.Alignment.ALIGN_NORMAL, null, null, row, 1, Integer.MIN_VALUE, xPosition, justification, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
    }

    public final SpannableString buildStyledText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(this.textBuffer);
        int length = builder.length();
        int underlineStartPosition = -1;
        int italicStartPosition = -1;
        int foregroundColor = -1;
        int nextForegroundColor = -1;
        int foregroundColorStartPosition = 0;
        boolean italic = false;
        int size = this.cues.size();
        int index = 0;
        while (index < size) {
            StyleRun cue = (StyleRun) this.cues.get(index);
            boolean underlined = cue.underlined;
            int style = cue.style;
            // Style 8 keeps italics and colour as they are; style 7 turns italics on and keeps the colour.
            if (style != 8) {
                italic = style == 7;
                if (style != 7) {
                    nextForegroundColor = CustomConfig.colorTable[style];
                }
            }
            int position = cue.position;
            index++;
            // A run followed by another at the same position, or by the text's end, covers no
            // characters and sets no spans, yet its italic and colour choices carry into the next
            // run.
            if (position == (index < size ? ((StyleRun) this.cues.get(index)).position : length)) {
                continue;
            }
            if (underlineStartPosition != -1 && !underlined) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so spans do not grow when text is
                // inserted at their edges; StyleSpan(2) is italic.
                builder.setSpan(new UnderlineSpan(), underlineStartPosition, position, 33);
                underlineStartPosition = -1;
            } else if (underlineStartPosition == -1 && underlined) {
                underlineStartPosition = position;
            }
            if (italicStartPosition != -1 && !italic) {
                builder.setSpan(new StyleSpan(2), italicStartPosition, position, 33);
                italicStartPosition = -1;
            } else if (italicStartPosition == -1 && italic) {
                italicStartPosition = position;
            }
            // A colour of -1 means none is open, so a colour span is set only after a real colour
            // was active, and it ends where the next colour starts.
            if (nextForegroundColor != foregroundColor) {
                if (foregroundColor != -1) {
                    builder.setSpan(new ForegroundColorSpan(foregroundColor), foregroundColorStartPosition, position, 33);
                }
                foregroundColor = nextForegroundColor;
                foregroundColorStartPosition = position;
            }
        }
        // Spans still open run to the end of the text, unless they would be empty.
        if (underlineStartPosition != -1 && underlineStartPosition != length) {
            builder.setSpan(new UnderlineSpan(), underlineStartPosition, length, 33);
        }
        if (italicStartPosition != -1 && italicStartPosition != length) {
            builder.setSpan(new StyleSpan(2), italicStartPosition, length, 33);
        }
        if (foregroundColorStartPosition != length && foregroundColor != -1) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), foregroundColorStartPosition, length, 33);
        }
        return new SpannableString(builder);
    }

    public final boolean isEmpty() {
        return this.cues.isEmpty() && this.lines.isEmpty() && this.textBuffer.length() == 0;
    }
}
