/*
 * Holds nine Compose lambda instances of arity three, each acting according to its `variant`. The
 * variants fall into groups: layout blocks that measure a child with padding, `Modifier`-producing
 * composables that cache a value in the composition, intrinsic size queries, a circle drawer, a
 * slot-content wrapper and an animation-spec chooser. The modifier variants open a replace group,
 * reuse a remembered object until its input changes, then close the group. Each variant casts its
 * three arguments to fixed types, so a caller must pass exactly those types.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ComposeLambda2 extends ComposableLambdaBase implements Function3 {
    /**
     * Shared singletons, one per variant from 0 to 8, so callers reuse instances instead of
     * allocating new lambdas.
     */
    public static final ComposeLambda2 LAMBDA_0;
    public static final ComposeLambda2 LAMBDA_1;
    public static final ComposeLambda2 LAMBDA_2;
    public static final ComposeLambda2 LAMBDA_3;
    public static final ComposeLambda2 LAMBDA_4;
    public static final ComposeLambda2 LAMBDA_5;
    public static final ComposeLambda2 LAMBDA_6;
    public static final ComposeLambda2 LAMBDA_7;
    public static final ComposeLambda2 LAMBDA_8;
    /**
     * Any value other than 0 to 10 takes the default branch; the pre-built instances only use 0 to
     * 8.
     */
    public final int variant;

    static {
        // Every instance is built with arity 3, matching `Function3.invoke`.
        LAMBDA_0 = new ComposeLambda2(3, 0);
        LAMBDA_1 = new ComposeLambda2(3, 1);
        LAMBDA_2 = new ComposeLambda2(3, 2);
        LAMBDA_3 = new ComposeLambda2(3, 3);
        LAMBDA_4 = new ComposeLambda2(3, 4);
        LAMBDA_5 = new ComposeLambda2(3, 5);
        LAMBDA_6 = new ComposeLambda2(3, 6);
        LAMBDA_7 = new ComposeLambda2(3, 7);
        LAMBDA_8 = new ComposeLambda2(3, 8);
    }

    /**
     * The arity goes to the base class; the variant alone picks the behaviour in `invoke`.
     */
    public ComposeLambda2(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    /**
     * Each branch reinterprets the three arguments by its own rules, so the same call site cannot
     * mix variants.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.variant) {
            // Variant 0 is a layout block that adds horizontal padding on both sides of one child.
            case 0: {
                TableFactory scope = (TableFactory) first;
                Measurable measurable = (Measurable) second;
                long constraints = ((Size2) third).packed;
                // With `padding` 8, `totalPadding` is 16. The child is measured with 16 passed as
                // the horizontal amount and 0 as the vertical amount.
                int padding = scope.dimension(Key2.KEY_5);
                int totalPadding = padding * 2;
                Placeable placeable = measurable.measure(CoroutineLauncher.fixedConstraints(totalPadding, 0, constraints));
                int width = placeable.width;
                // A child that measures 100 wide gives a reported width of 84. The child is placed
                // through `OffsetLambda` with the padding value.
                int innerWidth = width - totalPadding;
                OffsetLambda placement = new OffsetLambda(padding, 0, placeable);
                return scope.createTableWithDefaults(innerWidth, placeable.height, AlignmentDefaults.DEFAULT, placement);
            }
            // Variant 1 adds a drawing modifier tied to the current local color.
            case 1: {
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-2126899193);
                long color = ((LocalColor) composerImpl.consume(LocalColorKey.KEY)).value;
                ModifierCompanion modifierCompanion = Modifier.Companion;
                // The `ColorCapture` is rebuilt only when the color changed or the remembered slot
                // still holds the sentinel compared below. Otherwise the cached function is reused
                // across recompositions.
                boolean changed = composerImpl.changed(color);
                Object remembered = composerImpl.rememberedValue();
                Composer.Companion.getClass();
                if (changed || remembered == SharedDefaults.defaultDispatcher) {
                    remembered = new ColorCapture(color, 0);
                    composerImpl.updateRememberedValue(remembered);
                }
                // Chains onto the incoming modifier, so earlier modifiers keep their order ahead
                // of this one.
                Modifier result = modifier.then(androidx.compose.ui.draw.a.b(modifierCompanion, (Function1) remembered));
                composerImpl.end(false);
                return result;
            }
            // Variant 2 wraps a two-argument content slot with Compose's change-flag skipping.
            case 2: {
                TwoArgInvoker content = (TwoArgInvoker) first;
                Composer composer = (Composer) second;
                int flags = ((Number) third).intValue();
                // If bits 1 and 2 are both clear, the content's change state is filled in: 4 when
                // the instance changed, else 2.
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                // Skips only when the masked flags equal 18 and the composer allows skipping.
                // Example: flags 0 with unchanged content becomes 2, and 2 & 19 = 2 ≠ 18, so the
                // content runs with 2 & 14 = 2.
                if ((flags & 19) == 18 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    content.invoke(composer, flags & 14);
                }
                return Unit.INSTANCE;
            }
            // Variants 3 to 5 answer intrinsic-size queries. The second argument is unboxed but
            // not used, and the third is the cross-axis size passed on to the measurable.
            case 3: {
                Measurable measurable = (Measurable) first;
                ((Number) second).intValue();
                return measurable.minIntrinsicWidth(((Number) third).intValue());
            }
            case 4: {
                Measurable measurable = (Measurable) first;
                ((Number) second).intValue();
                return measurable.minIntrinsicHeight(((Number) third).intValue());
            }
            case 5: {
                Measurable measurable = (Measurable) first;
                ((Number) second).intValue();
                return measurable.maxIntrinsicHeight(((Number) third).intValue());
            }
            // Variant 6 mirrors variant 0 on the vertical axis, padding above and below the child.
            case 6: {
                TableFactory scope = (TableFactory) first;
                Measurable measurable = (Measurable) second;
                long constraints = ((Size2) third).packed;
                int padding = scope.dimension(PaddingKey.VERTICAL);
                int totalPadding = padding * 2;
                Placeable placeable = measurable.measure(CoroutineLauncher.fixedConstraints(0, totalPadding, constraints));
                int width = placeable.width;
                // A child that measures 60 tall with padding 4 reports 52.
                int innerHeight = placeable.height - totalPadding;
                OffsetLambda placement = new OffsetLambda(padding, 1, placeable);
                return scope.createTableWithDefaults(width, innerHeight, AlignmentDefaults.DEFAULT, placement);
            }
            // Variant 7 draws a filled circle centred on the given offset.
            case 7: {
                DrawScope scope = (DrawScope) first;
                long center = ((Offset) second).packed;
                long color = ((Color2) third).value;
                // The radius is half of `Dimens.CIRCLE_RADIUS` converted to pixels.
                DrawScope.drawCircleWithDefaults(scope, color, scope.toPx(Dimens.CIRCLE_RADIUS) / 2.0f, center, null, 120);
                return Unit.INSTANCE;
            }
            // Variant 8 picks an animation spec from the focus transition of the segment.
            case 8: {
                ObjectPair segment = (ObjectPair) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1154662212);
                FocusState focused = FocusState.Focused;
                FocusState unfocusedEmpty = FocusState.UnfocusedEmpty;
                // Focused to UnfocusedEmpty uses the `createSpec` built with 67 and 2.
                // UnfocusedEmpty to Focused, and UnfocusedNotEmpty to UnfocusedEmpty, use a
                // `DurationSpec` of 83 and 67. Every other transition snaps.
                Object spec = segment.isTransitioningTo(focused, unfocusedEmpty) ? CollectionsUtil.createSpec(67, 2, MotionTokens.defaultSpec)
                        : (segment.isTransitioningTo(unfocusedEmpty, focused) || segment.isTransitioningTo(FocusState.UnfocusedNotEmpty, unfocusedEmpty))
                        ? new DurationSpec(83, 67, MotionTokens.defaultSpec) : CollectionsUtil.snap(7, null);
                composerImpl.end(false);
                return spec;
            }
            // Variants 9, 10 and default differ only in the inset side read: start, top or end.
            // Each remembers an `InsetsModifier` until the insets holder changes.
            case 9: {
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(359872873);
                InsetsHolder insets = ComposeInsetsHelper.rememberInsetsHolder(composerImpl);
                boolean changed = composerImpl.changed(insets);
                Object remembered = composerImpl.rememberedValue();
                Composer.Companion.getClass();
                if (changed || remembered == SharedDefaults.defaultDispatcher) {
                    // The result is the remembered modifier itself; the incoming modifier is not
                    // chained, unlike variant 1.
                    remembered = new InsetsModifier(insets.start);
                    composerImpl.updateRememberedValue(remembered);
                }
                InsetsModifier result = (InsetsModifier) remembered;
                composerImpl.end(false);
                return result;
            }
            case 10: {
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(359872873);
                InsetsHolder insets = ComposeInsetsHelper.rememberInsetsHolder(composerImpl);
                boolean changed = composerImpl.changed(insets);
                Object remembered = composerImpl.rememberedValue();
                Composer.Companion.getClass();
                if (changed || remembered == SharedDefaults.defaultDispatcher) {
                    remembered = new InsetsModifier(insets.top);
                    composerImpl.updateRememberedValue(remembered);
                }
                InsetsModifier result = (InsetsModifier) remembered;
                composerImpl.end(false);
                return result;
            }
            // Reached for any variant above 10, building from the end inset.
            default: {
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(359872873);
                InsetsHolder insets = ComposeInsetsHelper.rememberInsetsHolder(composerImpl);
                boolean changed = composerImpl.changed(insets);
                Object remembered = composerImpl.rememberedValue();
                Composer.Companion.getClass();
                if (changed || remembered == SharedDefaults.defaultDispatcher) {
                    remembered = new InsetsModifier(insets.end);
                    composerImpl.updateRememberedValue(remembered);
                }
                InsetsModifier result = (InsetsModifier) remembered;
                composerImpl.end(false);
                return result;
            }
        }
    }
}
