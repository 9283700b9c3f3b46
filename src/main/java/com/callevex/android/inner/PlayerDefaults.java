/*
 * Static layout and text constants for player items, set once when the class loads. Plain floats
 * hold sizes, while the sp-converted values are stored as packed longs.
 */
package com.callevex.android.inner;

public abstract class PlayerDefaults {
    public static final float ITEM_WIDTH;
    public static final float ITEM_HEIGHT;
    public static final float ITEM_PADDING;
    public static final float ITEM_SPACING;
    public static final float ITEM_MARGIN;
    public static final StyleToken DEFAULT_STYLE;
    public static final int MAX_LINES;
    public static final float TEXT_SIZE;
    public static final float ICON_SIZE;
    public static final long FONT_SIZE;
    public static final VerticalBias DEFAULT_SHAPE;
    public static final long LINE_HEIGHT;
    public static final long LETTER_SPACING;

    static {
        ITEM_WIDTH = 112;
        ITEM_HEIGHT = 280;
        ITEM_PADDING = 48;
        ITEM_SPACING = 3;
        ITEM_MARGIN = 4;
        DEFAULT_STYLE = StyleTokens.DEFAULT;
        MAX_LINES = 5;
        TEXT_SIZE = 12;
        ICON_SIZE = 8;
        // Font size and line height are 14 and 20 converted through the sp helper.
        FONT_SIZE = ResultKt.toSp(14);
        DEFAULT_SHAPE = VerticalBias.PRESET;
        LINE_HEIGHT = ResultKt.toSp(20);
        // Stored as the packed long returned by the helper, not as a plain float.
        LETTER_SPACING = ResultKt.withAlpha(4294967296L, 0.1F);
    }
}
