/*
 * Builds styled caption rows. Characters accumulate in a SpannableStringBuilder while italic,
 * underline, foreground and background spans are opened and closed at character offsets. A newline
 * turns the current text into an immutable SpannableString row and keeps only the newest rows. A
 * start offset of -1 means that style is not open. The constructor runs resetState so every start
 * begins at -1.
 */
package com.callevex.android.inner;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class Cea608Parser {
    /**
     * Finished rows in arrival order, oldest first; trimmed in processChar.
     */
    public final ArrayList rows = new ArrayList();
    public int backgroundColor;
    public int backgroundStart;
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    public boolean displayed;
    public boolean flashing;
    public int foregroundColor;
    public int foregroundStart;
    public boolean hasCaption;
    public int italicStart;
    public int mode;
    public int anchorId;
    public int verticalPosition;
    public int horizontalPosition;
    public int maxRows;
    public int rollupBase;
    public int indent;
    public int pendingBackground;
    public int pendingStyle;
    public int rowCount;
    public int underlineStart;
    /**
     * makeColor(2,2,2,0) gives argb(255,255,255,255), opaque white.
     */
    public static final int defaultForeground = makeColor(2, 2, 2, 0);
    /**
     * makeColor(0,0,0,0) gives argb(255,0,0,0); by contrast makeColor(0,0,0,3) gives
     * argb(0,0,0,0).
     */
    public static final int transparent = makeColor(0, 0, 0, 0);
    public static final int[] italicFlags = {0, 0, 0, 0, 0, 2, 0};
    public static final int[] underlineFlags = {0, 0, 0, 0, 0, 0, 2};
    public static final int[] colorIndices = {3, 3, 3, 3, 3, 3, 1};
    public static final boolean[] italicPerStyle = {false, false, false, true, true, true, false};
    public static final int[] backgroundColors = {transparent, makeColor(0, 0, 0, 3), transparent, transparent, makeColor(0, 0, 0, 3), transparent, transparent};
    public static final int[] styleIndex = {0, 1, 2, 3, 4, 3, 4};
    public static final int[] underlineIndex = {0, 0, 0, 0, 0, 3, 3};
    public static final int[] foregroundColors = {transparent, transparent, transparent, transparent, transparent, makeColor(0, 0, 0, 3), makeColor(0, 0, 0, 3)};

    public Cea608Parser() {
        this.resetState();
    }

    /**
     * A channel index above 1 maps to 255, and 0 or 1 maps to 0. Opacity 2 gives alpha 127,
     * opacity 3 gives 0, and 0, 1 or any other value gives 255. Example: makeColor(2,0,0,2)
     * returns argb(127,255,0,0).
     */
    public static int makeColor(int inRed, int inGreen, int inBlue, int inOpacityId) {
        Preconditions.s(inRed, 4);
        Preconditions.s(inGreen, 4);
        Preconditions.s(inBlue, 4);
        Preconditions.s(inOpacityId, 4);
        int alphaValue = 0xFF;
        if (inOpacityId != 0 && inOpacityId != 1) {
            if (inOpacityId == 2) {
                alphaValue = 127;
            } else if (inOpacityId == 3) {
                alphaValue = 0;
            }
        }
        int redComponent = (inRed > 1 ? 255 : 0);
        int greenComponent = (inGreen > 1 ? 255 : 0);
        int blueComponent = (inBlue > 1 ? 255 : 0);
        return Color.argb(alphaValue, redComponent, greenComponent, blueComponent);
    }

    public final void processChar(char inChar) {
        SpannableStringBuilder tempBuilder = this.builder;
        if (inChar == '\n') {
            // The row is built before clear(), because buildRow copies the builder's current text
            // and closes open spans at its end.
            SpannableString formattedRow = this.buildRow();
            this.rows.add(formattedRow);
            tempBuilder.clear();
            // Open styles restart at offset 0 of the emptied builder, so a run still open at the
            // newline continues on the next row; closed styles stay at -1.
            if (this.italicStart != -1) {
                this.italicStart = 0;
            }
            if (this.underlineStart != -1) {
                this.underlineStart = 0;
            }
            if (this.foregroundStart != -1) {
                this.foregroundStart = 0;
            }
            if (this.backgroundStart != -1) {
                this.backgroundStart = 0;
            }
            // Drops the oldest rows while the count is at least maxRows or 15. Example with
            // maxRows 15: adding a 15th row makes the size 15, the oldest row is removed, and 14
            // remain.
            while (true) {
                boolean rowLimitReached = this.rows.size() >= this.maxRows || this.rows.size() >= 15;
                if (!rowLimitReached) break;
                this.rows.remove(0);
            }
            rowCount = rows.size();
        } else {
            tempBuilder.append(inChar);
        }
    }

    public final SpannableString buildRow() {
        // Works on a copy, so the live builder and the open span starts are left untouched; with
        // empty text no spans are attached.
        SpannableStringBuilder tempBuilder = new SpannableStringBuilder(this.builder);
        int textLength = tempBuilder.length();
        if (textLength > 0) {
            if (this.italicStart != -1) {
                // Style 2 is Typeface.ITALIC.
                StyleSpan italicSpan = new StyleSpan(2);
                tempBuilder.setSpan(italicSpan, this.italicStart, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (this.underlineStart != -1) {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                tempBuilder.setSpan(underlineSpan, this.underlineStart, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (this.foregroundStart != -1) {
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.foregroundColor);
                tempBuilder.setSpan(foregroundSpan, this.foregroundStart, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (this.backgroundStart != -1) {
                BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(this.backgroundColor);
                tempBuilder.setSpan(backgroundSpan, this.backgroundStart, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return new SpannableString(tempBuilder);
    }

    public final void resetState() {
        this.rows.clear();
        this.builder.clear();
        this.italicStart = -1;
        this.underlineStart = -1;
        this.foregroundStart = -1;
        this.backgroundStart = -1;
        this.rowCount = 0;
        this.displayed = false;
        this.flashing = false;
        // After a reset: mode 4, a limit of 15 rows, no open styles, the default foreground, and
        // the transparent field as both the pending and current background.
        this.mode = 4;
        this.hasCaption = false;
        this.anchorId = 0;
        this.verticalPosition = 0;
        this.horizontalPosition = 0;
        this.maxRows = 15;
        this.rollupBase = 0;
        this.indent = 0;
        this.pendingStyle = 0;
        this.pendingBackground = transparent;
        this.foregroundColor = defaultForeground;
        this.backgroundColor = this.pendingBackground;
    }

    /**
     * Opens a style by recording the current length as its start. Closes it by writing a span from
     * that start to the current length and setting the start back to -1. Asking for the state a
     * style is already in changes nothing. Example: italic open at 3, length 8, inUseItalic false
     * gives an italic span 3..8.
     */
    public final void updateStyles(boolean inUseItalic, boolean inUseUnderline) {
        if (this.italicStart != -1) {
            if (!inUseItalic) {
                StyleSpan italicSpan = new StyleSpan(2);
                this.builder.setSpan(italicSpan, this.italicStart, this.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.italicStart = -1;
            }
        } else if (inUseItalic) {
            this.italicStart = this.builder.length();
        }
        if (this.underlineStart != -1) {
            if (!inUseUnderline) {
                UnderlineSpan underlineSpan = new UnderlineSpan();
                this.builder.setSpan(underlineSpan, this.underlineStart, this.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.underlineStart = -1;
            }
        } else if (inUseUnderline) {
            this.underlineStart = this.builder.length();
        }
    }

    public final void updateColors(int inForeground, int inBackground) {
        // A running foreground span is closed only when the color actually changes.
        if (this.foregroundStart != -1 && this.foregroundColor != inForeground) {
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(this.foregroundColor);
            this.builder.setSpan(foregroundSpan, this.foregroundStart, this.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.foregroundStart = -1;
        }
        // Any non-default foreground records a start at the current length with that color; the
        // default color opens no span.
        if (inForeground != defaultForeground) {
            this.foregroundStart = this.builder.length();
            this.foregroundColor = inForeground;
        }
        if (this.backgroundStart != -1 && this.backgroundColor != inBackground) {
            BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(this.backgroundColor);
            this.builder.setSpan(backgroundSpan, this.backgroundStart, this.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The background follows the same pattern, keyed on the transparent field instead of
        // defaultForeground.
        if (inBackground != transparent) {
            this.backgroundStart = this.builder.length();
            this.backgroundColor = inBackground;
        }
    }
}
