/*
 * Adapts one of three UI-building functions to the two-argument TwoArgFunction callback, choosing
 * the target by kind. The constructor captures label, modifier, index and flags. invoke casts its
 * first argument to ComposeContext, unboxes the second as an int, and forwards all six values.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.AiGeneratedContentLabelKt;
import com.brinotia.threedimen.DiyPandaSuccessActivityKt;
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt;

public final class EffectPanelLambda implements TwoArgFunction {
    public final int kind;
    public final String label;
    public final ElementModifier modifier;
    public final int index;
    public final int flags;

    public EffectPanelLambda(int index, int flags, int kind, ElementModifier modifier, String label) {
        this.kind = kind;
        this.label = label;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        // Only kinds 0 and 1 pick their own targets; every other value, negative ones included,
        // falls through to invokeSectionTitle. A second argument that is not an Integer throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return AiGeneratedContentLabelKt.AiGeneratedContentLabel2(this.label, this.modifier, this.index, this.flags, (ComposeContext) composer, ((Integer) index).intValue());

            case 1:
                return DiyPandaSuccessActivityKt.renderPandaSuccessImage(this.label, this.modifier, this.index, this.flags, (ComposeContext) composer, ((Integer) index).intValue());

            default:
                return LightEffectPanelKt.invokeSectionTitle(this.label, this.modifier, this.index, this.flags, (ComposeContext) composer, ((Integer) index).intValue());
        }
    }
}
