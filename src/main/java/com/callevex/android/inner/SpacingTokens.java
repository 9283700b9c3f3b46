/*
 * Shared rounded shapes with uniform corner radii of 28, 4, 16, 12 and 8, each created once when
 * the class loads and reused by every reader.
 */
package com.callevex.android.inner;

public abstract class SpacingTokens {

    public static final RoundedShape iconSize = CornerShapes.uniformCorners(28.0f);

    public static final RoundedShape spacingSmall = CornerShapes.uniformCorners(4.0f);

    public static final RoundedShape spacingMedium = CornerShapes.uniformCorners(16.0f);

    public static final RoundedShape spacingLarge = CornerShapes.uniformCorners(12.0f);

    public static final RoundedShape spacingTiny = CornerShapes.uniformCorners(8.0f);
}
