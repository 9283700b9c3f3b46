/*
 * Compose function object that stores the arguments of one StepContent.render call. When invoked
 * with a Composer and a changed-flags Integer, it replays that call and returns Unit, so the
 * content can be rendered again from the same captured values.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class DrawStep implements Function2 {
    public final int $count;
    public final DurationSpec $duration;
    public final BooleanProvider $frame;
    public final String $key;
    public final String $label;
    public final long $scale;
    public final Modifier $selected;
    public final float $style;

    public DrawStep(String key, String label, int count, long scale, DurationSpec duration, Modifier selected, float style, BooleanProvider frame, int flags) {
        this.$key = key;
        this.$label = label;
        this.$count = count;
        this.$scale = scale;
        this.$duration = duration;
        this.$selected = selected;
        this.$style = style;
        this.$frame = frame;
    }

    @Override // com.callevex.android.inner.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // The flags passed to render come from this fixed value, not from the changed argument or
        // the constructor's flags parameter.
        int flags = ChangedFlags.update(1572865);
        String key = this.$key;
        String label = this.$label;
        int count = this.$count;
        StepContent.render(key, label, count, this.$scale, this.$duration, this.$selected, this.$style, this.$frame, composer, flags);
        return Unit.INSTANCE;
    }
}
