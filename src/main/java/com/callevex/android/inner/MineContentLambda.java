/*
 * Emits one of three Compose layouts and returns Unit, taking its click callbacks from the stored
 * Function0 fields. Each call first checks whether the composer may skip. Otherwise it builds
 * nested layout nodes by hand, and every node follows the same order: read key hash and local map,
 * startNode, create or reuse the node, set measure policy, local map, key hash and modifier, emit
 * children, then endGroup(true). Mode 0 draws a user header, mode 1 a creator balance card, and
 * the default block a two-by-two grid of entry cards. Every startNode must be matched by one
 * endGroup(true), or the composer's group structure no longer lines up.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.brinotia.pieces.R;

/**
 * Draws one of three content blocks, chosen by mode. Modes 0 and 1 read state as a Navigator. The
 * default block reads state as a Function0, which the four-producer constructor supplies together
 * with mode 2.
 */
public final class MineContentLambda implements TwoArgInvoker {
    /**
     * Click callback for the whole header row in mode 0, the cash-out button in mode 1, and the 3D
     * card otherwise.
     */
    public final Function0 primaryAction;
    /**
     * A Navigator with profile or creator fields in modes 0 and 1; in the default block, the
     * Function0 behind the DIY panda card.
     */
    public final Object state;
    /**
     * Click callback for the subscription item in mode 0, the transactions cell in mode 1, and the
     * 2D card otherwise.
     */
    public final Function0 secondaryAction;
    /**
     * Click callback for the settings icon in mode 0, the pegg cell in mode 1, and the DIY role
     * card otherwise.
     */
    public final Function0 tertiaryAction;
    public final int mode;

    /**
     * Pass mode 0 or 1 here: any other value reaches the default block, which casts state to
     * Function0.
     */
    public MineContentLambda(Function0 producer, Navigator profileUiState, Function0 producer2, Function0 producer3, int i) {
        this.mode = i;
        this.primaryAction = producer;
        this.state = profileUiState;
        this.secondaryAction = producer2;
        this.tertiaryAction = producer3;
    }

