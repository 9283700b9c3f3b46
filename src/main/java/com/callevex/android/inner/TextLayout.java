/*
 * Lays out a string as rows of font glyphs inside a bounding box, and records for each row a width
 * and an offset range, plus the widest row, the total height and a count of glyphs placed.
 * computeLines is the single entry point. It splits the text at newlines, turns each piece into
 * glyphs through the font, and then follows wrapMode: it keeps rows whole, cuts one row with an
 * ellipsis, or wraps at characters or words, in two of those modes stopping at the bounds height
 * with an ellipsis on the last row. wrapChars, wrapWords and fitLine each take one slice of a row
 * from a start index. On every return path each of them appends exactly one width and one range to
 * the caller's lists, which keeps those lists in step with the rows produced. Results stay cached
 * in the public fields and are reused while lines is non-null.
 */
package com.callevex.android.inner;

import com.jme3.math.Vector2f;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Holds both the layout inputs and the computed results; the result fields are written only by
 * computeLines and the three slicing helpers it calls.
 */
public final class TextLayout {
    /**
     * Never null once constructed, because a null argument becomes the empty string.
     */
    public String text;
    /**
     * Only width and height are read during layout; a null argument becomes a zero-size box.
     */
    public Bounds2 bounds;
    public HAlign horizontalAlign = HAlign.Left;
    public VAlign verticalAlign = VAlign.Top;
    public final Font2 font;
    /**
     * Picks the strategy in computeLines: values 1 and 6 are handled directly, and any other value
     * goes through WrapMode.ordinal; both constructors overwrite this default.
     */
    public int wrapMode = 5;
    /**
     * Cache of the last layout; computeLines returns it unchanged while it is non-null, so after
     * changing text, bounds, charSpacing or wrapMode it has to be set back to null before the
     * change shows.
     */
    public CursorState[][] lines;
    /**
     * One entry per row of lines, holding the measured width plus 2, or 0 for an empty row.
     */
    public float[] lineWidths;
    /**
     * One entry per row, where x holds the largest startOffset and y the smallest endOffset among
     * that row's glyphs, and empty rows get a zero vector.
     */
    public Vector2f[] lineBounds;
    /**
     * Added after each glyph except the last glyph of a source row, and between ellipsis glyphs.
     */
    public int charSpacing = 0;
    public CursorState[] ellipsis;
    public float contentWidth = 0.0f, textHeight = 0.0f;
    /**
     * Counts placed glyphs whose kind is not 32, ellipsis glyphs included; it is reset before each
     * computation.
     */
    public int glyphCount = 0;

    /**
     * Uses left and top alignment with wrap mode 1, which keeps each source row whole.
     */
    public TextLayout(final Font2 font, final String text, final int charSpacing, final Bounds2 bounds) {
        this(font, text, charSpacing, bounds, HAlign.Left, VAlign.Top, 1);
    }

    public TextLayout(final Font2 font, final String text, final int charSpacing, final Bounds2 bounds, final HAlign horizontalAlign, final VAlign verticalAlign, final int wrapMode) {
        this.font = font;
        this.text = text == null ? "" : text;
        this.charSpacing = charSpacing;
        this.bounds = bounds == null ? new Bounds2(0.0F, 0.0F, 0.0F, 0.0F) : bounds;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        this.wrapMode = wrapMode;
        // The ellipsis is converted to glyphs once here, so each later call to computeLines reuses
        // the same array.
        this.ellipsis = font.toGlyphs("\u2026");
    }

    /**
     * Skips kind-32 glyphs from i, then scans to the next kind-32 glyph or to the end of the row,
     * and returns null when only kind-32 glyphs remain. The result is built from the word's first
     * index and its exclusive end, and callers read that end back as top. Example: for kinds [a,
     * 32, 32, b, c] and i = 1, the word runs from 3 to 5 exclusive.
     */
    public static ItemPosition findWord(int i, CursorState[] line) {
        while (i != line.length && line[i].kind == 32)
            ++i;
        if (i == line.length) return null;
        int j = i + 1;
        while (j != line.length && line[j].kind != 32)
            ++j;
        return new ItemPosition(i, j, 8);
    }

