/*
 * Builds an Android StaticLayout from a TextLayoutSpec by copying each spec setting onto a
 * StaticLayout.Builder. Options from newer platform levels are applied only when SDK_INT reaches
 * them.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.text.StaticLayout;

public final class StaticLayoutFactory implements TextLayoutFactory {
    @Override
    public StaticLayout createStaticLayout(TextLayoutSpec spec) {
        // Lays out only characters 0 up to spec.end of the text, at spec.width.
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(spec.text, 0, spec.end, spec.paint, spec.width);
        obtain.setTextDirection(spec.textDirection);
        obtain.setAlignment(spec.alignment);
        obtain.setMaxLines(spec.maxLines);
        obtain.setEllipsize(spec.ellipsize);
        obtain.setEllipsizedWidth(spec.ellipsizedWidth);
        // Fixed spacing: zero extra pixels and a multiplier of 1.0.
        obtain.setLineSpacing(0.0f, 1.0f);
        obtain.setIncludePad(spec.includePadding);
        obtain.setBreakStrategy(spec.breakStrategy);
        obtain.setHyphenationFrequency(spec.hyphenationFrequency);
        // Null indent arrays mean no per-line indents on either side.
        obtain.setIndents(null, null);
        int i = Build.VERSION.SDK_INT;
        // Justification is set with no version check, while the next two settings are gated on
        // SDK_INT.
        StaticLayoutApi26.setJustificationMode(obtain, spec.justificationMode);
        // From API 28, line spacing from fallback fonts is always turned on.
        if (i >= 28) {
            StaticLayoutApi28.setUseLineSpacingFromFallbacks(obtain, true);
        }
        // Line-break style and word style are applied only from API 33.
        if (i >= 33) {
            StaticLayoutApi33.setLineBreakConfig(obtain, spec.lineBreakStyle, spec.lineBreakWordStyle);
        }
        return obtain.build();
    }
}
