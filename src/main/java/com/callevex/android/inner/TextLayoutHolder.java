/*
 * Wraps a TextCue built from styled text and placement values, plus a separate color int.
 */
package com.callevex.android.inner;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class TextLayoutHolder {
    public static final MultiComparator DEFAULT_PAINT = new MultiComparator(3);
    public final TextCue layout;
    public final int color;

    public TextLayoutHolder(SpannableStringBuilder spannableStringBuilder, Layout.Alignment alignment, float line, int lineAnchor, float position, int positionAnchor, boolean colorSet, int windowColor, int color) {
        // This fixed window color is used unless colorSet is true, in which case windowColor
        // replaces it.
        int resolvedColor = -16777216;
        if (colorSet) {
            resolvedColor = windowColor;
        }
        // Parameters not passed in get fixed values, and color stays outside the cue.
        this.layout = new TextCue(spannableStringBuilder, alignment, null, null, line, 0, lineAnchor, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, colorSet, resolvedColor, Integer.MIN_VALUE, 0.0f, 0);
        this.color = color;
    }
}