    /**
     * Builds the rows and, as a side effect, fills lineWidths, lineBounds, contentWidth,
     * textHeight and glyphCount. Each entry in the rows corresponds to the width and range at the
     * same index.
     */
    public final CursorState[][] computeLines() {
        if (lines != null) return lines;
        // Empty text gives zero rows, not one empty row.
        if (text.isEmpty()) {
            contentWidth = textHeight = 0;
            glyphCount = 0;
            final CursorState[][] empty = this.lines = new CursorState[0][];
            this.lineWidths = new float[0];
            lineBounds = new Vector2f[0];
            return empty;
        }
        // Spacing after every ellipsis glyph but the last, plus the last glyph's own width
        final float ellipsisWidth;
        if (ellipsis.length == 0) {
            ellipsisWidth = 0;
        } else {
            int sum = 0;
            for (int e = 0; e < ellipsis.length - 1; ++e)
                sum += ellipsis[e].total + charSpacing;
            // Example: three ellipsis glyphs with total 4, width 3 and charSpacing 1 give (5 + 5)
            // + 3 = 13.
            ellipsisWidth = (sum + ellipsis[ellipsis.length - 1].width) * 1.0F;
        }
        String[] strings = text.split("\n");
        // split drops trailing empty strings, so add one back for each trailing newline
        int trailing = 0;
        for (int pos = text.length() - 1; pos >= 0 && text.charAt(pos) == '\n'; --pos)
            ++trailing;
        // Example: "a\n\n" splits to ["a"] and is padded to ["a", "", ""], while "\n\n" splits to
        // an empty array and becomes three empty strings.
        if (trailing > 0)
            if (strings.length > 0) {
                strings = Arrays.copyOf(strings, strings.length + trailing);
                for (int j = strings.length - 1; j >= strings.length - trailing; --j)
                    strings[j] = "";
            } else {
                strings = new String[trailing + 1];
                Arrays.fill(strings, "");
            }
        final CursorState[][] lines0 = new CursorState[strings.length][];
        // One glyph array per source row, before any wrapping.
        for (int i2 = 0, i3 = lines0.length; i2 < i3; ++i2) lines0[i2] = font.toGlyphs(strings[i2]);
        if (lines != null) return lines;
        // Accumulators start from zero because helpers add to contentWidth and glyphCount instead
        // of assigning them.
        contentWidth = textHeight = 0;
        glyphCount = 0;
        // These three lists grow together, so the width and range at index k always describe the
        // row at index k of list.
        final ArrayList<Float> lineWidths0 = new ArrayList<Float>();
        final LinkedList<Vector2f> lines2 = new LinkedList<Vector2f>();
        final LinkedList<CursorState[]> list = new LinkedList<CursorState[]>();
        switch (wrapMode) {
            // Keeps every source row whole; rows are measured but never wrapped, and the bounds
            // are not consulted.
            case 1:
                lines = lines0;
                for (int i4 = 0, i5 = lines.length; i4 < i5; ++i4) {
                    final CursorState[] line = lines0[i4];
                    // x keeps the largest startOffset and y the smallest endOffset seen, starting
                    // from Float.MIN_VALUE and Float.MAX_VALUE; an empty row keeps those start
                    // values.
                    Vector2f vec2 = new Vector2f(Float.MIN_VALUE, Float.MAX_VALUE);
                    float width = 0;
                    for (int j2 = 0; j2 < line.length; ++j2) {
                        final CursorState cursorState = line[j2];
                        if (cursorState.startOffset > vec2.x) vec2.x = cursorState.startOffset;
                        if (cursorState.endOffset < vec2.y) vec2.y = cursorState.endOffset;
                        if (cursorState.kind != 32) ++glyphCount;
                        // The row's last glyph gets no trailing charSpacing.
                        width += cursorState.total + (j2 < line.length - 1 ? charSpacing : 0);
                    }

                    width *= 1.0F;
                    lineWidths0.add(width + 2);
                    lines2.add(vec2.multLocal(1.0F));
                    // The unpadded width is compared, but the padded width is stored.
                    if (width > contentWidth) contentWidth = width + 2;
                }
                // Example: 3 rows with line height 20 and gap 4 give 3 * 20 - 4 = 56.
                textHeight = lines.length * this.font.getLineHeight() - this.font.getLineGap();
                this.lineWidths = new float[lines.length];
                for (int i6 = 0; i6 < this.lineWidths.length; ++i6)
                    this.lineWidths[i6] = lineWidths0.get(i6);

                lineBounds = lines2.toArray(new Vector2f[lines.length]);
                return lines;
            // Uses only the first source row, cut to the bounds width and ended with the ellipsis
            // if it overflows; every later source row is dropped.
            case 6: {
                // fitLine reads line[start] before any check, so an empty first row is stored
                // directly with width 0 instead of being passed in.
                if (lines0[0].length == 0) {
                    lineWidths0.add(0f);
                    lines2.add(new Vector2f());
                }
                (this.lines = new CursorState[1][])[0] = lines0[0].length == 0 ? lines0[0] : fitLine(0, lines0[0], ellipsisWidth, lineWidths0, lines2);
                this.textHeight = this.font.getLineHeight() - this.font.getLineGap();
                this.lineWidths = new float[this.lines.length];
                if (!lineWidths0.isEmpty()) {
                    for (int i = 0; i < lineWidths.length; ++i) lineWidths[i] = lineWidths0.get(i);
                } else for (int i = 0; i < lineWidths.length; ++i) lineWidths[i] = 0;
                lineBounds = lines2.toArray(new Vector2f[lines.length]);
                return lines;
            }
        }
        // Mapped modes: 1 wraps at characters, 2 at words, 3 at characters under a height limit
        // with an ellipsis, and any other value at words under a height limit with an ellipsis.
        final int mode = WrapMode.ordinal(wrapMode);
        if (mode == 1) {
            for (int i9 = 0, i10 = lines0.length; i9 < i10; ++i9) {
                final CursorState[] line = lines0[i9];
                if (line.length != 0) {
                    CursorState[] chunk;
                    // Each pass starts where the previous chunk ended.
                    for (int offset = 0; offset < line.length; offset += chunk.length) {
                        chunk = wrapChars(offset, line, lineWidths0, lines2);
                        list.add(chunk);
                        // An empty chunk means the next glyph alone is wider than the bounds.
                        // Stopping here avoids an endless loop and drops the rest of that source
                        // row.
                        if (chunk.length == 0) break;
                    }
                } else {
                    // Empty source rows stay as empty rows with width 0 so blank lines keep their
                    // place.
                    list.add(line);
                    lineWidths0.add(0f);
                    lines2.add(new Vector2f());
                }
            }
        } else if (mode == 2) {
            for (int i11 = 0, i12 = lines0.length; i11 < i12; ++i11) {
                final CursorState[] line = lines0[i11];
                if (line.length != 0) {
                    int offset = 0;
                    while (offset < line.length) {
                        CursorState[] chunk = wrapWords(offset, line, lineWidths0, lines2);
                        if (chunk.length == 0) {
                            // No word fits: fall back to breaking between characters
                            lineWidths0.remove(lineWidths0.size() - 1);
                            lines2.removeLast();
                            chunk = wrapChars(offset, line, lineWidths0, lines2);
                            offset += chunk.length;
                        } else if (chunk.length + offset < line.length) {
                            // Skip the space the line was broken at
                            offset = chunk.length + 1 + offset;
                            // When the skipped glyph was the row's last, offset is pulled back
                            // onto it so the loop runs once more. That pass can reach the branch
                            // below, which turns a lone trailing kind-32 glyph after a word into
                            // an empty row.
                            if (offset == line.length) offset--;
                        } else if (chunk.length == 1 && chunk[0].kind == 32 && offset > 0 && line[offset - 1].kind != 32) {
                            chunk = new CursorState[0];
                            offset++;
                        } else {
                            offset += chunk.length;
                        }
                        list.add(chunk);
                        // Stops at the end of the row, or when nothing more could be placed.
                        if (chunk.length == 0 || offset == line.length) break;
                    }
                } else {
                    list.add(line);
                    lineWidths0.add(0f);
                    lines2.add(new Vector2f());
                }
            }
        } else if (mode == 3) {
            block137:
            for (int i11 = 0, i12 = lines0.length; i11 < i12; ++i11) {
                // Stops before a source row when one more row would pass bounds.height. Example:
                // line height 20, gap 4, height 50, with two rows already: 20 * 3 - 4 = 56 > 50.
                if (this.font.getLineHeight() * (float) (list.size() + 1) - this.font.getLineGap() > this.bounds.height)
                    break;

                final CursorState[] line = lines0[i11];
                if (line.length != 0) {
                    CursorState[] chunk;
                    for (int offset = 0; offset < line.length; offset += chunk.length) {
                        // Fails when the current row is the last one that fits. Example: line
                        // height 20, gap 4, height 60: with textHeight 20 the check gives 56 ≤ 60
                        // and wrapping goes on; with textHeight 40 it gives 76, so the third row
                        // is cut with the ellipsis, and 3 * 20 - 4 = 56 fits.
                        if (!(this.font.getLineHeight() * 2.0F + textHeight - this.font.getLineGap() <= this.bounds.height)) {
                            // Last line that fits: cut it off with the ellipsis
                            list.add(fitLine(offset, line, ellipsisWidth, lineWidths0, lines2));
                            // During the loop textHeight only sums line heights for these checks;
                            // its final value is recomputed from the row count after the loop.
                            textHeight += font.getLineHeight();
                            break block137;
                        }
                        chunk = wrapChars(offset, line, lineWidths0, lines2);
                        list.add(chunk);
                        textHeight += font.getLineHeight();
                        if (chunk.length == 0) break;
                    }
                } else {
                    list.add(line);
                    textHeight += font.getLineHeight();
                    lineWidths0.add(0f);
                    lines2.add(new Vector2f());
                    // After an empty row, stops if no further row would fit.
                    if (this.textHeight + this.font.getLineHeight() - this.font.getLineGap() > this.bounds.height) break;
                }
            }
        } else {
            // Word wrapping under a height limit. Rows come from wrapWords while another row still
            // fits below. The last fitting row is built inline so that the ellipsis follows a
            // whole word.
            block54:
            for (int i7 = 0, i8 = lines0.length; i7 < i8; ++i7) {
                if (this.font.getLineHeight() * (float) (list.size() + 1) - this.font.getLineGap() > this.bounds.height) {
                    break;
                }
                final CursorState[] line = lines0[i7];
                if (line.length == 0) {
                    list.add(line);
                    this.textHeight += this.font.getLineHeight();
                    lineWidths0.add(0f);
                    lines2.add(new Vector2f());
                    if (this.textHeight + this.font.getLineHeight() - this.font.getLineGap() > this.bounds.height)
                        break;
                    continue;
                }
                int offset = 0;
                while (offset < line.length) {
                    // Same two-row test as in the character mode above.
                    if (this.font.getLineHeight() * 2.0F + this.textHeight - this.font.getLineGap() <= this.bounds.height) {
                        CursorState[] chunk = wrapWords(offset, line, lineWidths0, lines2);
                        if (chunk.length == 0) {
                            // No word fits: fall back to breaking between characters
                            lineWidths0.remove(lineWidths0.size() - 1);
                            lines2.removeLast();
                            chunk = wrapChars(offset, line, lineWidths0, lines2);
                            offset += chunk.length;
                        } else if (chunk.length + offset < line.length) {
                            // Skip the space the line was broken at
                            offset = chunk.length + 1 + offset;
                            if (offset == line.length) offset--;
                        } else if (chunk.length == 1 && chunk[0].kind == 32 && offset > 0 && line[offset - 1].kind != 32) {
                            chunk = new CursorState[0];
                            offset++;
                        } else {
                            offset += chunk.length;
                        }
                        list.add(chunk);
                        this.textHeight += this.font.getLineHeight();
                        if (chunk.length == 0 || offset == line.length) break;
                        continue;
                    }
                    // Last line that fits: break it at a word and end it with the ellipsis
                    CursorState[] chunk;
                    // When the ellipsis alone is wider than the bounds, the else branch yields an
                    // empty chunk, which is replaced through wrapChars below.
                    if (!(ellipsisWidth > this.bounds.width)) {
                        // This scan follows wrapWords: width2 is the width taken so far, and j3
                        // ends as the index where the row would break.
                        final Vector2f vec2 = new Vector2f(Float.MIN_VALUE, Float.MAX_VALUE);
                        int j3 = offset;
                        float width2 = 0;
                        scan:
                        while (true) {
                            final ItemPosition word = findWord(j3, line);
                            float x = vec2.x;
                            float y = vec2.y;
                            // Only kind-32 glyphs remain, so as many as the width allows are
                            // taken.
                            if (word == null) {
                                int fitted = 0;
                                float tailWidth = 0.0f;
                                while (j3 < line.length) {
                                    final CursorState cursorState2 = line[j3];
                                    final float nextWidth = (cursorState2.total + ((j3 < line.length - 1) ? charSpacing : 0)) * 1.0F + tailWidth;
                                    if (!(nextWidth + width2 > this.bounds.width)) {
                                        ++fitted;
                                        if (cursorState2.startOffset > x) x = cursorState2.startOffset;
                                        if (cursorState2.endOffset < y) y = cursorState2.endOffset;
                                        ++j3;
                                        tailWidth = nextWidth;
                                        continue;
                                    }
                                    if (fitted > 0) {
                                        final int back = j3 - 1;
                                        j3 -= 2;
                                        tailWidth -= (line[j3].total + this.charSpacing) * 1.0F;
                                        j3 = back;
                                    }
                                    break;
                                }
                                width2 += tailWidth;
                                vec2.x = !(x > vec2.x) ? vec2.x : x;
                                vec2.y = !(y < vec2.y) ? vec2.y : y;
                                break;
                            }
                            // j4 walks the next word's run, including the kind-32 glyphs before
                            // it; j5 marks where that run starts, and spaces counts those glyphs.
                            int j4 = j3;
                            final int j5 = j4;
                            int spaces = 0;
                            float spaceWidth = 0.0f;
                            float runWidth = 0.0f;
                            while (true) {
                                j3 = word.top;
                                if (j4 >= j3) {
                                    // Whole word fits
                                    glyphCount += j3 - word.bottom;
                                    width2 += runWidth;
                                    vec2.x = x > vec2.x ? x : vec2.x;
                                    if (!(y < vec2.y)) y = vec2.y;
                                    vec2.y = y;
                                    if (j3 >= line.length) break;
                                    continue scan;
                                }
                                final CursorState cursorState3 = line[j4];
                                final int advance = cursorState3.total;
                                runWidth = (advance + ((j4 < line.length - 1) ? this.charSpacing : 0)) * 1.0F + runWidth;
                                // The word overflows, so the break falls inside its leading
                                // kind-32 glyphs, keeping all but the last of them and adding
                                // spaceWidth.
                                if (width2 + runWidth > this.bounds.width) {
                                    if (spaces > 0) {
                                        spaces--;
                                    } else {
                                        spaces = 0;
                                    }
                                    j3 = j5 + spaces;
                                    width2 += spaceWidth;
                                    vec2.x = x > vec2.x ? x : vec2.x;
                                    vec2.y = !(y < vec2.y) ? vec2.y : y;
                                    break;
                                }
                                if (cursorState3.startOffset > x) x = cursorState3.startOffset;
                                if (cursorState3.endOffset < y) y = cursorState3.endOffset;
                                if (cursorState3.kind == 32) {
                                    // Only kind-32 glyphs after the first one in the run add to
                                    // spaceWidth.
                                    spaceWidth += spaces >= 1 ? (advance + ((j4 < line.length - 1) ? this.charSpacing : 0)) * 1.0F : 0.0F;
                                    ++spaces;
                                }
                                ++j4;
                            }
                            break;
                        }
                        // The rest of the row fits, so it is kept whole without an ellipsis.
                        if (j3 == line.length) {
                            final float padded = width2 + 2;
                            if (padded > contentWidth) contentWidth = padded;
                            lineWidths0.add(padded);
                            lines2.add(vec2.multLocal(1.0F));
                            chunk = Arrays.copyOfRange(line, offset, line.length);
                        } else if (j3 == offset) {
                            if (ellipsis.length > 0) vec2.set(Float.MIN_VALUE, Float.MAX_VALUE);
                            else vec2.set(0, 0);
                            for (int l = 0; l < ellipsis.length; ++l) {
                                final CursorState cursorState5 = ellipsis[l];
                                if (cursorState5.startOffset > vec2.x) vec2.x = cursorState5.startOffset;
                                if (cursorState5.endOffset < vec2.y) vec2.y = cursorState5.endOffset;
                                if (cursorState5.kind != 32)
                                    ++glyphCount;
                            }
                            final float padded = ellipsisWidth + 2;
                            lineWidths0.add(padded);
                            lines2.add(vec2.multLocal(1.0F));
                            if (padded > contentWidth) contentWidth = padded;
                            chunk = Arrays.copyOf(ellipsis, ellipsis.length);
                        } else if (ellipsis.length != 0) {
                            // Trimming is needed when the ellipsis would overflow or when the kept
                            // part ends on a kind-32 glyph.
                            if (width2 + ellipsisWidth > this.bounds.width || line[j3 - 1].kind == 32) {
                                // Step back until the ellipsis fits after a word
                                --j3;
                                // b records that a kind-32 glyph has been passed. The loop stops
                                // only at the end of an earlier word, never inside the word being
                                // cut.
                                boolean b = false;
                                while (true) {
                                    final CursorState cursorState6 = line[j3];
                                    if (cursorState6.kind == 32)
                                        b = true;
                                    width2 -= (cursorState6.total + ((j3 < line.length - 1) ? this.charSpacing : 0)) * 1.0F;
                                    final int prev = j3 - 1;
                                    // On exit j3 is the last glyph removed, so offset through j3 -
                                    // 1 is kept; exiting through prev < offset leaves j3 equal to
                                    // offset.
                                    if (prev < offset || !(width2 + ellipsisWidth > this.bounds.width) && line[prev].kind != 32 && b) {
                                        break;
                                    }
                                    j3 = prev;
                                }
                            }
                            // Trimming removed every glyph, so the row becomes the ellipsis alone.
                            if (j3 == offset) {
                                vec2.set(Float.MIN_VALUE, Float.MAX_VALUE);
                                for (int l = 0; l < ellipsis.length; ++l) {
                                    final CursorState cursorState8 = ellipsis[l];
                                    if (cursorState8.startOffset > vec2.x) vec2.x = cursorState8.startOffset;
                                    if (cursorState8.endOffset < vec2.y) vec2.y = cursorState8.endOffset;
                                    if (cursorState8.kind != 32)
                                        ++glyphCount;
                                }
                                final float padded = ellipsisWidth + 2;
                                lineWidths0.add(padded);
                                lines2.add(vec2.multLocal(1.0F));
                                if (padded > contentWidth) contentWidth = padded;
                                chunk = Arrays.copyOf(ellipsis, ellipsis.length);
                            } else {
                                // Stored width is the kept glyphs plus the ellipsis plus 2 of
                                // padding.
                                final float padded = width2 + ellipsisWidth + 2;
                                if (padded > contentWidth) contentWidth = padded;
                                lineWidths0.add(padded);
                                vec2.set(Float.MIN_VALUE, Float.MAX_VALUE);
                                // Example: offset 2, j3 6 and a 3-glyph ellipsis give 4 + 3 = 7
                                // entries.
                                final CursorState[] array = new CursorState[ellipsis.length + j3 - offset];
                                int i2 = offset;
                                // j3 is greater than offset on this path, so copying at least one
                                // glyph is correct.
                                do {
                                    array[i2 - offset] = line[i2];
                                    final CursorState cursorState9 = line[i2];
                                    if (cursorState9.startOffset > vec2.x) vec2.x = cursorState9.startOffset;
                                    if (cursorState9.endOffset < vec2.y) vec2.y = cursorState9.endOffset;
                                } while (++i2 < j3);
                                int i3 = i2 - offset;
                                int e = 0;
                                while (i3 < array.length) {
                                    final CursorState cursorState10 = ellipsis[e];
                                    if (cursorState10.startOffset > vec2.x) vec2.x = cursorState10.startOffset;
                                    if (cursorState10.endOffset < vec2.y) vec2.y = cursorState10.endOffset;
                                    array[i3] = cursorState10;
                                    if (ellipsis[e].kind != 32)
                                        ++glyphCount;
                                    ++i3;
                                    ++e;
                                }
                                lines2.add(vec2.multLocal(1.0F));
                                chunk = array;
                            }
                        } else {
                            final float padded = width2 + 2;
                            lineWidths0.add(padded);
                            if (padded > contentWidth) contentWidth = padded;
                            lines2.add(vec2.multLocal(1.0F));
                            chunk = Arrays.copyOfRange(line, offset, j3);
                        }
                    } else {
                        lineWidths0.add(0f);
                        lines2.add(new Vector2f(0, 0));
                        chunk = new CursorState[0];
                    }
                    // Any empty result here, including the oversized-ellipsis case, loses its
                    // placeholder width and range and is replaced by a character-wrapped slice.
                    if (chunk.length == 0) {
                        lineWidths0.remove(lineWidths0.size() - 1);
                        lines2.removeLast();
                        chunk = wrapChars(offset, line, lineWidths0, lines2);
                    }
                    list.add(chunk);
                    this.textHeight += this.font.getLineHeight();
                    // After the last fitting row, all remaining source rows are dropped.
                    break block54;
                }
            }
        }

        this.lines = list.toArray(new CursorState[list.size()][]);
        this.lineWidths = new float[this.lines.length];
        for (int k3 = 0; k3 < this.lineWidths.length; ++k3)
            this.lineWidths[k3] = lineWidths0.get(k3);

        lineBounds = lines2.toArray(new Vector2f[lines.length]);
        // Recomputed from the final row count and clamped, so zero rows give 0 instead of minus
        // the line gap.
        textHeight = lines.length * font.getLineHeight() - font.getLineGap();
        if (textHeight < 0) textHeight = 0;

        return lines;
    }

