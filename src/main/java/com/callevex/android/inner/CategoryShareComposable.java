/*
 * Composable lambda with two layouts chosen by variant, both using the two captured click
 * providers. Variant 0 builds a row over a gradient that fades to transparent, holding a weighted,
 * clickable rounded card and a category icon entry. Any other variant builds a column with a
 * title, a spacer and an evenly spaced row of two share buttons. Each layout node follows one
 * composer protocol: start a reusable node, create or reuse it, set measure policy, local map, key
 * hash and modifier, emit the children, then end the node, so every start must be matched by an
 * end.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.brinotia.pieces.R;

public final class CategoryShareComposable implements Function2 {
    /**
     * Picks the layout: 0 is the header row with the category card, and any other value is the
     * share panel.
     */
    public final int variant;
    /**
     * Click provider. In variant 0 it makes the weighted card clickable, and in the share panel it
     * drives the first button.
     */
    public final BooleanProvider wechatAction;
    /**
     * Click provider. In variant 0 it goes to the icon entry, and in the share panel it goes to
     * the second button.
     */
    public final BooleanProvider qqAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl skippingComposer;
                    // (changed & 3) == 2: nothing changed, so the group may be skipped
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).isSkipping()) {
                        // Skipping keeps the previously emitted content and jumps past this group,
                        // so none of the node calls below run.
                        skippingComposer.skipToGroupEnd();
                    } else {
                        ModifierCompanion modifierCompanion = Modifier.Companion;
                        float weight = 1.0F;
                        // Two layout modifiers are chained onto the empty Modifier with the
                        // arguments 1.0F and 100, and the background and spacing below wrap the
                        // result.
                        Modifier header = androidx.compose.foundation.layout.c.c(
                                androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0F), 100);
                        BrushStyleCompanion brushCompanion = BrushStyle.Companion;
                        Color2[] gradientColors = new Color2[2];
                        long headerTop = ThemeColors.headerTop;
                        gradientColors[0] = new Color2(headerTop);
                        // The second stop reuses headerBase with alpha 0, so the two-stop gradient
                        // fades from headerTop to fully transparent.
                        long transparentBase = Color2.copyAlpha(ThemeColors.headerBase, 0.0F);
                        gradientColors[1] = new Color2(transparentBase);
                        Modifier withBackground = androidx.compose.foundation.a.a(header,
                                BrushStyleCompanion.gradient(brushCompanion, ArrayHelpers.toList(gradientColors)));
                        float horizontalPadding = 16;
                        float bottomPadding = 6;
                        // Spacing values go in the order 16, 52, 16, 6, with the same 16 in first
                        // and third place. bottomPadding is also passed to the surface further
                        // down.
                        Modifier padded = androidx.compose.foundation.layout.a.l(withBackground, horizontalPadding, 52,
                                horizontalPadding, bottomPadding);
                        // Children are spaced 10 apart and centered vertically, and the policy is
                        // set on the node below as its measure policy.
                        RowMeasurePolicy rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.spacedBy(10),
                                AlignmentCompanion.centerVertically, composer, 54);
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        // These three values are captured before startReusableNode and are applied
                        // to the node afterwards through the node setters.
                        int keyHash = composerImpl.compoundKeyHash;
                        CompositionLocalMap localMap = composerImpl.currentLocalMap();
                        Modifier materialized = ComposedModifiers.materializeModifier(composer, padded);
                        NodeConstructor constructor = ComposeUiNodeCompanion.constructor;
                        composerImpl.startReusableNode();
                        // inserting is true when this content is composed for the first time, so a
                        // new node is built; on recomposition the existing node is reused.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeSupport.updateNode(composer, ComposeUiNodeCompanion.setMeasurePolicy, rowPolicy);
                        ComposeSupport.updateNode(composer, ComposeUiNodeCompanion.setLocalMap, localMap);
                        NodeSetter setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
                        // The key hash is written only for a new node, or when the remembered
                        // value differs from the current hash, which skips the update on unchanged
                        // recompositions.
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                            TextBinder.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
                        }
                        ComposeSupport.updateNode(composer, ComposeUiNodeCompanion.setModifier, materialized);
                        // The guard enforces the weight rule. The literal 1.0F is positive, so the
                        // exception branch is not taken with this value.
                        if (!(1.0F > 0.0)) {
                            String message = StringConcat.surround("invalid weight ", "; must be greater than zero", 1.0F);
                            throw new IllegalArgumentException(message.toString());
                        }
                        // A weight above Float.MAX_VALUE would be clamped to it; 1.0F passes
                        // through unchanged, and true is the element's fill flag.
                        Modifier weighted = androidx.compose.foundation.layout.c.c(new LayoutWeightElement(1.0F > Float.MAX_VALUE
                                ? Float.MAX_VALUE : weight, true), 42);
                        // The replace group keyed 1849434622 scopes the remembered object. It is
                        // closed by end(false) right after the lookup, and the key must stay
                        // stable so the remembered slot is found again.
                        composerImpl.startReplaceGroup(1849434622);
                        Object remembered = composerImpl.rememberedValue();
                        Composer.Companion.getClass();
                        // On first composition the slot holds EMPTY, so a new object is made from
                        // the composer. Later passes reuse the remembered one, so the same
                        // instance reaches the clickable modifier each time.
                        EventFlow interactionSource = (EventFlow) (remembered == ComposerCompanion.EMPTY
                                ? Lists.create(composerImpl) : remembered);
                        composerImpl.end(false);
                        // The weighted modifier becomes clickable with wechatAction as the handler
                        // and the remembered object as its interaction source. The remaining
                        // arguments are null or false.
                        Modifier clickable = androidx.compose.foundation.a.d(weighted, interactionSource, null, false, null,
                                this.wechatAction, 28);
                        RoundedShape shape = RoundedCorners.rounded(21);
                        Color2.Companion.getClass();
                        // The card has corner radius 21, the base background at 0.94 alpha, a
                        // border of width 1 in cardBorder, and CategoryCardContent.content as its
                        // body. The trailing integers are flag masks passed through to the call.
                        Surfaces.surface(clickable, shape, Color2.copyAlpha(Color2.backgroundBase, 0.94F), 0L, 0.0F,
                                bottomPadding, BorderStrokes.stroke(ThemeColors.cardBorder, 1), CategoryCardContent.content,
                                composer, 12779904, 24);
                        // The icon entry follows the card in the same row and uses the category
                        // mipmap, its content description resource and qqAction.
                        OffsetUtils.iconEntry(R.mipmap.ic_disc_class,
                                GoToHelper.stringResource(composer, R.string.discovery_category_content_description),
                                ThemeColors.categoryIconTint, this.qqAction, composer, 0);
                        // Closes the row node and pairs with the startReusableNode above.
                        composerImpl.end(true);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl skippingComposer;
                    // (changed & 3) == 2: nothing changed, so the group may be skipped
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).isSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        ModifierCompanion modifierCompanion = Modifier.Companion;
                        float horizontalPadding = 16;
                        // The column's spacing values 16, 12, 16 and 24 are applied directly to
                        // the empty Modifier, and this variant draws no background.
                        Modifier padded = androidx.compose.foundation.layout.a.l(modifierCompanion, horizontalPadding, 12,
                                horizontalPadding, 24);
                        VerticalArrangement columnArrangement = Arrangement.top;
                        // Children stack from the top and align to the start edge.
                        ColumnMeasurePolicy columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(columnArrangement,
                                AlignmentCompanion.start, composer, 0);
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        int keyHash = composerImpl.compoundKeyHash;
                        CompositionLocalMap localMap = composerImpl.currentLocalMap();
                        Modifier materialized = ComposedModifiers.materializeModifier(composer, padded);
                        NodeConstructor constructor = ComposeUiNodeCompanion.constructor;
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // The setters are kept in locals because the nested row below applies the
                        // same ones to its own node.
                        NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
                        ComposeSupport.updateNode(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocalMap = ComposeUiNodeCompanion.setLocalMap;
                        ComposeSupport.updateNode(composer, setLocalMap, localMap);
                        NodeSetter setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                            TextBinder.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = ComposeUiNodeCompanion.setModifier;
                        ComposeSupport.updateNode(composer, setModifier, materialized);
                        String title = GoToHelper.stringResource(composer, R.string.share_to);
                        long titleColor = ThemeColors.shareTitleColor;
                        long fontSize = ResultKt.sp(13);
                        // Title text at 13 sp in medium weight and shareTitleColor. The trailing
                        // integers are flag masks for the text call.
                        Texts.text(title, null, titleColor, fontSize, FontWeights.medium, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 199680, 0, 131026);
                        // A spacer of 18 separates the title from the button row.
                        ComposeSupport.spacer(composer, androidx.compose.foundation.layout.c.c(modifierCompanion, 18));
                        Modifier fullWidth = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0F);
                        // The button row spreads its children evenly and aligns them to the top.
                        RowMeasurePolicy rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.spaceEvenly,
                                AlignmentCompanion.top, composer, 6);
                        // The row reads its own key hash, local map and modifier because it is a
                        // separate node nested inside the column.
                        int rowKeyHash = composerImpl.compoundKeyHash;
                        CompositionLocalMap rowLocalMap = composerImpl.currentLocalMap();
                        Modifier rowMaterialized = ComposedModifiers.materializeModifier(composer, fullWidth);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            // The nested row reuses the column's node constructor.
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeSupport.updateNode(composer, setMeasurePolicy, rowPolicy);
                        ComposeSupport.updateNode(composer, setLocalMap, rowLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                            TextBinder.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
                        }
                        ComposeSupport.updateNode(composer, setModifier, rowMaterialized);
                        ComposeSupport.shareButton(R.drawable.pinka_share_wx_ic,
                                GoToHelper.stringResource(composer, R.string.wechat), this.wechatAction, composer, 0);
                        // Unlike the first button, this label is a literal rather than a string
                        // resource, so it is not localized.
                        ComposeSupport.shareButton(R.drawable.pinka_share_qq_ic, "QQ", this.qqAction, composer, 48);
                        // The two ends close the nested nodes innermost first: the row, then the
                        // column.
                        composerImpl.end(true);
                        composerImpl.end(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The first provider becomes wechatAction and the second becomes qqAction; the variant comes
     * last.
     */
    public CategoryShareComposable(BooleanProvider booleanProvider, BooleanProvider booleanProvider2, int i) {
        this.variant = i;
        this.wechatAction = booleanProvider;
        this.qqAction = booleanProvider2;
    }
}
