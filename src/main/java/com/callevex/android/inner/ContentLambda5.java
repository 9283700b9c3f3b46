/*
 * Packs twenty-one Compose content blocks into one Function3, with the block picked by an integer
 * id fixed at construction; shared static instances cover ids 0 to 21, and id 21 has no block.
 * Compose passes a receiver scope, the Composer and a Number of change flags to invoke. Each
 * branch casts these, rejects a null receiver, then either skips the group or emits its content.
 * Some branches forward the composer to another composable, some emit one or two Text labels from
 * string resources, and five open layout nodes by hand and must close every node they begin.
 * Instances share no mutable state, since the id is final.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import com.brinotia.pieces.R;

/**
 * Composable content lambdas for list items and button labels, selected by {@link #classId}.
 */
public final class ContentLambda5 implements Function3 {
    /**
     * Shared instances with ids 0 through 21 in declaration order; each id selects one switch
     * branch in invoke, so a new constant needs a matching case or it lands on the no-op default.
     */
    public static final ContentLambda5 TopContentItem = new ContentLambda5(0);
    public static final ContentLambda5 SpacerItem = new ContentLambda5(1);
    public static final ContentLambda5 ProgressRowItem = new ContentLambda5(2);
    public static final ContentLambda5 ProgressItem = new ContentLambda5(3);
    public static final ContentLambda5 SecondProgressItem = new ContentLambda5(4);
    public static final ContentLambda5 LoadingDialogItem = new ContentLambda5(5);
    public static final ContentLambda5 PromoTitleItem = new ContentLambda5(6);
    public static final ContentLambda5 ConfirmButtonItem = new ContentLambda5(7);
    public static final ContentLambda5 CloseButtonItem = new ContentLambda5(8);
    public static final ContentLambda5 RecommendedHeaderItem = new ContentLambda5(9);
    public static final ContentLambda5 RecommendedTextTwoItem = new ContentLambda5(10);
    public static final ContentLambda5 RecommendedTextOneItem = new ContentLambda5(11);
    public static final ContentLambda5 ThirdProgressItem = new ContentLambda5(12);
    public static final ContentLambda5 AccentConfirmButtonItem = new ContentLambda5(13);
    public static final ContentLambda5 GenerateAnimationButtonItem = new ContentLambda5(14);
    public static final ContentLambda5 MutedCloseButtonItem = new ContentLambda5(15);
    public static final ContentLambda5 CrossButtonItem = new ContentLambda5(16);
    public static final ContentLambda5 EntriesItem = new ContentLambda5(17);
    public static final ContentLambda5 CancelButtonItem = new ContentLambda5(18);
    public static final ContentLambda5 BuyButtonItem = new ContentLambda5(19);
    public static final ContentLambda5 EquityStatsItem = new ContentLambda5(20);
    /**
     * Id 21 has no case, so invoke returns Unit at once for it, without casting, checking or
     * reading any argument.
     */
    public static final ContentLambda5 EmptyItem = new ContentLambda5(21);
    /**
     * Set once in the constructor and read on every invoke call to choose the branch; a value
     * outside 0 to 20 renders nothing.
     */
    public final int classId;

    /**
     * Public, so an instance can be built with any id; an id without a case behaves like
     * EmptyItem.
     */
    public ContentLambda5(int classId) {
        this.classId = classId;
    }