    /**
     * Fixes mode 2, which falls to the default grid; the fourth producer becomes state and drives
     * the DIY panda card.
     */
    public MineContentLambda(Function0 producer, Function0 producer2, Function0 producer3, Function0 producer4) {
        this.mode = 2;
        this.primaryAction = producer;
        this.secondaryAction = producer2;
        this.tertiaryAction = producer3;
        this.state = producer4;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        switch (this.mode) {
            case 0: {
                MAX_AGE_SECONDS composer = (MAX_AGE_SECONDS) rawComposer;
                UiComposer skipping;
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping. changed = 6 gives 6 & 3 = 2 and may skip, while changed = 7 gives 3
                // and always draws.
                if ((((Number) changed).intValue() & 3) == 2 && (skipping = (UiComposer) composer).isSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    UiModifierCompanion companion = UiModifier.Companion;
                    // Makes the entire header row clickable with primaryAction before the padding
                    // is applied.
                    UiModifier clickableModifier = androidx.compose.foundation.a.e(7, this.primaryAction, companion, null, false);
                    // The same 12 serves as both padding values and as the width of the spacer
                    // after the avatar.
                    float f = 12;
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.j(clickableModifier, f, f);
                    Navigator profileUiState = (Navigator) this.state;
                    HorizontalArrangement start = SpacingArrangements.start;
                    VerticalBias centerVertically = AlignmentCompanion.centerVertically;
                    // The outer row lays out its children from the start, centered vertically.
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(start, centerVertically, composer, 48);
                    UiComposer composerImpl = (UiComposer) composer;
                    // Key hash and local map are read before startNode so that they describe the
                    // node about to be emitted.
                    int keyHash = composerImpl.compoundKeyHash;
                    LocalValueMap localMap = composerImpl.currentLocalMap();
                    UiModifier rowModifier = UiUtils.materializeModifier(composer, paddedModifier);
                    ComposeConstants.Companion.getClass();
                    CompositionLocalDefault2 nodeFactory = ComposeNodeFactories.nodeFactory;
                    composerImpl.startNode();
                    // On first composition the node is created from the factory; on recomposition
                    // the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ViewInteropLambda setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy);
                    ViewInteropLambda setLocalMap = ComposeNodeFactories.setLocalMap;
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap);
                    ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                    // The key hash is written only when inserting or when the remembered value
                    // differs; for example, a remembered 41 against a current 41 skips the write.
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        TextBinder.configureTarget(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    ViewInteropLambda setModifier = ComposeNodeFactories.setModifier;
                    ComposeHelpers.setNodeValue(composer, setModifier, rowModifier);
                    String avatarUrl = profileUiState.avatarUrl;
                    int avatarPlaceholder = profileUiState.avatarPlaceholder;
                    // Draws the avatar from the state's URL and placeholder, with a modifier built
                    // from 54.
                    MineComposables.HostedViewContainer(avatarUrl, androidx.compose.foundation.layout.c.i(companion, 54), composer, avatarPlaceholder, 384);
                    ComposeHelpers.addSpacer(composer, androidx.compose.foundation.layout.c.l(companion, f));
                    RowWeightScope rowScope = RowWeightScope.instance;
                    // Weight 1 with fill true lets the text column take all width left over after
                    // the avatar and the trailing items.
                    UiModifier weightedModifier = rowScope.weight(companion, 1.0f, true);
                    // This column, nested in the row, stacks the title line over the subtitle.
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(SpacingArrangements.top, AlignmentCompanion.startHorizontally, composer, 0);
                    int keyHash2 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap2 = composerImpl.currentLocalMap();
                    UiModifier columnModifier = UiUtils.materializeModifier(composer, weightedModifier);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, columnPolicy);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap2);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash2)) {
                        TextBinder.configureTarget(keyHash2, composerImpl, keyHash2, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, columnModifier);
                    // The inner row puts the title and the VIP icon side by side.
                    RowMeasurePolicy rowPolicy2 = RowLayouts.rowMeasurePolicy(start, centerVertically, composer, 48);
                    int keyHash3 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap3 = composerImpl.currentLocalMap();
                    UiModifier innerRowModifier = UiUtils.materializeModifier(composer, companion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy2);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap3);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash3)) {
                        TextBinder.configureTarget(keyHash3, composerImpl, keyHash3, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, innerRowModifier);
                    // The conditional string lookup sits in its own replace group, which
                    // endGroup(false) closes before the text is drawn.
                    composerImpl.startReplaceGroup(-1265291632);
                    String nickname = profileUiState.nickname;
                    // A null or empty nickname shows the not-logged-in string instead.
                    String title = StringUtils2.isNullOrEmpty(nickname) ? BaseFragment3.stringRes(composer, R.string.user_no_logined) : nickname;
                    composerImpl.endGroup(false);
                    long titleColor = ThemeColors.titleText;
                    long titleSize = TextUnits.sp(18);
                    long titleLineHeight = TextUnits.sp(22);
                    Color2.Companion.getClass();
                    Color2 color2 = Color2.strong;
                    // The title is 18sp with a 22sp line height. Weight 1 without fill lets it use
                    // leftover width without claiming all of it, so the icon stays next to the
                    // text.
                    TextComposables.text(title, rowScope.weight(companion, 1.0f, false), titleColor, titleSize, color2, 0L, null, null, titleLineHeight, 2, false, 1, 0, null, composer, 199680, 3126, 119760);
                    // Draws the VIP badge from the state's vipIconRes, with a localized content
                    // description.
                    ImageComposables.image(CharClassifier.loadPainter(profileUiState.vipIconRes, composer, 0), BaseFragment3.stringRes(composer, R.string.mine_vip_content_description), androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.a.m(companion, 6, 0.0f, 0.0f, 0.0f, 14), 15), null, null, 0.0f, composer, 384, 120);
                    // Closes the inner row; the endGroup(true) after the subtitle closes the
                    // column.
                    composerImpl.endGroup(true);
                    composerImpl.startReplaceGroup(1060847600);
                    // Logged-in users see their subtitle; others see the click-to-login prompt.
                    String subtitle = profileUiState.isLoggedIn ? profileUiState.subtitle : BaseFragment3.stringRes(composer, R.string.user_click_login);
                    composerImpl.endGroup(false);
                    long subtitleColor = ThemeColors.subtitleText;
                    long subtitleSize = TextUnits.sp(12);
                    long subtitleLineHeight = TextUnits.sp(16);
                    // The subtitle is 12sp with a 16sp line height and sits below the title line.
                    TextComposables.text(subtitle, androidx.compose.foundation.layout.a.m(companion, 0.0f, 3, 0.0f, 0.0f, 13), subtitleColor, subtitleSize, null, 0L, null, null, subtitleLineHeight, 2, false, 1, 0, null, composer, 3120, 3126, 119792);
                    composerImpl.endGroup(true);
                    // A gap of 8 separates the text column, the subscription item and the settings
                    // icon.
                    float f3 = 8;
                    ComposeHelpers.addSpacer(composer, androidx.compose.foundation.layout.c.l(companion, f3));
                    // The subscription item reads subscriptionState and calls secondaryAction on
                    // click.
                    MineComposables.ClickableTextItem(profileUiState.subscriptionState, this.secondaryAction, composer, 0);
                    ComposeHelpers.addSpacer(composer, androidx.compose.foundation.layout.c.l(companion, f3));
                    // The settings icon shows settingBadge and calls tertiaryAction on click.
                    MineComposables.MenuItemIcon(BaseFragment3.stringRes(composer, R.string.mine_setting_content_description), profileUiState.settingBadge, this.tertiaryAction, composer, 0);
                    // Closes the outer row, matching the first of this mode's three startNode
                    // calls.
                    composerImpl.endGroup(true);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MAX_AGE_SECONDS composer = (MAX_AGE_SECONDS) rawComposer;
                UiComposer skipping;
                // Uses the same skip test as mode 0, so changed = 6 with a skipping composer emits
                // nothing.
                if ((((Number) changed).intValue() & 3) == 2 && (skipping = (UiComposer) composer).isSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    UiModifierCompanion companion = UiModifier.Companion;
                    float f = 12;
                    // The padding wraps the whole card with no click handler; clicks live on the
                    // button and on two of the stats.
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.j(companion, f, f);
                    Navigator creatorCenterState = (Navigator) this.state;
                    VerticalArrangement top = SpacingArrangements.top;
                    // The outer column stacks the header row, a spacer and the stats row.
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(top, AlignmentCompanion.startHorizontally, composer, 0);
                    UiComposer composerImpl = (UiComposer) composer;
                    int keyHash = composerImpl.compoundKeyHash;
                    LocalValueMap localMap = composerImpl.currentLocalMap();
                    UiModifier columnModifier = UiUtils.materializeModifier(composer, paddedModifier);
                    ComposeConstants.Companion.getClass();
                    CompositionLocalDefault2 nodeFactory = ComposeNodeFactories.nodeFactory;
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ViewInteropLambda setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, columnPolicy);
                    ViewInteropLambda setLocalMap = ComposeNodeFactories.setLocalMap;
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap);
                    ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        TextBinder.configureTarget(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    ViewInteropLambda setModifier = ComposeNodeFactories.setModifier;
                    ComposeHelpers.setNodeValue(composer, setModifier, columnModifier);
                    // The header row holds the title on the left and the cash-out button at the
                    // end.
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(SpacingArrangements.start, AlignmentCompanion.centerVertically, composer, 48);
                    int keyHash2 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap2 = composerImpl.currentLocalMap();
                    UiModifier rowModifier = UiUtils.materializeModifier(composer, companion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap2);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash2)) {
                        TextBinder.configureTarget(keyHash2, composerImpl, keyHash2, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, rowModifier);
                    String title = BaseFragment3.stringRes(composer, R.string.mine_creator_account);
                    long titleColor = ThemeColors.titleText;
                    long titleSize = TextUnits.sp(15);
                    long titleLineHeight = TextUnits.sp(18);
                    Color2.Companion.getClass();
                    Color2 color2 = Color2.strong;
                    RowWeightScope rowScope = RowWeightScope.instance;
                    // The title is 15sp with an 18sp line height; weight 1 with fill pushes the
                    // button to the row's end.
                    TextComposables.text(title, rowScope.weight(companion, 1.0f, true), titleColor, titleSize, color2, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130000);
                    // The clip comes before the background so that the tint follows the rounded
                    // shape.
                    UiModifier clippedModifier = ModifierClips.clip(androidx.compose.foundation.layout.c.c(companion, 32), RoundedShapes.rounded(16));
                    long highlight = ThemeColors.highlight;
                    // The background is the highlight color at 0.1 alpha, so the label, drawn in
                    // full highlight, stands out against it.
                    UiModifier backgroundModifier = androidx.compose.foundation.a.b(clippedModifier, ColorAlpha.withAlpha(highlight, 0.1f), ArgChecks.rectangle);
                    // primaryAction is attached on top of the tinted, clipped modifier, so the
                    // whole button area responds.
                    UiModifier buttonModifier = androidx.compose.foundation.layout.a.k(f, 0.0f, 2, androidx.compose.foundation.a.e(7, this.primaryAction, backgroundModifier, null, false));
                    // The box centers the cash-out label inside the button.
                    BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentCompanion.center, false);
                    int keyHash3 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap3 = composerImpl.currentLocalMap();
                    UiModifier boxModifier = UiUtils.materializeModifier(composer, buttonModifier);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, boxPolicy);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap3);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash3)) {
                        TextBinder.configureTarget(keyHash3, composerImpl, keyHash3, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, boxModifier);
                    // The label is 13sp in the full highlight color.
                    TextComposables.text(BaseFragment3.stringRes(composer, R.string.mine_cash_out), null, highlight, TextUnits.sp(13), color2, 0L, null, null, TextUnits.sp(16), 0, false, 1, 0, null, composer, 199680, 3078, 121810);
                    // Closes the box; the next call closes the header row.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);
                    float f3 = 10;
                    // A spacer built from 10 separates the header from the stats.
                    ComposeHelpers.addSpacer(composer, androidx.compose.foundation.layout.c.c(companion, f3));
                    // The stats row is spaced by 10 and aligned to the top.
                    RowMeasurePolicy rowPolicy2 = RowLayouts.rowMeasurePolicy(SpacingArrangements.spacedBy(f3), AlignmentCompanion.top, composer, 6);
                    int keyHash4 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap4 = composerImpl.currentLocalMap();
                    UiModifier statsRowModifier = UiUtils.materializeModifier(composer, companion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy2);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap4);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash4)) {
                        TextBinder.configureTarget(keyHash4, composerImpl, keyHash4, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, statsRowModifier);
                    String balance = creatorCenterState.balanceText;
                    String balanceLabel = BaseFragment3.stringRes(composer, R.string.mine_balance_label);
                    // Three cells with equal weight and fill: a 320-wide row minus two 10 gaps
                    // leaves 300, so each cell is 100 wide. The balance cell has no click handler.
                    MineComposables.LabelValueRow(0, composer, rowScope.weight(companion, 1.0f, true), balance, balanceLabel);
                    String transactions = creatorCenterState.transactionText;
                    String transactionLabel = BaseFragment3.stringRes(composer, R.string.mine_transaction_label);
                    UiModifier transactionModifier = rowScope.weight(companion, 1.0f, true);
                    // The transactions cell calls secondaryAction when tapped.
                    MineComposables.LabelValueRow(0, composer, androidx.compose.foundation.a.e(7, this.secondaryAction, transactionModifier, null, false), transactions, transactionLabel);
                    String pegg = creatorCenterState.peggText;
                    String peggLabel = BaseFragment3.stringRes(composer, R.string.mine_pegg_label);
                    UiModifier peggModifier = rowScope.weight(companion, 1.0f, true);
                    // The pegg cell calls tertiaryAction when tapped.
                    MineComposables.LabelValueRow(0, composer, androidx.compose.foundation.a.e(7, this.tertiaryAction, peggModifier, null, false), pegg, peggLabel);
                    // Closes the stats row and then the column; this mode opens four nodes and
                    // closes four.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                MAX_AGE_SECONDS composer = (MAX_AGE_SECONDS) rawComposer;
                UiComposer skipping;
                // Uses the same skip test as the other two modes.
                if ((((Number) changed).intValue() & 3) == 2 && (skipping = (UiComposer) composer).isSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    UiModifierCompanion companion = UiModifier.Companion;
                    // The column modifier is built from 16 around the bare companion; unlike mode
                    // 0, no click handler wraps it.
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.k(16, 0.0f, 2, companion);
                    float f = 10;
                    // Spacing of 10 both between rows and between the cards in each row gives a
                    // two-by-two grid.
                    SpacedAlignedArrangement columnSpacing = SpacingArrangements.spacedBy(f);
                    // Here state is the fourth producer from the mode 2 constructor.
                    Function0 onDiyPanda = (Function0) this.state;
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(columnSpacing, AlignmentCompanion.startHorizontally, composer, 6);
                    UiComposer composerImpl = (UiComposer) composer;
                    int keyHash = composerImpl.compoundKeyHash;
                    LocalValueMap localMap = composerImpl.currentLocalMap();
                    UiModifier columnModifier = UiUtils.materializeModifier(composer, paddedModifier);
                    ComposeConstants.Companion.getClass();
                    CompositionLocalDefault2 nodeFactory = ComposeNodeFactories.nodeFactory;
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ViewInteropLambda setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, columnPolicy);
                    ViewInteropLambda setLocalMap = ComposeNodeFactories.setLocalMap;
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap);
                    ViewInteropLambda setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        TextBinder.configureTarget(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    ViewInteropLambda setModifier = ComposeNodeFactories.setModifier;
                    ComposeHelpers.setNodeValue(composer, setModifier, columnModifier);
                    SpacedAlignedArrangement rowSpacing = SpacingArrangements.spacedBy(f);
                    VerticalBias top = AlignmentCompanion.top;
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(rowSpacing, top, composer, 6);
                    int keyHash2 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap2 = composerImpl.currentLocalMap();
                    UiModifier rowModifier = UiUtils.materializeModifier(composer, companion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap2);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash2)) {
                        TextBinder.configureTarget(keyHash2, composerImpl, keyHash2, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, rowModifier);
                    String label3d = BaseFragment3.stringRes(composer, R.string.freestyle_label_3d_cn);
                    long color3d = ThemeColors.primaryCard;
                    RowWeightScope rowScope = RowWeightScope.instance;
                    // Both cards have weight 1 with fill, so the row splits evenly: the 3D card
                    // calls primaryAction and the 2D card calls secondaryAction.
                    AppUtils.ItemCard(label3d, R.mipmap.icon_3d, color3d, rowScope.weight(companion, 1.0f, true), this.primaryAction, composer, 0);
                    AppUtils.ItemCard(BaseFragment3.stringRes(composer, R.string.freestyle_label_2d_cn), R.mipmap.free_create_ic, ThemeColors.secondaryCard, rowScope.weight(companion, 1.0f, true), this.secondaryAction, composer, 0);
                    // Closes the first row before the second row starts.
                    composerImpl.endGroup(true);
                    RowMeasurePolicy rowPolicy2 = RowLayouts.rowMeasurePolicy(SpacingArrangements.spacedBy(f), top, composer, 6);
                    int keyHash3 = composerImpl.compoundKeyHash;
                    LocalValueMap localMap3 = composerImpl.currentLocalMap();
                    UiModifier rowModifier2 = UiUtils.materializeModifier(composer, companion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy2);
                    ComposeHelpers.setNodeValue(composer, setLocalMap, localMap3);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash3)) {
                        TextBinder.configureTarget(keyHash3, composerImpl, keyHash3, setKeyHash);
                    }
                    ComposeHelpers.setNodeValue(composer, setModifier, rowModifier2);
                    // In the second row, the DIY role card calls tertiaryAction and the DIY panda
                    // card calls the state callback.
                    AppUtils.ItemCard(BaseFragment3.stringRes(composer, R.string.diy_role_label), R.mipmap.icon_ai, ThemeColors.highlight, rowScope.weight(companion, 1.0f, true), this.tertiaryAction, composer, 0);
                    AppUtils.ItemCard(BaseFragment3.stringRes(composer, R.string.diy_panda_label), R.mipmap.home_diy_panda, ThemeColors.accentCard, rowScope.weight(companion, 1.0f, true), onDiyPanda, composer, 0);
                    // Closes the second row and then the column; three nodes are opened and three
                    // are closed.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
