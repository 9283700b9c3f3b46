/*
 * Compose helpers for a bordered, tinted container. drawBorderLayer resolves defaulted parameters
 * from a bitmask, adds its extra spacing to the inherited spacing value, and provides that total
 * and a content color to ComposeBorderContent. withBorder chains the optional width modifier,
 * border, background and clip for a shape. blendWithAlpha tints the theme's surface color
 * according to an alpha level.
 */
package com.callevex.android.inner;

import androidx.compose.foundation.BorderModifierNodeElement;

public abstract class ComposeBorderHelper {
    /**
     * Composition local for the accumulated DpValue spacing, created with ValueFactory.DEFAULT.
     * drawBorderLayer reads it and provides a new value.
     */
    public static final TypeMapperDelegate defaultSpacing;

    static {
        ValueFactory defaultSpacing2 = ValueFactory.DEFAULT;
        defaultSpacing = new TypeMapperDelegate(defaultSpacing2);
    }

    public static final void drawBorderLayer(
            om4 modifier,
            OutlineShape shape,
            long color,
            long contentColor,
            float extraSpacing,
            float elevation,
            cf0 border,
            jo2 content,
            a41 composer,
            int changed,
            int defaults) {
        // Each set bit in defaults selects a default: 1 modifier, 2 shape, 8 content color derived
        // from color, 0x10 and 0x20 zero spacing and elevation, 0x40 no border. color itself is
        // always used as passed.
        om4 modifier1 = (defaults & 1) != 0 ? om4.Companion : modifier;
        OutlineShape shape1 = (defaults & 2) != 0 ? ArgChecks.defaultShape : shape;
        long contentColor1 = (defaults & 8) != 0 ? ColorSchemes.contentColorFor(color, composer) : contentColor;
        float extraSpacing1 = (defaults & 0x10) != 0 ? 0 : extraSpacing;
        float elevation1 = (defaults & 0x20) != 0 ? 0 : elevation;
        cf0 border1 = (defaults & 0x40) != 0 ? null : border;
        LocalBinding[] bindings = new LocalBinding[2];
        g41 composerImpl = (g41) composer;
        TypeMapperDelegate spacingLocal = defaultSpacing;
        // Nested calls accumulate: if a parent provides 2 and this call adds 3, descendants read
        // 5.
        float totalWidth = extraSpacing1 + ((DpValue) composerImpl.k(spacingLocal)).value;
        bindings[0] = ContentColors.local.provides(new Shape2(contentColor1));
        bindings[1] = spacingLocal.provides(new DpValue(totalWidth));

        // The content runs inside provideValues, so it sees the new content color and the summed
        // spacing.
        SegmentResolver.provideValues(bindings,
                ViewUtils.wrapLambda(-70914509,
                        new ComposeBorderContent(modifier1, shape1, color, totalWidth, border1,
                                elevation1, content), composerImpl), composerImpl, 56);
    }

    public static final om4 withBorder(om4 mod, OutlineShape shape, long color, cf0 brushStyle, float width) {
        // A positive width adds a modifier from androidx.compose.ui.graphics built with that width
        // and the shape; zero or a negative width adds nothing.
        om4 selected = mod
                .d(width > 0.0f ? androidx.compose.ui.graphics.a.b(om4.Companion, 0.0f, width, 0.0f, shape, false, 124895) : om4.Companion);
        om4 result;
        if (brushStyle != null) {
            lm4 companion = om4.Companion;
            // The a and b fields of brushStyle supply the width and brush of the
            // BorderModifierNodeElement; with no brushStyle no border is added.
            float borderWidth = brushStyle.a;
            BorderBrush brush = brushStyle.b;
            result = new BorderModifierNodeElement(borderWidth, brush, shape);
            companion.d(result);
        } else {
            result = om4.Companion;
        }
        // Chain order is the width modifier, the border, androidx.compose.foundation's a.b with
        // color and shape, then a clip to the shape.
        return MatrixUtils.clipToShape(androidx.compose.foundation.a.b(selected.d(result), color, shape), shape);
    }

    public static final long blendWithAlpha(long value, float alpha, a41 composer) {
        LocalKey schemeKey = ColorSchemes.localScheme;
        g41 composerImpl = (g41) composer;
        ColorPalette theme = (ColorPalette) composerImpl.k(schemeKey);
        boolean selected = ((Boolean) composerImpl.k(ColorSchemes.localTintEnabled)).booleanValue();
        long defaultColor = theme.surface;
        // Only the surface color with tinting enabled is changed; any other color is returned
        // unchanged.
        if (Shape2.isSameColor(value, defaultColor) && selected) {
            if (DpValue.isEqual(alpha, 0)) {
                return defaultColor;
            }
            // For example, alpha 1 gives (ln 2 × 4.5 + 2) / 100 ≈ 0.051, and the tint at that
            // alpha is blended over the surface.
            float ratio = ((float) Math.log(alpha + 1) * 4.5f + 2.0f) / 100.0f;
            long blended = Shape2.copyWithAlpha(theme.tint, ratio);
            return ListRangeChecks.blend(blended, defaultColor);
        }
        return value;
    }
}
