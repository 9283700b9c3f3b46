/*
 * Compose body for a BoxWithConstraints that picks compact or wide sizing from the available
 * width, then emits a layout node holding a header and a lazy column. invoke converts the maximum
 * width to dp, derives the item sizes and spacing, and opens a node whose measure policy is
 * remembered from a center arrangement with start alignment. It then renders the title and
 * subtitle header and caches a ContentLambda as the list content. The lambda is rebuilt when one
 * of the inputs the composer compares has changed, or when nothing has been stored yet.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;

import java.util.List;

/**
 * The $ fields are values captured from the enclosing composable. padding and margin reach
 * ContentLambda but are not part of its change check.
 */
public final class ConstrainedContent implements Function3 {
    public final Function0 $backgroundColor;
    public final Function0 $borderColor;
    public final Function0 $colors;
    public final List $extras;
    public final List $items;
    public final ThreeDimenMaterialInfoResp $material;
    public final MutableState $margin;
    public final MutableState $padding;
    public final Function1 $shape;
    public final Function0 $subtitleStyle;
    public final Function0 $titleStyle;

    public ConstrainedContent(Function0 titleStyle, Function0 subtitleStyle, ThreeDimenMaterialInfoResp material, Function0 colors, List items, Function1 shape, List extras, Function0 backgroundColor, Function0 borderColor, MutableState padding, MutableState margin) {
        this.$titleStyle = titleStyle;
        this.$subtitleStyle = subtitleStyle;
        this.$material = material;
        this.$colors = colors;
        this.$items = items;
        this.$shape = shape;
        this.$extras = extras;
        this.$backgroundColor = backgroundColor;
        this.$borderColor = borderColor;
        this.$padding = padding;
        this.$margin = margin;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(boxWithConstraintsScopeImpl, "$this$BoxWithConstraints");
        // The low bits of the changed flags describe the scope parameter. When those bits are 0,
        // the composer is asked directly and the result is recorded as 4 if the scope changed and
        // 2 if it is the same.
        int flags = (intValue & 6) == 0
                ? intValue | (((ComposerImpl) composer).changed(boxWithConstraintsScopeImpl) ? 4 : 2)
                : intValue;
        // The mask 0x13 keeps bits 1, 2 and 16. For example, flags 18 (scope same, bit 1 clear)
        // skip the body when the composer allows it, while flags 20 (scope changed) run it again.
        if ((flags & 0x13) == 18 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            Measurer density = boxWithConstraintsScopeImpl.density;
            long constraints = boxWithConstraintsScopeImpl.constraints;
            float maxWidth;
            // An unbounded width becomes infinity, and infinity always compares as wide.
            if (Size2.hasBoundedWidth(constraints)) {
                maxWidth = density.toDp(Size2.getMaxWidth(constraints));
            } else {
                maxWidth = Float.POSITIVE_INFINITY;
            }
            // Wide layout from 780 on
            boolean wide = Float.compare(maxWidth, 780) >= 0;
            // For example, a width of 800 dp gives sizes 156, 82 and 6, while 600 dp gives 188, 96
            // and 8.
            float mainSize = wide ? 156 : 188;
            float subSize = wide ? 82 : 96;
            float spacingSize = wide ? 6 : 8;
            ModifierCompanion empty = Modifier.Companion;
            FillElement fill = androidx.compose.foundation.layout.c.c;
            empty.getClass();
            Modifier rootModifier = ModifierDecorators.outer(ModifierDecorators.inner(fill));
            TopArrangement topArrangementCenter = SpacingArrangements.Center;
            AlignmentCompanion alignmentCompanion = AlignmentCompanion.start;
            // Remembered measure policy for the node's children: centered vertically and aligned
            // to the start.
            CacheResult rememberCache = ComposeCaches.rememberCache(topArrangementCenter, alignmentCompanion, composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int keyHash = composerImpl.compoundKeyHash;
            Density localMap = composerImpl.currentLocalMap();
            Modifier materialized = UiUtils.materializeModifier(composer, rootModifier);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 factory = ComposeNodeFactories.nodeFactory;
            // On the first composition a new node is created from the factory; on recomposition
            // the existing node is reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            LazyKt.set(composer, ComposeNodeFactories.measurePolicySetter, rememberCache);
            LazyKt.set(composer, ComposeNodeFactories.localMapSetter, localMap);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.keyHashSetter;
            // The key hash is written only on insertion or when the stored value differs, which
            // avoids redundant updates.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                TextBinder.applyKeyHash(keyHash, composerImpl, keyHash, viewInteropLambda);
            }
            LazyKt.set(composer, ComposeNodeFactories.modifierSetter, materialized);
            // The header is emitted as the node's first child, above the list.
            BaseFragment3.render(this.$titleStyle, this.$subtitleStyle, composer, 0);
            Modifier listModifier = androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.c.b(empty, 1.0f), 560)
                    .then(new HorizontalAlignElement(AlignmentCompanion.centerHorizontally));
            ContentPadding contentPadding = androidx.compose.foundation.layout.a.c(0.0f, 4, 0.0f, 12, 5);
            SpacedAlignedArrangement arrangement = SpacingArrangements.spacedBy(spacingSize);
            // This group has to be closed by the end(false) below, before the list is emitted.
            composerImpl.startReplaceGroup(-1224400529);

            // Non-short-circuit | makes every changed() call run, because each one reads and
            // updates its own slot. Skipping a call would shift the later slots.
            boolean changed = (composerImpl.changed(wide) | composerImpl.changedInstance(this.$material) | composerImpl.changed(mainSize) | composerImpl.changed(this.$colors) | composerImpl.changedInstance(this.$items) | composerImpl.changed(subSize) | composerImpl.changed(this.$shape) | composerImpl.changedInstance(this.$extras) | composerImpl.changed(this.$backgroundColor) | composerImpl.changed(this.$borderColor));

            Object remembered = composerImpl.rememberedValue();
            boolean recompute = changed;
            if (!recompute) {
                Composer.Companion.getClass();
                // Even with no changes, a value is built when the slot still holds the empty
                // sentinel, as on first composition.
                recompute = remembered == EmptySentinel.EMPTY;
            }
            if (recompute) {
                ContentLambda contentLambda = new ContentLambda(wide, this.$material, mainSize, this.$colors, this.$items, subSize, this.$shape, this.$extras, this.$backgroundColor, this.$borderColor, this.$padding, this.$margin);
                composerImpl.updateRememberedValue(contentLambda);
                remembered = contentLambda;
            }
            Function1 function1 = (Function1) remembered;
            composerImpl.end(false);
            // Receives the cached lambda, so unchanged inputs pass the same instance to the lazy
            // list.
            ResultKt.lazyColumn(listModifier, null, contentPadding, arrangement, null, null, false, function1, composer, 384);
            // Closes the node opened by startReusableNode.
            composerImpl.end(true);
        }
        return Unit.INSTANCE;
    }
}