    /**
     * Takes glyphs from start while they fit bounds.width. If the row does not end within the
     * bounds, it trims from the end and appends the ellipsis. start must index into line, since
     * line[start] is read first. Example: bounds 50, glyph total 10, charSpacing 0, ellipsisWidth
     * 13: five glyphs fit (50); trimming stops at 30 because 30 + 13 ≤ 50, which leaves three
     * glyphs plus the ellipsis, width 43, stored as 45.
     */
    public final CursorState[] fitLine(final int start, final CursorState[] line, final float ellipsisWidth, final ArrayList<Float> widths, LinkedList<Vector2f> lineBounds) {
        // An ellipsis wider than the bounds leaves nothing to place, so the result is an empty row
        // with width 0.
        if (ellipsisWidth > bounds.width) {
            widths.add(0.f);
            lineBounds.add(new Vector2f(0, 0));
            return new CursorState[0];
        }
        // offset is the index of the last glyph kept, so start - 1 means none yet.
        int offset = start - 1;
        final Vector2f vec = new Vector2f(Float.MIN_VALUE, Float.MAX_VALUE);
        float width = 0;
        while (true) {
            final int next = offset + 1;
            final float advanced = (line[next].total + ((next < line.length - 1) ? charSpacing : 0)) * 1.0F + width;
            if (advanced > this.bounds.width) {
                break;
            }
            final CursorState cs = line[next];
            if (cs.kind != 32)
                ++this.glyphCount;

            if (cs.startOffset > vec.x)
                vec.x = cs.startOffset;

            if (cs.endOffset < vec.y)
                vec.y = cs.endOffset;

            offset = next;
            width = advanced;
            // Stops at the row's last glyph, which is the only way the whole remainder is
            // returned.
            if (next >= line.length - 1) {
                break;
            }
        }

        //If reached end of line
        if (offset == line.length - 1) {
            if (width > contentWidth)
                contentWidth = width + 2;

            widths.add(width + 2);
            lineBounds.add(vec.multLocal(1.0F));
            return Arrays.copyOfRange(line, start, line.length);
        }
        //Nothing fit
        if (offset < start) {
            widths.add(0.f);
            lineBounds.add(vec.set(0, 0));
            return new CursorState[0];
        }
        // Drop characters until the ellipsis fits and the line does not end with a space
        while (!(width + ellipsisWidth <= this.bounds.width) || line[offset].kind == 32) {
            final CursorState cs = line[offset];
            // charSpacing is subtracted without a condition because a trimmed glyph is never the
            // row's last, so its spacing was counted when it was added. The glyph count is undone
            // for it as well.
            width -= (cs.total + charSpacing) * 1.0F;
            if (cs.kind != 32)
                --this.glyphCount;
            // Trimming every glyph leads to the ellipsis-only branch below.
            if (--offset < start)
                break;
        }
        vec.set(Float.MIN_VALUE, Float.MAX_VALUE);
        CursorState[] chars;
        if (offset >= start) {
            // Kept glyphs from start through offset, followed by the ellipsis.
            chars = new CursorState[offset + 1 + ellipsis.length - start];
        }
        else {
            chars = Arrays.copyOf(ellipsis, ellipsis.length);
            for (CursorState c : chars) {
                if (c.kind != 32)
                    ++this.glyphCount;

                if (c.startOffset > vec.x)
                    vec.x = c.startOffset;

                if (c.endOffset < vec.y)
                    vec.y = c.endOffset;
            }
            // The unpadded width is compared, but the padded width is stored.
            if (ellipsisWidth > contentWidth) contentWidth = ellipsisWidth + 2;
            widths.add(ellipsisWidth + 2);
            // An empty ellipsis gets a zero range instead of the start values.
            lineBounds.add(ellipsis.length >= 1 ? vec.multLocal(1.0F) : vec.set(0, 0));
            return chars;
        }

        // Copies the kept glyphs and merges their offsets into vec.
        int i = start;
        do {
            chars[i - start] = line[i];
            if (line[i].startOffset > vec.x)
                vec.x = line[i].startOffset;

            if (line[i].endOffset < vec.y)
                vec.y = line[i].endOffset;
        } while (++i <= offset);
        // Appends the ellipsis after the kept glyphs and counts its glyphs.
        for (int k = i - start, j = 0; k < chars.length; ++k, ++j) {
            chars[k] = ellipsis[j];
            if (ellipsis[j].kind != 32)
                ++this.glyphCount;

            if (ellipsis[j].startOffset > vec.x)
                vec.x = ellipsis[j].startOffset;

            if (ellipsis[j].endOffset < vec.y)
                vec.y = ellipsis[j].endOffset;
        }
        width += ellipsisWidth;
        if (width > contentWidth) contentWidth = width + 2;

        widths.add(width + 2);
        lineBounds.add(vec.multLocal(1.0F));
        return chars;

    }

