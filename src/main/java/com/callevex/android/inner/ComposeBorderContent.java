/*
 * Composable body lambda that draws its content inside a bordered layout node that also carries
 * semantics and pointer input. On invoke it may skip; otherwise it derives the border color from
 * color and width and converts radius to pixels with the current density. It then chains border,
 * semantics and pointerInput onto the given modifier and emits a node measured with top-start box
 * alignment. The captured content lambda runs inside that node before the group closes, so its
 * output becomes the node's children.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class ComposeBorderContent extends Lambda implements TwoArgInvoker {
    public final ElementModifier modifier;
    public final WindowFactory shape;
    public final long color;
    public final float width;
    public final StrokeSpec brush;
    public final float radius;
    public final TwoArgInvoker content;

    public ComposeBorderContent(ElementModifier modifier, WindowFactory windowFactory, long j, float f, StrokeSpec strokeSpec, float f2, TwoArgInvoker twoArgInvoker) {
        // Arity 2 matches invoke's two arguments: the composer and the changed flags.
        super(2);
        this.modifier = modifier;
        this.shape = windowFactory;
        this.color = j;
        this.width = f;
        this.brush = strokeSpec;
        this.radius = f2;
        this.content = twoArgInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompositionHost composer = (CompositionHost) obj;
        int changedBits = ((Number) obj2).intValue() & 3;
        EmptyResult unit = EmptyResult.INSTANCE;
        // When the low two bits of the flags equal 2 and the composer is skipping, the node is not
        // rebuilt and the earlier output stays in place.
        if (changedBits == 2) {
            CompositionHostImpl composerImpl = (CompositionHostImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return unit;
            }
        }
        long l = ComposeBorderHelper.blendWithAlpha(this.color, this.width, composer);
        LocalKey densityKey = CompositionLocals.DENSITY;
        CompositionHostImpl composerImpl2 = (CompositionHostImpl) composer;
        Object density = composerImpl2.consume(densityKey);
        // The radius becomes pixels through the density read from the composition locals.
        float radiusPx = ((Measurer) density).toPx(this.radius);
        // The border goes on the caller's modifier first, then semantics, then the pointer handler
        // keyed on the constant unit value.
        ElementModifier modifier2 = PointerInputModifiers.pointerInput(SemanticsModifiers.semantics(ComposeBorderHelper.withBorder(this.modifier, this.shape, l, this.brush, radiusPx), false, SemanticsBlocks.DEFAULT), unit, new ComposeBorderContent0(2, null, 5));

        LayoutPolicy measurePolicy = BoxLayoutKt.measurePolicy(AlignmentCompanion.TOP_START, true);

        int compositeKeyHash = composerImpl2.compositeKeyHash;
        LocalsMap locals = composerImpl2.currentLocals();
        ElementModifier modifier3 = UiUtils.materialize(composerImpl2, modifier2);

        CompositionLocalDefault2 componentFactory = ComposeNodeFactories.CONSTRUCTOR;
        composerImpl2.startNode();
        // A new node is created only while inserting; on recomposition the existing node is reused
        // and updated.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(componentFactory);
        } else {
            composerImpl2.useNode();
        }
        NodeUpdater.update(composerImpl2, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
        NodeUpdater.update(composerImpl2, ComposeNodeFactories.SET_LOCALS, locals);
        ViewInteropLambda factory = ComposeNodeFactories.SET_KEY_HASH;
        // The key hash is written only on insert or when the remembered value differs, which skips
        // a redundant update.
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), compositeKeyHash)) {
            MiscUtil.configureTarget(compositeKeyHash, composerImpl2, compositeKeyHash, factory);
        }
        NodeUpdater.update(composerImpl2, ComposeNodeFactories.SET_MODIFIER, modifier3);
        Integer integer = 0;
        // Content is invoked with flags 0 inside the open node; endGroup(true) afterward closes
        // the node.
        this.content.invoke(composerImpl2, integer);
        composerImpl2.endGroup(true);
        return unit;
    }
}
