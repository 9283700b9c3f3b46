/*
 * Wraps caller-supplied content in an animated, layered box for Compose. The lambda takes a
 * Modifier, a Composer and changed flags. It adds a graphics layer driven by the captured value
 * source to the modifier, then emits a layout node that uses the default box policy. Inside that
 * node it renders SlotTransition with the captured duration, transition style and content. The
 * node must be closed by end(true) after the content is emitted.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

public final class AnimatedSlotContent extends ComposableLambdaBase implements Function3 {
    public final /* synthetic */ Function2 $content;
    public final /* synthetic */ long $durationMillis;
    public final /* synthetic */ ValueSource $state;
    public final /* synthetic */ TextStyle2 $transition;

    public AnimatedSlotContent(MutableValueSource valueSource, long j, TextStyle2 textStyle2, Function2 function2) {
        // The arity of 3 matches invoke, which receives the modifier, the composer and the flags.
        super(3);
        this.$state = valueSource;
        this.$durationMillis = j;
        this.$transition = textStyle2;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 6 of the flags do not yet say whether the modifier changed, the composer is
        // asked and the bit is set: 4 if it changed, 2 if it did not.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
        }
        // When the flags mark the modifier as unchanged and the composer allows skipping, the
        // whole group is skipped and the previous output is kept.
        if ((intValue & 19) == 18 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            ValueSource valueSource = this.$state;
            boolean changed = composerImpl2.changed(valueSource);
            Object rememberedValue = composerImpl2.rememberedValue();
            if (!changed) {
                Composer.Companion.getClass();
            }
            // The layer lambda is rebuilt only when the value source changed or the slot still
            // holds the empty marker, so later compositions reuse one instance.
            if (changed || rememberedValue == SharedDefaults.defaultDispatcher) {
                rememberedValue = new LayerLambda(valueSource, 19);
                composerImpl2.updateRememberedValue(rememberedValue);
            }
            Modifier layered = GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) rememberedValue);
            TimeResolver.Companion.getClass();
            // Uses the default alignment with propagateMinConstraints false, so children are
            // measured with constraints rebuilt rather than the incoming ones.
            MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.defaultAlignment, false);
            int i = composerImpl2.compoundKeyHash;
            Density m = composerImpl2.currentCompositionLocalMap();
            Modifier resolveModifier = ModifierResolver.resolveModifier(composerImpl2, layered);
            ComposeConstants.Companion.getClass();
            LayoutCompatImpl layoutCompatImpl = ComposeNodeFactories.Constructor;
            // A node is created only during insertion; on recomposition the existing node is
            // reused, and the setters below update it.
            composerImpl2.startReusableNode();
            if (composerImpl2.inserting) {
                composerImpl2.createNode(layoutCompatImpl);
            } else {
                composerImpl2.useNode();
            }
            LazyKt.set(composerImpl2, ComposeNodeFactories.SetMeasurePolicy, measurePolicy);
            LazyKt.set(composerImpl2, ComposeNodeFactories.SetDensity, m);
            NodeSetter setCompositeKeyHash = ComposeNodeFactories.SetCompositeKeyHash;
            // The composite key hash is written only on insertion or when the stored hash differs
            // from the current one, which avoids redundant node updates.
            if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i))) {
                ComposerNodes.updateCompositeKeyHash(i, composerImpl2, i, setCompositeKeyHash);
            }
            LazyKt.set(composerImpl2, ComposeNodeFactories.SetModifier, resolveModifier);
            SlotTransition.render(this.$durationMillis, this.$transition, this.$content, composerImpl2, 0);
            // Closes the reusable node opened by startReusableNode, after its content has been
            // rendered.
            composerImpl2.end(true);
        }
        return Unit.INSTANCE;
    }
}