    /**
     * Takes glyphs from start while the running width stays within bounds.width, adding
     * charSpacing after each glyph except the row's last. It returns start through the last glyph
     * that fit, or an empty array when line[start] alone is too wide; start must be a valid index.
     * Example: bounds 25, totals 10, charSpacing 2, long row: 12 and 24 fit, 36 does not, so two
     * glyphs are returned with a stored width of 26.
     */
    public final CursorState[] wrapChars(final int start, final CursorState[] line, final ArrayList<Float> widths, LinkedList<Vector2f> lines) {
        final Vector2f vec = new Vector2f(Float.MIN_VALUE, Float.MAX_VALUE);
        // offset is the index of the last glyph taken; start - 1 means none yet.
        int offset = start - 1;
        float width = 0;
        while (true) {
            final int next = offset + 1;
            final float advanced = (line[next].total + ((next < line.length - 1) ? this.charSpacing : 0)) * 1.0F + width;
            if (advanced > this.bounds.width) {
                break;
            }

            final CursorState cs = line[next];
            if (cs.kind != 32)
                ++this.glyphCount;

            if (cs.startOffset > vec.x)
                vec.x = cs.startOffset;

            if (cs.endOffset < vec.y)
                vec.y = cs.endOffset;

            offset = next;
            width = advanced;
            if (next >= line.length - 1) {
                break;
            }
        }
        // At least one glyph fit.
        if (offset >= start) {
            if (width > contentWidth) contentWidth = width + 2;

            widths.add(width + 2);
            lines.add(vec.multLocal(1.0F));
            return Arrays.copyOfRange(line, start, offset + 1);
        }

        // Nothing fit, so a zero width and range are still appended to keep the lists aligned.
        widths.add(0f);
        lines.add(vec.set(0, 0));

        return new CursorState[0];
    }

