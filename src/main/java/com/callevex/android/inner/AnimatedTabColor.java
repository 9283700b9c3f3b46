/*
 * Animates a tab color inside a composition, remembering a color converter in the composer so that
 * it is rebuilt only when the target color's color space changes.
 */
package com.callevex.android.inner;

public abstract class AnimatedTabColor {
    public static final FloatSpec defaultSpec = CollectionsUtil.createSpec(7, null);

    public static final ValueSource animateTabColor(long targetColor, ru7 animation, a41 composer,
                                                    int changedFlags, int defaultFlags) {
        // Bit 2 of defaultFlags means the caller left the animation out, so defaultSpec replaces
        // it; bit 4 likewise picks the label.
        AnimationSpecBase animationSpec = (defaultFlags & 2) != 0 ? defaultSpec : animation;
        String label = (defaultFlags & 4) != 0 ? "ColorAnimation" : "bottom_tab_label";

        mz0 colorSpace = Color2.getColorSpace(targetColor);
        g41 composerImpl = (g41) composer;
        boolean changed = composerImpl.f(colorSpace);
        Object rememberedValue = composerImpl.I();
        // Rebuild the color converter when the color space changes or nothing is remembered yet
        if (changed || rememberedValue == z31.b) {
            mz0 colorSpace2 = Color2.getColorSpace(targetColor);
            IndexedLambda indexedLambda = IndexedLambda.INDEX_24;
            ColorMapper colorMapper = new ColorMapper(colorSpace2, 7);
            gv7 colorToVector = ColorConverters.VECTOR;
            gv7 converter = new gv7(indexedLambda, colorMapper);
            composerImpl.c0(converter);
            rememberedValue = converter;
        }
        // The shifts move changed bits 4-6 to bits 7-9 and bits 7-9 to bits 13-15; for example,
        // changedFlags 112 gives 896.
        return FloatAnimations.animateValue(new Color2(targetColor),
                (gv7) rememberedValue, animationSpec, null, label, composerImpl,
                changedFlags << 3 & 896 | changedFlags << 6 & 57344, 8);
    }
}
