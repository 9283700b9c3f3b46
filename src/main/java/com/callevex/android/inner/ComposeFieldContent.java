/*
 * Composable body that draws a full-size column with a background and shape. The column holds a
 * header built from the title, texts and callbacks, then a full-size box with an interop view
 * whose two lambdas depend on isSelected, and a footer from the item lists only when isSelected is
 * false. Each node is emitted by hand in a fixed order: start a reusable node, create or reuse it,
 * then set the measure policy, local map, key hash and modifier. Every group and node opened here
 * is closed at the end in reverse order.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;

import java.util.List;

public final class ComposeFieldContent implements TwoArgInvoker {
    public final String $title;
    public final String $subtitle;
    public final boolean $isSelected;
    public final String $text1;
    public final String $text2;
    public final String $text3;
    public final String $text4;
    public final Function1 $onValueChanged;
    public final Function0 $provider1;
    public final Function0 $provider2;
    public final Function0 $provider3;
    public final Function0 $provider4;
    public final List $itemsA;
    public final List $itemsB;
    public final boolean $flag;
    public final String $extra1;
    public final String $extra2;
    public final String $extra3;
    public final Function1 $onAction;

    public ComposeFieldContent(String title, String subtitle, boolean isSelected, String text1, String text2, String text3, String text4, Function1 onValueChanged, Function0 provider1, Function0 provider2, Function0 provider3, Function0 provider4, List itemsA, List itemsB, boolean flag, String extra1, String extra2, String extra3, Function1 onAction) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$isSelected = isSelected;
        this.$text1 = text1;
        this.$text2 = text2;
        this.$text3 = text3;
        this.$text4 = text4;
        this.$onValueChanged = onValueChanged;
        this.$provider1 = provider1;
        this.$provider2 = provider2;
        this.$provider3 = provider3;
        this.$provider4 = provider4;
        this.$itemsA = itemsA;
        this.$itemsB = itemsB;
        this.$flag = flag;
        this.$extra1 = extra1;
        this.$extra2 = extra2;
        this.$extra3 = extra3;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl skippingComposer;
        // The second argument is the changed bitmask. When its low two bits equal 2 and the
        // composer is skipping, the whole body is skipped and the stored slots are left as they
        // are.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = Modifier.Companion;
            FillElement fillElement = androidx.compose.foundation.layout.c.c;
            modifierCompanion.then(fillElement);
            // The column modifier starts from the fill element with AppColors.background and
            // AppShapes.defaultShape, then goes through ModifierUtils.wrap and a further layout
            // helper, with the numeric arguments passed as given.
            Modifier columnModifier = androidx.compose.foundation.layout.a.m(ModifierUtils.wrap(androidx.compose.foundation.a.b(fillElement, AppColors.background, AppShapes.defaultShape)),
                    0.0F, 8, 0.0F, 0.0F, 13);
            TopArrangement topArrangement = SpacingArrangements.top;
            MeasureBlock columnPolicy = ComposeCaches.columnPolicy(topArrangement, AlignmentCompanion.start, composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The key hash and local map are read before the node starts, so they belong to the
            // column's position in the composition.
            int keyHash = composerImpl.compoundKeyHash;
            Density localMap = composerImpl.currentLocalMap();
            Modifier columnMaterialized = UiUtils.rememberedModifier(composer, columnModifier);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.constructor;
            // startReusableNode must come before createNode or useNode. inserting is true on first
            // composition, so the node is created then and reused on later passes.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ViewInteropLambda setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            LazyKt.set(composer, setMeasurePolicy, columnPolicy);
            ViewInteropLambda setLocalMap = ComposeNodeFactories.setLocalMap;
            LazyKt.set(composer, setLocalMap, localMap);
            ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            // The key hash setter runs only when inserting or when the remembered hash differs, so
            // an unchanged position does no extra work.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                TextBinder.configureTarget(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ViewInteropLambda setModifier = ComposeNodeFactories.setModifier;
            LazyKt.set(composer, setModifier, columnMaterialized);
            String title = this.$title;
            String subtitle = this.$subtitle;
            boolean isSelected = this.$isSelected;
            // The header is emitted inside the column before the box, so it comes first among the
            // column's children.
            SlotTableUtils.renderHeader(title, subtitle, isSelected, this.$text1, this.$text2, this.$text3, this.$text4, this.$onValueChanged, this.$provider1, this.$provider2, this.$provider3, this.$provider4, composer, 0);
            // The box repeats the column's node sequence, but uses top-start alignment and the
            // plain fill element as its modifier.
            MeasurePolicy boxPolicy = BoxLayoutKt.boxPolicy(AlignmentCompanion.topStart, false);
            int boxKeyHash = composerImpl.compoundKeyHash;
            Density boxLocalMap = composerImpl.currentLocalMap();
            Modifier boxMaterialized = UiUtils.rememberedModifier(composer, fillElement);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            LazyKt.set(composer, setMeasurePolicy, boxPolicy);
            LazyKt.set(composer, setLocalMap, boxLocalMap);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                TextBinder.configureTarget(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            LazyKt.set(composer, setModifier, boxMaterialized);
            // Replace group caching the factory lambda. changed(isSelected) is true when
            // isSelected differs from the last pass. With no change and a filled slot, the stored
            // lambda is reused; otherwise a new ContainerVisibilityFunction(1, isSelected) is
            // stored.
            composerImpl.startReplaceGroup(5004770);
            boolean changed = composerImpl.changed(isSelected);
            Object remembered = composerImpl.rememberedValue();
            SentinelValue emptyValue = SharedDefaults.defaultDispatcher;
            if (!changed) {
                Composer.Companion.getClass();
            }
            if (changed || remembered == emptyValue) {
                remembered = new ContainerVisibilityFunction(1, isSelected);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 factory = (Function1) remembered;
            composerImpl.end(false);
            // The update lambda is cached the same way under the same group key, with kind 2 in
            // place of 1.
            composerImpl.startReplaceGroup(5004770);
            boolean changed2 = composerImpl.changed(isSelected);
            Object remembered2 = composerImpl.rememberedValue();
            if (!changed2) {
                Composer.Companion.getClass();
            }
            if (changed2 || remembered2 == emptyValue) {
                remembered2 = new ContainerVisibilityFunction(2, isSelected);
                composerImpl.updateRememberedValue(remembered2);
            }
            Function1 update = (Function1) remembered2;
            composerImpl.end(false);
            androidx.compose.ui.viewinterop.a.a(factory, fillElement, update, composer, 48, 0);
            composerImpl.startReplaceGroup(-367636454);
            // The footer call sits inside its own replace group, so the group is opened and closed
            // whether or not the footer is emitted.
            if (!isSelected) {
                SlotTableUtils.renderFooter(this.$itemsA, this.$itemsB, this.$flag, this.$extra1, this.$extra2, this.$extra3, this.$onAction, composer, 0);
            }
            composerImpl.end(false);
            // end(false) closes the footer group. The two end(true) calls then close the box node
            // and the column node, matching the two startReusableNode calls.
            composerImpl.end(true);
            composerImpl.end(true);
        }
        return Unit.INSTANCE;
    }
}