    // Each branch skips to the group end when its inputs are unchanged and the composer may skip.
    @Override
    public final Object invoke(Object obj, Object p1, Object p2) {
        // obj is the receiver scope of the content lambda, p1 the Composer and p2 a Number
        // carrying change flags. Every branch returns Unit.INSTANCE whether it skipped or emitted.
        // Each branch casts obj to the scope type it expects, so a receiver of an unrelated type
        // throws ClassCastException before anything is emitted.
        switch (classId) {
            case 0:
                {
                    // The cast runs before the null check; a null receiver passes the cast and is
                    // then rejected by checkNotNullParameter, which throws.
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    // p2 must be a non-null Number; its int value supplies the bits tested in the
                    // skip condition below.
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    // The mask 0x11 keeps two bits, and the test passes only when 0x10 is set and
                    // 0x01 is clear: 16 and 48 pass, while 17 and 0 fail. Because of the
                    // short-circuit &&, the composer is cast to ActiveComposer and asked
                    // isSkipping only after the flag test passes.
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        // Skipping leaves this group's earlier output in place instead of running
                        // the body again.
                        skipper.skipToGroupEnd();
                    } else {
                        // Forwards the composer to BaseFragment3.headerContent; this branch emits
                        // nothing of its own.
                        BaseFragment3.headerContent(composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Cases 1 and 2 expect ItemScope, cases 3, 4, 5 and 12 ListItemScope, and the
                    // others LazyItemScope or ButtonScope; a receiver of another type fails the
                    // cast unless it is a subtype.
                    ItemScope item = (ItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Emits one Spacer with no children; its modifier is built from
                        // Modifier.Companion through the nested layout helper calls.
                        BoxLayoutKt.Spacer(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.c.b(Modifier.Companion,
                                1.0F), 0.0F, 0.0F, 0.0F, 8, 7), composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ItemScope item = (ItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Builds two nested layout nodes by hand, an outer node with a box measure
                        // policy and an inner row node, and places one circular progress indicator
                        // inside the row.
                        ModifierCompanion modifierCompanion = Modifier.Companion;
                        Modifier modifier = androidx.compose.foundation.layout.a.k(0.0F, 14, 1,
                                androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0F));
                        // Policy for the outer node, aligned to ShapeFactory.topStart; the first
                        // updateNode call below stores it on the node.
                        MeasurePolicy measurePolicy = BoxLayoutKt.boxMeasurePolicy(ShapeFactory.topStart, false);
                        ActiveComposer nodeComposer = (ActiveComposer) composer;
                        // Key hash, local map and materialized modifier are all taken from the
                        // composer before beginNode opens the node, then written into it by the
                        // updateNode calls that follow.
                        int keyHash = nodeComposer.compoundKeyHash;
                        CompositionLocalMap localMap = nodeComposer.currentLocalMap();
                        Modifier materialized = UiUtils.applyModifier(composer, modifier);
                        NodeFactory constructor = ComposeNodeFactories.constructor;
                        // Must be matched by an end(true); this branch begins two nodes and closes
                        // both at its end, inner first.
                        nodeComposer.beginNode();
                        // On first composition inserting is true and a new node is built by the
                        // constructor factory; on later passes the existing node is reused
                        // instead.
                        if (nodeComposer.inserting) {
                            nodeComposer.createNode(constructor);
                        } else {
                            nodeComposer.useNode();
                        }
                        ViewInteropLambda setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
                        // Each updateNode call pairs a setter lambda with a value. The setter
                        // lambdas are held in locals so the inner row node reuses the same ones.
                        LazyKt.updateNode(composer, setMeasurePolicy, measurePolicy);
                        ViewInteropLambda setLocalMap = ComposeNodeFactories.setCompositionLocalMap;
                        LazyKt.updateNode(composer, setLocalMap, localMap);
                        ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                        // The key hash is written only on insertion or when the remembered value
                        // differs from the current one. For example, a node first composed with
                        // hash 5 and recomposed where the hash is 9 gets 9 written, and a pass
                        // with an equal hash writes nothing.
                        if (nodeComposer.inserting || !Intrinsics.areEqual(nodeComposer.rememberedValue(), keyHash)) {
                            TextBinder.configureTarget(keyHash, nodeComposer, keyHash, setKeyHash);
                        }
                        ViewInteropLambda setModifier = ComposeNodeFactories.setModifier;
                        LazyKt.updateNode(composer, setModifier, materialized);
                        // The row starts while the outer node is still open, which makes it the
                        // outer node's only child.
                        Modifier rowModifier = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0F);
                        // Row policy places children from the start and centers them vertically.
                        RowMeasurePolicy rowPolicy = RowMeasureHelper.rowMeasurePolicy(SpacingArrangements.StartAlignment,
                                ShapeFactory.centerVertically, composer, 54);
                        int rowKeyHash = nodeComposer.compoundKeyHash;
                        CompositionLocalMap rowLocalMap = nodeComposer.currentLocalMap();
                        Modifier rowMaterialized = UiUtils.applyModifier(composer, rowModifier);
                        nodeComposer.beginNode();
                        if (nodeComposer.inserting) {
                            nodeComposer.createNode(constructor);
                        } else {
                            nodeComposer.useNode();
                        }
                        LazyKt.updateNode(composer, setMeasurePolicy, rowPolicy);
                        LazyKt.updateNode(composer, setLocalMap, rowLocalMap);
                        // Same conditional key-hash write as for the outer node, now against the
                        // row's own hash.
                        if (nodeComposer.inserting || !Intrinsics.areEqual(nodeComposer.rememberedValue(), rowKeyHash)) {
                            TextBinder.configureTarget(rowKeyHash, nodeComposer, rowKeyHash, setKeyHash);
                        }
                        LazyKt.updateNode(composer, setModifier, rowMaterialized);
                        // The only leaf inside the row; ThemeColors.accent is its second argument.
                        ProgressIndicator.circular(null, ThemeColors.accent, 2, 0L, 0, composer, 384, 25);
                        // The first end closes the row and the second closes the outer box.
                        // Dropping either one leaves a node open in the composer.
                        nodeComposer.end(true);
                        nodeComposer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Cases 3, 4 and 12 run identical code, a single row node holding a circular
                    // progress indicator. Case 2 instead wraps the row in a box and passes 14
                    // where these pass 16.
                    ListItemScope item = (ListItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        Modifier modifier = androidx.compose.foundation.layout.a.k(0.0F, 16, 1,
                                androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0F));
                        Arrangement arrangement = SpacingArrangements.StartAlignment;
                        // Start arrangement with vertical centering, the same row policy as case
                        // 2's inner row.
                        RowMeasurePolicy rowPolicy = RowMeasureHelper.rowMeasurePolicy(arrangement, ShapeFactory.centerVertically, composer, 54);
                        ActiveComposer nodeComposer = (ActiveComposer) composer;
                        int keyHash = nodeComposer.compoundKeyHash;
                        CompositionLocalMap localMap = nodeComposer.currentLocalMap();
                        // Modifier, key hash and local map are gathered before beginNode and
                        // stored on the node by the updateNode calls after it.
                        Modifier materialized = UiUtils.applyModifier(composer, modifier);
                        NodeFactory constructor = ComposeNodeFactories.constructor;
                        nodeComposer.beginNode();
                        // Fresh node on insertion, reused node on recomposition.
                        if (nodeComposer.inserting) {
                            nodeComposer.createNode(constructor);
                        } else {
                            nodeComposer.useNode();
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setMeasurePolicy, rowPolicy);
                        LazyKt.updateNode(composer, ComposeNodeFactories.setCompositionLocalMap, localMap);
                        ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                        // Key hash is written only when inserting or when it differs from the
                        // remembered value.
                        if (nodeComposer.inserting || !Intrinsics.areEqual(nodeComposer.rememberedValue(), keyHash)) {
                            TextBinder.configureTarget(keyHash, nodeComposer, keyHash, setKeyHash);
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setModifier, materialized);
                        ProgressIndicator.circular(null, ThemeColors.accent, 2, 0L, 0, composer, 384, 25);
                        // A single end balances the single beginNode of this branch.
                        nodeComposer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Same body as case 3 statement for statement, so a change meant for every
                    // progress row has to be made in cases 3, 4 and 12 together.
                    ListItemScope item = (ListItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        Modifier modifier = androidx.compose.foundation.layout.a.k(0.0F, 16, 1,
                                androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0F));
                        Arrangement arrangement = SpacingArrangements.StartAlignment;
                        RowMeasurePolicy rowPolicy = RowMeasureHelper.rowMeasurePolicy(arrangement, ShapeFactory.centerVertically, composer, 54);
                        ActiveComposer nodeComposer = (ActiveComposer) composer;
                        int keyHash = nodeComposer.compoundKeyHash;
                        CompositionLocalMap localMap = nodeComposer.currentLocalMap();
                        Modifier materialized = UiUtils.applyModifier(composer, modifier);
                        NodeFactory constructor = ComposeNodeFactories.constructor;
                        nodeComposer.beginNode();
                        if (nodeComposer.inserting) {
                            nodeComposer.createNode(constructor);
                        } else {
                            nodeComposer.useNode();
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setMeasurePolicy, rowPolicy);
                        LazyKt.updateNode(composer, ComposeNodeFactories.setCompositionLocalMap, localMap);
                        ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                        if (nodeComposer.inserting || !Intrinsics.areEqual(nodeComposer.rememberedValue(), keyHash)) {
                            TextBinder.configureTarget(keyHash, nodeComposer, keyHash, setKeyHash);
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setModifier, materialized);
                        ProgressIndicator.circular(null, ThemeColors.accent, 2, 0L, 0, composer, 384, 25);
                        // Closes the one row node opened above.
                        nodeComposer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ListItemScope item = (ListItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Title and message both come from string resources. LoadingDialog takes
                        // the title first, the modifier second and the message third.
                        String title = BaseFragment3.stringResource(composer, R.string.material_loading_title);
                        String message = BaseFragment3.stringResource(composer, R.string.material_loading_message);
                        DialogComponents.LoadingDialog(title, androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(Modifier.Companion,
                                1.0F), 220), message, composer, 48, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Emits a title, a spacer and a subtitle in sequence, so their arrangement
                        // depends on the enclosing item's layout.
                        String stringResource = BaseFragment3.stringResource(composer, R.string.promo_animation_title);
                        long loadingColor = ComposeConstants.LoadingColor;
                        // The title passes 22 with strong weight, while the subtitle below passes
                        // 13, SubtitleColor and no weight.
                        long fontSize = ResultKt.sp(22);
                        TextComponents.Text(stringResource, null, loadingColor, fontSize, TextWeight.strong, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                        LazyKt.Spacer(composer, androidx.compose.foundation.layout.c.c(Modifier.Companion, 8));
                        TextComponents.Text(BaseFragment3.stringResource(composer, R.string.promo_animation_subtitle), null, ComposeConstants.SubtitleColor, ResultKt.sp(13), null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ButtonScope textButton = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Cases 7 and 13 show the same ai_talk_confirm label with strong weight
                        // and differ only in color, PrimaryColor here and ThemeColors.accent
                        // there, along with their flag arguments.
                        String stringResource = BaseFragment3.stringResource(composer, R.string.ai_talk_confirm);
                        long primaryColor = ComposeConstants.PrimaryColor;
                        TextComponents.Text(stringResource, null, primaryColor, 0L, TextWeight.strong, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ButtonScope textButton = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Cases 8 and 15 both show the close label, here in SubtitleColor and in
                        // case 15 in ThemeColors.muted.
                        TextComponents.Text(BaseFragment3.stringResource(composer, R.string.close), null, ComposeConstants.SubtitleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 384, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Forwards the composer to ContentRenderer.renderHeader and emits nothing
                        // itself.
                        ContentRenderer.renderHeader(composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Id 10 uses the title2 and content2 pair and id 11 the title1 and
                        // content1 pair, matching the names RecommendedTextTwoItem and
                        // RecommendedTextOneItem. Both go through the same renderText call.
                        ContentRenderer.renderText(BaseFragment3.stringResource(composer, R.string.recommended_text_title2),
                                BaseFragment3.stringResource(composer, R.string.recommended_text_content2), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        ContentRenderer.renderText(BaseFragment3.stringResource(composer, R.string.recommended_text_title1),
                                BaseFragment3.stringResource(composer, R.string.recommended_text_content1), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    ListItemScope item = (ListItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Identical to cases 3 and 4: one row node with a circular progress
                        // indicator.
                        Modifier modifier = androidx.compose.foundation.layout.a.k(0.0F, 16, 1,
                                androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0F));
                        Arrangement arrangement = SpacingArrangements.StartAlignment;
                        RowMeasurePolicy rowPolicy = RowMeasureHelper.rowMeasurePolicy(arrangement, ShapeFactory.centerVertically, composer, 54);
                        ActiveComposer nodeComposer = (ActiveComposer) composer;
                        int keyHash = nodeComposer.compoundKeyHash;
                        CompositionLocalMap localMap = nodeComposer.currentLocalMap();
                        Modifier materialized = UiUtils.applyModifier(composer, modifier);
                        NodeFactory constructor = ComposeNodeFactories.constructor;
                        // Matched by the end(true) after the indicator.
                        nodeComposer.beginNode();
                        if (nodeComposer.inserting) {
                            nodeComposer.createNode(constructor);
                        } else {
                            nodeComposer.useNode();
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setMeasurePolicy, rowPolicy);
                        LazyKt.updateNode(composer, ComposeNodeFactories.setCompositionLocalMap, localMap);
                        ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                        if (nodeComposer.inserting || !Intrinsics.areEqual(nodeComposer.rememberedValue(), keyHash)) {
                            TextBinder.configureTarget(keyHash, nodeComposer, keyHash, setKeyHash);
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setModifier, materialized);
                        ProgressIndicator.circular(null, ThemeColors.accent, 2, 0L, 0, composer, 384, 25);
                        nodeComposer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ButtonScope textButton = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Same string as case 7, colored with ThemeColors.accent.
                        String stringResource = BaseFragment3.stringResource(composer, R.string.ai_talk_confirm);
                        long accent = ThemeColors.accent;
                        TextComponents.Text(stringResource, null, accent, 0L, TextWeight.strong, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131034);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    ButtonScope button = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(button, "$this$Button");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Builds a box whose modifier starts from a clip to
                        // RoundedShapes.rounded(18), adds a two-color gradient brush and further
                        // layout arguments, then places a white label inside it.
                        Modifier clipped = ShapeWithBorder.clip(Modifier.Companion, RoundedShapes.rounded(18));
                        BrushCompanion brushCompanion = BrushStyle.Companion;
                        // The colors are boxed as Color2 objects so listOf can take them. The
                        // array order, accent then accentEnd, is the order passed to the gradient.
                        Color2[] colors = new Color2[2];
                        long accent = ThemeColors.accent;
                        colors[0] = new Color2(accent);
                        long accentEnd = ThemeColors.accentEnd;
                        colors[1] = new Color2(accentEnd);
                        Modifier modifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.a.a(clipped,
                                BrushCompanion.gradient(brushCompanion, ListsKt.listOf(colors))), 12, 6);
                        // Box policy for this single node, which holds only the label.
                        MeasurePolicy measurePolicy = BoxLayoutKt.boxMeasurePolicy(ShapeFactory.topStart, false);
                        ActiveComposer nodeComposer = (ActiveComposer) composer;
                        int keyHash = nodeComposer.compoundKeyHash;
                        CompositionLocalMap localMap = nodeComposer.currentLocalMap();
                        Modifier materialized = UiUtils.applyModifier(composer, modifier);
                        NodeFactory constructor = ComposeNodeFactories.constructor;
                        nodeComposer.beginNode();
                        if (nodeComposer.inserting) {
                            nodeComposer.createNode(constructor);
                        } else {
                            nodeComposer.useNode();
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
                        LazyKt.updateNode(composer, ComposeNodeFactories.setCompositionLocalMap, localMap);
                        ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                        if (nodeComposer.inserting || !Intrinsics.areEqual(nodeComposer.rememberedValue(), keyHash)) {
                            TextBinder.configureTarget(keyHash, nodeComposer, keyHash, setKeyHash);
                        }
                        LazyKt.updateNode(composer, ComposeNodeFactories.setModifier, materialized);
                        String stringResource = BaseFragment3.stringResource(composer, R.string.generate_animation);
                        // Touches the companion before White is read, and the call's result is
                        // discarded.
                        Color2.Companion.getClass();
                        long white = Color2.White;
                        long fontSize = ResultKt.sp(13);
                        // White label with 13 and semiStrong weight, drawn over the gradient box.
                        TextComponents.Text(stringResource, null, white, fontSize, TextWeight.semiStrong, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                        // Closes the gradient box, which is the only node this branch begins.
                        nodeComposer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    ButtonScope textButton = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // The close label again, here in ThemeColors.muted with all flag arguments
                        // 0.
                        TextComponents.Text(BaseFragment3.stringResource(composer, R.string.close), null, ThemeColors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ButtonScope textButton = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // The label is the literal "x" rather than a string resource, so it does
                        // not change with the resource locale.
                        long dismissColor = ThemeColors.dismissColor;
                        long fontSize = ResultKt.sp(14);
                        TextComponents.Text("x", null, dismissColor, fontSize, TextWeight.semiStrong, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Forwards the composer to EnumEntriesFactory.create and emits nothing
                        // itself.
                        EnumEntriesFactory.create(composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    ButtonScope textButton = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Cancel label in ThemeColors.muted, built the same way as the muted close
                        // label in case 15.
                        TextComponents.Text(BaseFragment3.stringResource(composer, R.string.dialog_text_cancel), null, ThemeColors.muted, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    ButtonScope button = (ButtonScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(button, "$this$Button");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // The buy label passes 12 with strong weight. Its third argument, where
                        // the other labels pass a color, is 0L.
                        String stringResource = BaseFragment3.stringResource(composer, R.string.buy_it_now);
                        long fontSize = ResultKt.sp(12);
                        TextComponents.Text(stringResource, null, 0L, fontSize, TextWeight.strong, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072, 122838);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    LazyItemScope item = (LazyItemScope) obj;
                    Composer composer = (Composer) p1;
                    int intValue = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter(item, "$this$item");
                    ActiveComposer skipper;
                    if ((intValue & 0x11) == 16 && (skipper = (ActiveComposer) composer).isSkipping()) {
                        skipper.skipToGroupEnd();
                    } else {
                        // Forwards the composer to PurchaseComponentsKt.EquityStats and emits
                        // nothing itself.
                        PurchaseComponentsKt.EquityStats(composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            // Reached for EmptyItem and any id without a case; it returns without touching the
            // composer, so nothing is emitted.
            default:
                return Unit.INSTANCE;
        }
    }
}
