/*
 * Holds default text style constants and merges style overrides into a ValueHolder. merge first
 * checks whether every override is unset or already equal to the style's value, and if so returns
 * the style unchanged. Otherwise it resolves the foreground brush against the style's brush. It
 * then fills each remaining field from the override or, when that is unset, from the style.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public abstract class TextStyleDefaults {

    /**
     * Defaults: 14 sp font size, zero letter spacing, a transparent colour and a black brush.
     */
    public static final long defaultFontSize = TextUnits.sp(14);
    public static final long defaultLetterSpacing = TextUnits.sp(0);
    public static final long defaultColor;
    public static final BrushWrapper defaultBrush;

    static {
        defaultColor = PackedColor.TRANSPARENT;
        defaultBrush = BrushWrapperFactory.create(PackedColor.BLACK);
    }

    /**
     * Returns {@code style} itself when none of the given values would change it. Otherwise returns a
     * new {@link ValueHolder} where every unset argument (null, unspecified, or 16 for packed longs)
     * is taken from {@code style}.
     */
    public static final ValueHolder merge(ValueHolder style,
        long color,
        BrushStyle brush,
        float alpha,
        long fontSize,
        Color2 colorHolder,
        FontWeightHolder fontWeight,
        FontStyleHolder fontStyle,
        FontFamilyHolder fontFamily,
        String fontFeatureSettings,
        long letterSpacing,
        TextDecorationHolder textDecoration,
        TextAlignHolder textAlign,
        TextDirectionHolder textDirection,
        long lineHeight,
        TextIndentHolder textIndent,
        PlatformStyleHolder platformStyle,
        LineHeightStyleHolder lineHeightStyle,
        SpanExtrasHolder extras
    ) {
        // 16 marks an unspecified packed value
        if ((TextUnits.isUnspecified(fontSize) || TextUnitMath.isEqual(fontSize, style.fontSize))
                && (brush != null || color == 16L || PackedColor.matches(color, style.brush.getColor()))
                && (fontWeight == null || fontWeight.equals(style.fontWeight))
                && (colorHolder == null || colorHolder.equals(style.colorHolder))
                && (fontFamily == null || fontFamily == style.fontFamily)
                && (TextUnits.isUnspecified(letterSpacing) || TextUnitMath.isEqual(letterSpacing, style.letterSpacing))
                && (textIndent == null || textIndent.equals(style.textIndent))
                && Intrinsics.areEqual(brush, style.brush.getBrush())
                && (brush == null || alpha == style.brush.getAlpha())
                && (fontStyle == null || fontStyle.equals(style.fontStyle))
                && (fontFeatureSettings == null || fontFeatureSettings.equals(style.fontFeatureSettings))
                && (textDecoration == null || textDecoration.equals(style.textDecoration))
                && (textAlign == null || textAlign.equals(style.textAlign))
                && (textDirection == null || textDirection.equals(style.textDirection))
                && (lineHeight == 16L || PackedColor.matches(lineHeight, style.lineHeight))
                && (platformStyle == null || platformStyle.equals(style.platformStyle))
                && (lineHeightStyle == null || lineHeightStyle.equals(style.lineHeightStyle))
                && (extras == null || extras.equals(style.extras))) {
            // Reached only when all checks pass. The brush must equal the style brush's getBrush()
            // even when brush is null. fontFamily is compared by reference, so an equal but
            // distinct family forces a new holder.
            return style;
        }

        // The foreground comes from the overrides, and a given brush wins over color.
        BrushWrapper foreground;
        if (brush != null) {
            if (brush == null) {
                foreground = DefaultSegment.DEFAULT;
            } else if (brush instanceof ColorBrush) {
                // A solid ColorBrush becomes a plain colour wrapper, with alpha folded into its
                // value through ViewUtils.withAlpha.
                foreground = BrushWrapperFactory.create(ViewUtils.withAlpha(((ColorBrush) brush).value, alpha));
            } else {
                // Brushes that are neither ColorBrush nor CustomBrush throw WhenBranchException.
                if (!(brush instanceof CustomBrush)) throw new WhenBranchException(0);
                foreground = new AlphaShaderBrush((CustomBrush) brush, alpha);
            }
        } else {
            // Without a brush, the packed color is wrapped directly.
            foreground = BrushWrapperFactory.create(color);
        }
        BrushWrapper current = style.brush;

        // There are four cases against the current brush. If both are alpha shaders, the new
        // shader is kept. If only the current one is, current is kept. If only the new one is, the
        // new one is kept. If neither is, the new one is kept unless it equals
        // DefaultSegment.DEFAULT.
        boolean isAlphaShader = foreground instanceof AlphaShaderBrush;
        if (isAlphaShader && current instanceof AlphaShaderBrush) {
            AlphaShaderBrush newBrush = (AlphaShaderBrush) foreground;
            CustomBrush newShader = newBrush.shader;
            float newAlpha = newBrush.alpha;
            LazyProvider lazySource = new LazyProvider(current, 0);
            // A NaN new alpha is replaced by the Number that the mode-0 LazyProvider over the
            // current brush yields; any other alpha, such as 0.5, is kept.
            float mergedAlpha = Float.isNaN(newAlpha) ? ((Number) lazySource.invoke()).floatValue() : newAlpha;
            foreground = new AlphaShaderBrush(newShader, mergedAlpha);
        } else if (!isAlphaShader || current instanceof AlphaShaderBrush) {
            if (!isAlphaShader && current instanceof AlphaShaderBrush) {
                foreground = current;
            } else {
                LazyProvider lazySource = new LazyProvider(current, 1);
                // The provider runs only when the new foreground is the default, so the current
                // brush is consulted lazily.
                if (foreground.equals(DefaultSegment.DEFAULT)) {
                    foreground = (BrushWrapper) lazySource.invoke();
                }
            }
        }

        // Each remaining field falls back to the style's value when its override is null,
        // unspecified, or 16 for lineHeight.
        FontFamilyHolder mergedFontFamily = fontFamily == null ? style.fontFamily : fontFamily;
        // fontSize and letterSpacing use TextUnits.isUnspecified rather than the 16 sentinel.
        long mergedFontSize = TextUnits.isUnspecified(fontSize) ? style.fontSize : fontSize;
        Color2 mergedColor = colorHolder == null ? style.colorHolder : colorHolder;
        FontWeightHolder mergedFontWeight = fontWeight == null ? style.fontWeight : fontWeight;
        FontStyleHolder mergedFontStyle = fontStyle == null ? style.fontStyle : fontStyle;
        String mergedFeatureSettings = fontFeatureSettings == null ? style.fontFeatureSettings : fontFeatureSettings;
        long mergedLetterSpacing = TextUnits.isUnspecified(letterSpacing) ? style.letterSpacing : letterSpacing;
        TextDecorationHolder mergedDecoration = textDecoration == null ? style.textDecoration : textDecoration;
        TextAlignHolder mergedAlign = textAlign == null ? style.textAlign : textAlign;
        TextDirectionHolder mergedDirection = textDirection == null ? style.textDirection : textDirection;
        long mergedLineHeight = lineHeight == 16L ? style.lineHeight : lineHeight;
        TextIndentHolder mergedIndent = textIndent == null ? style.textIndent : textIndent;
        PlatformStyleHolder mergedPlatformStyle = platformStyle == null ? style.platformStyle : platformStyle;
        LineHeightStyleHolder ownLineHeightStyle = style.lineHeightStyle;
        LineHeightStyleHolder mergedLineHeightStyle = lineHeightStyle == null ? ownLineHeightStyle : lineHeightStyle;
        SpanExtrasHolder mergedExtras = extras == null ? style.extras : extras;
        // All sixteen fields, with the merged foreground first.
        return new ValueHolder(foreground, mergedFontSize, mergedColor, mergedFontWeight, mergedFontStyle,
                mergedFontFamily, mergedFeatureSettings, mergedLetterSpacing, mergedDecoration, mergedAlign,
                mergedDirection, mergedLineHeight, mergedIndent, mergedPlatformStyle, mergedLineHeightStyle,
                mergedExtras);
    }

}
