/*
 * Overlays override values onto a ParagraphSpec, where each argument is marked unset by its own
 * sentinel: Integer.MIN_VALUE for alignment, direction and hyphenation, 0 for lineBreak, an
 * unspecified packed value for lineHeight, and null for the object fields. mergeStyle returns the
 * input when nothing would change and otherwise builds a new spec field by field.
 */
package com.callevex.android.inner;

public abstract class StyleMerger {
    public static final int defaultFlags;
    public static final long defaultDuration;

    static {
        // Default values; the duration is left unspecified.
        defaultFlags = 0;
        defaultDuration = TextUnitValue.UNSPECIFIED;
    }

    public static final ParagraphSpec mergeStyle(ParagraphSpec style, int setBaseParagraphStyle, int direction, long matchesPrefix, TextIndentSpec transform, PlatformParagraphSpec mergePosition, LineHeightSpec mergeBaseFlags, int value, int IntIterator, TextMotionSpec remapSpecificationToLocale) {
        // returns the given style unchanged when no argument overrides any of its values
        if ((setBaseParagraphStyle == Integer.MIN_VALUE || setBaseParagraphStyle == style.alignment) && ((PackingUtils.isUnspecified(matchesPrefix) || TextUnitValue.isSame(matchesPrefix, style.lineHeight)) && (transform == null || transform.equals(style.indent)))) {
            if ((direction == Integer.MIN_VALUE || direction == style.direction) && (mergePosition == null || mergePosition.equals(style.platformAttrs))
                    && (mergeBaseFlags == null || mergeBaseFlags.equals(style.lineHeightAttrs))) {
                if (value == 0 || value == style.lineBreak) {
                    if ((IntIterator == Integer.MIN_VALUE || IntIterator == style.hyphenation) && (remapSpecificationToLocale == null || remapSpecificationToLocale.equals(style.motion))) {
                        return style;
                    }
                }
            }
        }
        // Each field takes the override when it is set and the style's value otherwise; for
        // example, alignment MIN_VALUE with direction 2 keeps the alignment and sets direction to
        // 2.
        long g = PackingUtils.isUnspecified(matchesPrefix) ? style.lineHeight : matchesPrefix;
        TextIndentSpec reviver = transform == null ? style.indent : transform;
        int g2 = setBaseParagraphStyle == Integer.MIN_VALUE ? style.alignment : setBaseParagraphStyle;
        int value4 = direction == Integer.MIN_VALUE ? style.direction : direction;
        PlatformParagraphSpec platformAttrs = style.platformAttrs;
        // Same rule as the other object fields: mergePosition when it is non-null, otherwise the
        // style's platformAttrs.
        PlatformParagraphSpec position = (platformAttrs != null && mergePosition == null) ? platformAttrs : mergePosition;
        LineHeightSpec lineHeightAttrs = mergeBaseFlags == null ? style.lineHeightAttrs : mergeBaseFlags;
        int lineBreak = value == 0 ? style.lineBreak : value;
        int hyphenation = IntIterator == Integer.MIN_VALUE ? style.hyphenation : IntIterator;
        TextMotionSpec motion = remapSpecificationToLocale == null ? style.motion : remapSpecificationToLocale;

        // The constructor takes alignment, direction, lineHeight and indent first, then the
        // remaining fields.
        return new ParagraphSpec(g2, value4, g, reviver, position, lineHeightAttrs, lineBreak, hyphenation, motion);
    }
}
