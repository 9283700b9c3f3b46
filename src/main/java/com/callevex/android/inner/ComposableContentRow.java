/*
 * Composable body for a row that holds optional leading and trailing content, then a centered box
 * with the main content, each drawn with its own color and text style. invoke gets the composer
 * and the change flags, and it skips the whole group when nothing changed and the composer allows
 * it. Otherwise it emits a row node and then a box node. On each node it sets the measure policy,
 * the locals, the composite key and the modifier, in that order.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.foundation.layout.HorizontalAlignElement;

public final class ComposableContentRow extends ComposableLambdaBase implements BinaryCallback {
    public final BinaryCallback leadingContent;
    public final BinaryCallback trailingContent;
    public final long leadingColor;
    public final long trailingColor;
    public final long textColor;
    public final ContentLambda content;

    public ComposableContentRow(BinaryCallback leadingContent, BinaryCallback trailingContent, long unusedColor, long leadingColor, long trailingColor, long textColor, ContentLambda content) {
        super(2);
        this.leadingContent =  leadingContent;
        this.trailingContent =  trailingContent;
        this.leadingColor =  leadingColor;
        this.trailingColor =  trailingColor;
        this.textColor =  textColor;
        this.content =  content;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        ComposeHost composer = (ComposeHost) var1;
        ComposeHostImpl skipping;
        // The low two bits of the flags equal to 2 mean the inputs are unchanged. For example,
        // flags 6 give 6 & 3 = 2, so the group may be skipped, while flags 3 give 3 and the row is
        // always recomposed.
        if ((((Number) var2).intValue() & 3) == 2 && (skipping = (ComposeHostImpl) composer).canSkip()) {
            skipping.skipGroup();
        } else {
            UiModifier modifier = androidx.compose.foundation.layout.a.h(UiModifier.Companion, LayoutDefaults.rowPadding);
            TopArrangement arrangement = SpacingArrangements.Center;
            ColumnMeasure columnMeasure = ComposeCaches.rememberCache(arrangement, ShapeFactory.horizontalStart, composer, 0);
            ComposeHostImpl impl = (ComposeHostImpl) composer;
            // The compound key and the current locals are read before startNode, so they belong to
            // the node about to be emitted.
            int key = impl.compoundKey;
            LocalsMap locals = impl.currentLocals();
            UiModifier materialized = UiUtils.materialize(composer, modifier);
            NodeFactory factory = ComposeNodeFactories.nodeFactory;
            impl.startNode();
            // A node is created only while the composer is inserting; on later passes the existing
            // node is reused.
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasure = ComposeNodeFactories.setMeasurePolicy;
            NodeUpdates.set(composer, setMeasure, columnMeasure);
            NodeSetter setLocals = ComposeNodeFactories.setLocals;
            NodeUpdates.set(composer, setLocals, locals);
            NodeSetter setKey = ComposeNodeFactories.setCompositeKey;
            // The composite key is written only for a new node or when the remembered key differs,
            // which avoids an update on every pass.
            if (impl.inserting || !ValueChecks.areEqual(impl.rememberedValue(), key)) {
                TextBinder.configureTarget(key, impl, key, setKey);
            }
            NodeSetter setModifier = ComposeNodeFactories.setModifier;
            NodeUpdates.set(composer, setModifier, materialized);
            impl.startGroup(-1924971291);
            impl.endGroup(false);
            // Each optional slot sits in its own group, opened and closed whether or not the
            // content is null, so the group sequence is the same in both cases.
            impl.startGroup(-1924961479);
            BinaryCallback leading = this.leadingContent;
            if (leading != null) {
                TextStyle2 leadingStyle = SlotAccessor.selectSlot(composer, TextRoles.leading);
                ContentLambda leadingLambda = ViewUtils.composableLambda(434448772, new SlotContent(0, leading), composer);
                // The slot lambda is handed over together with the leading color and the selected
                // text style, so it is rendered under them.
                SlotTableUtils.provideStyled(this.leadingColor, leadingStyle, leadingLambda, composer, 384);
            }
            impl.endGroup(false);
            impl.startGroup(-1924936431);
            BinaryCallback trailing = this.trailingContent;
            if (trailing != null) {
                TextStyle2 trailingStyle = SlotAccessor.selectSlot(composer, TextRoles.trailing);
                ContentLambda trailingLambda = ViewUtils.composableLambda(-796843771, new SlotContent(1, trailing), composer);
                SlotTableUtils.provideStyled(this.trailingColor, trailingStyle, trailingLambda, composer, 384);
            }
            impl.endGroup(false);
            // The main content sits in a box aligned to the horizontal center of the row, and the
            // box uses a top-start policy for its children.
            HorizontalAlignElement element = new HorizontalAlignElement(ShapeFactory.horizontalCenter);
            BoxMeasure boxMeasure = BoxLayoutKt.boxPolicy(ShapeFactory.topStart, false);
            int boxKey = impl.compoundKey;
            LocalsMap boxLocals = impl.currentLocals();
            UiModifier boxModifier = UiUtils.materialize(composer, element);
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            NodeUpdates.set(composer, setMeasure, boxMeasure);
            NodeUpdates.set(composer, setLocals, boxLocals);
            if (impl.inserting || !ValueChecks.areEqual(impl.rememberedValue(), boxKey)) {
                TextBinder.configureTarget(boxKey, impl, boxKey, setKey);
            }
            NodeUpdates.set(composer, setModifier, boxModifier);
            int contentRole = TextRoles.content;
            TextStyle2 contentStyle = SlotAccessor.selectSlot(composer, 10);
            SlotTableUtils.provideStyled(this.textColor, contentStyle, this.content, composer, 0);
            // The two closing calls end the box node and then the row node, the reverse of the
            // order in which they were started.
            impl.endGroup(true);
            impl.endGroup(true);
        }

        return Unit.INSTANCE;
    }

}