    /**
     * Takes whole words from i while they fit bounds.width, where each word's run includes the
     * kind-32 glyphs before it. It returns the slice up to the break, the whole remainder if
     * everything fits, or an empty array when no word fits, which callers answer with wrapChars.
     */
    public final CursorState[] wrapWords(int i, CursorState[] t, ArrayList<Float> widths, LinkedList<Vector2f> widths2) {
        final Vector2f vec = new Vector2f(Float.MIN_VALUE, Float.MAX_VALUE);
        final int original = i;
        int pos = i;
        float maxRight = 0;
        x:
        while (true) {
            final ItemPosition next = findWord(pos, t);
            float minLeft = vec.x;
            float minRight = vec.y;
            if (next == null) {
                //Fit maximum characters if it is not a word
                float wordWidth = 0;
                int charsFit = 0;
                while (pos < t.length) {
                    final float advanced = (t[pos].total + ((pos < t.length - 1) ? charSpacing : 0)) * 1.0F + wordWidth;
                    if (!(advanced + maxRight > this.bounds.width)) {
                        ++charsFit;
                        if (t[pos].startOffset > minLeft)
                            minLeft = t[pos].startOffset;
                        if (t[pos].endOffset < minRight)
                            minRight = t[pos].endOffset;
                        ++pos;
                        wordWidth = advanced;
                        continue;
                    }
                    if (charsFit > 0) {
                        final int back = pos - 1;
                        pos -= 2;
                        wordWidth -= (t[pos].total + this.charSpacing) * 1.0F;
                        pos = back;
                    }
                    break;
                }
                maxRight += wordWidth;
                vec.x = !(minLeft > vec.x) ? vec.x : minLeft;
                vec.y = !(minRight < vec.y) ? vec.y : minRight;
                break;
            }
            // k walks the run, wordStart marks where it began, and n counts its kind-32 glyphs.
            int k = pos;
            final int wordStart = k;
            float wordWidth = 0;
            float spaceWidth = 0;
            int n = 0;
            while (true) {
                // top is the word's exclusive end; once k reaches it, the whole run fitted.
                pos = next.top;
                if (k >= pos) {
                    // Whole word fits
                    glyphCount += pos - next.bottom;
                    maxRight += wordWidth;
                    if (!(minLeft > vec.x))
                        minLeft = vec.x;
                    vec.x = minLeft;
                    if (!(minRight < vec.y))
                        minRight = vec.y;
                    vec.y = minRight;
                    // A word that reaches the row's end finishes the scan; otherwise scanning goes
                    // on with the next word from pos.
                    if (pos >= t.length)
                        break;
                    continue x;
                }
                wordWidth += (t[k].total + ((k < t.length - 1) ? charSpacing : 0)) * 1.0F;
                if (maxRight + wordWidth > this.bounds.width) {
                    if (n > 0) {
                        n--;
                    } else {
                        n = 0;
                    }
                    // Example: in "ab  cd" with two kind-32 glyphs, when "ab" fits but "c"
                    // overflows, the run from index 2 has counted two of them, so pos = 2 + 1 = 3;
                    // the chunk is indices 0 to 2 and the caller skips index 3.
                    pos = wordStart + n;
                    maxRight += spaceWidth;
                    vec.x = !(minLeft > vec.x) ? vec.x : minLeft;
                    vec.y = !(minRight < vec.y) ? vec.y : minRight;
                    break;
                }
                final CursorState cs = t[k];
                if (cs.startOffset > minLeft)
                    minLeft = cs.startOffset;
                if (cs.endOffset < minRight)
                    minRight = cs.endOffset;

                if (cs.kind == 32) {
                    // Only kind-32 glyphs after the first one in the run add to spaceWidth.
                    spaceWidth += n >= 1 ? (cs.total + ((k < t.length - 1) ? charSpacing : 0)) * 1.0F : 0.0F;
                    ++n;
                }
                ++k;
            }
            break;
        }

        // Everything from the original index fits, so the whole remainder is returned.
        if (pos == t.length) {
            if (maxRight > this.contentWidth)
                this.contentWidth = maxRight + 2;
            widths.add(maxRight + 2);
            widths2.add(vec.multLocal(1.0F));
            return Arrays.copyOfRange(t, original, t.length);
        }
        // No word fit, so the result is empty with width 0.
        if (pos == original) {
            widths.add(0f);
            widths2.add(vec.set(0, 0));
            return new CursorState[0];
        }

        // Drop the char spacing after the last glyph
        final int lastIndex = pos - 1;
        // Example: maxRight 33, last glyph total 5, charSpacing 1: 5 + (33 - 6) = 32, stored as
        // 34.
        float last = t[lastIndex].total + this.charSpacing;
        float width = t[lastIndex].total * 1.0F + (maxRight - last * 1.0F);
        if (width > this.contentWidth)
            this.contentWidth = width + 2;
        widths.add(width + 2);
        widths2.add(vec.multLocal(1.0F));
        return Arrays.copyOfRange(t, original, pos);
    }

