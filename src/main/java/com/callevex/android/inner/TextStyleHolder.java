/*
 * Builds a default text style once, at class load, as a copy of TextStyle2.Default with replaced
 * line-height settings.
 */
package com.callevex.android.inner;

public abstract class TextStyleHolder 
{
    /**
     * Shared by all callers and set only in the static block.
     */
    public static final TextStyle2 defaultTextStyle;

    static {
        LineHeightSettings value = new LineHeightSettings(
                LineAlignment.defaultValue,
                0
        );
        defaultTextStyle = TextStyle2.copy(
                TextStyle2.Default,
                0L,
                0L,
                null,
                null,
                0L,
                0L,
                PlayDefaults.defaultInstance,
                value,
                15204351
        );
    }
}
