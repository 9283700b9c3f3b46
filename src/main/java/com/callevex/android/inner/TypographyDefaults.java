/*
 * Builds fifteen fixed text styles once, at class initialization. Each is a copy of one default
 * style with five values overridden: font size, color, font family, font weight and letter
 * spacing, all read from TypeScaleValues. The styles form five groups, display, headline, title,
 * body and label, each in large, medium and small. The class is abstract and has no instance
 * members, so the styles are reached only through these static fields.
 */
package com.callevex.android.inner;

public abstract class TypographyDefaults {
    /**
     * Each field is assigned exactly once in the static block, and being final it cannot be
     * replaced afterwards.
     */
    public static final TextStyle2 displayLarge;
    public static final TextStyle2 displayMedium;
    public static final TextStyle2 displaySmall;
    public static final TextStyle2 headlineLarge;
    public static final TextStyle2 headlineMedium;
    public static final TextStyle2 headlineSmall;
    public static final TextStyle2 titleLarge;
    public static final TextStyle2 titleMedium;
    public static final TextStyle2 titleSmall;
    public static final TextStyle2 bodyLarge;
    public static final TextStyle2 bodyMedium;
    public static final TextStyle2 bodySmall;
    public static final TextStyle2 labelLarge;
    public static final TextStyle2 labelMedium;
    public static final TextStyle2 labelSmall;

    // Each style is the default text style copied with its own type scale values
    static {
        // The base is read once here, so later reassignment of the holder's field does not reach
        // any of these styles.
        TextStyle2 textStyle = TextStyleHolder.defaultTextStyle;

        // Each call passes the same 0L first value, the same two nulls and the same trailing
        // constant. Only the five TypeScaleValues arguments change from style to style.
        displayLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.displayLargeFontSize, TypeScaleValues.displayLargeColor, TypeScaleValues.displayLargeFontFamily, TypeScaleValues.displayLargeFontWeight, TypeScaleValues.displayLargeLetterSpacing, null, null, 16645977);

        displayMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.displayMediumFontSize, TypeScaleValues.displayMediumColor, TypeScaleValues.displayMediumFontFamily, TypeScaleValues.displayMediumFontWeight, TypeScaleValues.displayMediumLetterSpacing, null, null, 16645977);

        displaySmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.displaySmallFontSize, TypeScaleValues.displaySmallColor, TypeScaleValues.displaySmallFontFamily, TypeScaleValues.displaySmallFontWeight, TypeScaleValues.displaySmallLetterSpacing, null, null, 16645977);

        // Headline styles follow the display pattern, each reading the headline-prefixed values of
        // its own size.
        headlineLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.headlineLargeFontSize, TypeScaleValues.headlineLargeColor, TypeScaleValues.headlineLargeFontFamily, TypeScaleValues.headlineLargeFontWeight, TypeScaleValues.headlineLargeLetterSpacing, null, null, 16645977);

        headlineMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.headlineMediumFontSize, TypeScaleValues.headlineMediumColor, TypeScaleValues.headlineMediumFontFamily, TypeScaleValues.headlineMediumFontWeight, TypeScaleValues.headlineMediumLetterSpacing, null, null, 16645977);

        headlineSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.headlineSmallFontSize, TypeScaleValues.headlineSmallColor, TypeScaleValues.headlineSmallFontFamily, TypeScaleValues.headlineSmallFontWeight, TypeScaleValues.headlineSmallLetterSpacing, null, null, 16645977);

        // Mixing prefixes, such as a title size with a body color, compiles without complaint, so
        // check that all five arguments match the style's name.
        titleLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.titleLargeFontSize, TypeScaleValues.titleLargeColor, TypeScaleValues.titleLargeFontFamily, TypeScaleValues.titleLargeFontWeight, TypeScaleValues.titleLargeLetterSpacing, null, null, 16645977);

        titleMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.titleMediumFontSize, TypeScaleValues.titleMediumColor, TypeScaleValues.titleMediumFontFamily, TypeScaleValues.titleMediumFontWeight, TypeScaleValues.titleMediumLetterSpacing, null, null, 16645977);

        titleSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.titleSmallFontSize, TypeScaleValues.titleSmallColor, TypeScaleValues.titleSmallFontFamily, TypeScaleValues.titleSmallFontWeight, TypeScaleValues.titleSmallLetterSpacing, null, null, 16645977);

        // Body styles use the same layout. A new style added here should keep the argument order
        // exactly, since the positions alone decide which value each slot receives.
        bodyLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.bodyLargeFontSize, TypeScaleValues.bodyLargeColor, TypeScaleValues.bodyLargeFontFamily, TypeScaleValues.bodyLargeFontWeight, TypeScaleValues.bodyLargeLetterSpacing, null, null, 16645977);

        bodyMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.bodyMediumFontSize, TypeScaleValues.bodyMediumColor, TypeScaleValues.bodyMediumFontFamily, TypeScaleValues.bodyMediumFontWeight, TypeScaleValues.bodyMediumLetterSpacing, null, null, 16645977);

        bodySmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.bodySmallFontSize, TypeScaleValues.bodySmallColor, TypeScaleValues.bodySmallFontFamily, TypeScaleValues.bodySmallFontWeight, TypeScaleValues.bodySmallLetterSpacing, null, null, 16645977);

        // Label styles close the set. Adding a sixth group means a new field, five new
        // TypeScaleValues entries per size and another copy call in this block.
        labelLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.labelLargeFontSize, TypeScaleValues.labelLargeColor, TypeScaleValues.labelLargeFontFamily, TypeScaleValues.labelLargeFontWeight, TypeScaleValues.labelLargeLetterSpacing, null, null, 16645977);

        labelMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.labelMediumFontSize, TypeScaleValues.labelMediumColor, TypeScaleValues.labelMediumFontFamily, TypeScaleValues.labelMediumFontWeight, TypeScaleValues.labelMediumLetterSpacing, null, null, 16645977);

        labelSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.labelSmallFontSize, TypeScaleValues.labelSmallColor, TypeScaleValues.labelSmallFontFamily, TypeScaleValues.labelSmallFontWeight, TypeScaleValues.labelSmallLetterSpacing, null, null, 16645977);
    }
}