    @Override
    public final Object clone() {
        // bounds is cloned and each line array copied, but the CursorState objects are shared.
        // With computed lines, lineWidths, lineBounds, contentWidth, textHeight and glyphCount are
        // copied too.
        TextLayout clone = new TextLayout(this.font, this.text, this.charSpacing, this.bounds.clone(), this.horizontalAlign, this.verticalAlign, this.wrapMode);
        // The constructor rebuilt ellipsis from the font; this copy carries over this layout's
        // current ellipsis array instead.
        clone.ellipsis = Arrays.copyOf(ellipsis, ellipsis.length);
        // Without computed rows the clone has none either, and it computes its own on its first
        // call to computeLines.
        if (lines != null) {
            clone.lines = new CursorState[lines.length][];
            for (int i = 0; i < lines.length; i++)
                clone.lines[i] = Arrays.copyOf(lines[i], lines[i].length);
            if (lineWidths != null) clone.lineWidths = Arrays.copyOf(lineWidths, lineWidths.length);
            if (lineBounds != null) {
                clone.lineBounds = new Vector2f[lineBounds.length];
                for (int i = 0; i < lineBounds.length; i++)
                    clone.lineBounds[i] = lineBounds[i] == null ? null : lineBounds[i].clone();
            }
            clone.contentWidth = contentWidth;
            clone.textHeight = textHeight;
            clone.glyphCount = glyphCount;
        }
        return clone;
    }

}
