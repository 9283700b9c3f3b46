/*
 * Renders one of five Compose bodies, picked by caseKind when the object is built, each time
 * Compose invokes it with a Composer and an int of change flags. The three Object fields carry the
 * captured inputs, and their types depend on caseKind: a Modifier, ListState and Context for the
 * discovery screen; a Function2 and two MutableState for a filter button; a title and two
 * Function0 for a delete dialog; a LoginUserInfo, optional title and VipContentActivity for a VIP
 * header; and three Function0 for the home action panel. Every body either skips to its group end
 * or emits its layout nodes, and always returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.page.user.ui.vip.content.VipContentActivity;
import com.brinotia.pieces.R;

/**
 * Instances are immutable: all four fields are final and set only by the constructor, so one
 * object always renders the same body with the same captured inputs.
 */
public final class ComposeScreenLambda implements Function2 {

    /**
     * Values 0, 1, 2 and 3 pick the matching case; any other value, negative ones included, falls
     * to the default home action panel.
     */
    public final int caseKind;

    /**
     * Captured inputs whose meaning changes with caseKind; each case casts them to its own types,
     * so a mismatched combination fails with ClassCastException when invoke runs, not at
     * construction.
     */
    public final Object first, second, third;

    /**
     * The kind selector is the last argument, while the fields take the first three in order; for
     * example, new ComposeScreenLambda(onCreate, onNarrate, onTalk, 4) builds the home panel with
     * onCreate in first.
     */
    public ComposeScreenLambda(Object obj, Object obj2, Object obj3, int i) {
        this.caseKind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    // caseKind selects which composable body this instance renders.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // In every case p1 is cast to Composer and p2 to Number, and the Number's low two bits
        // drive the skip test at the start of each body.
        switch (this.caseKind) {
            case 0: {
                Composer $composer = (Composer) p1;
                // Rendering is skipped only when the low two bits of the flags equal 2 and the
                // composer reports skipping; for example, flags 6 give 6 & 3 = 2 and may skip,
                // while flags 1 give 1 and always render. When the body is skipped, skipToGroupEnd
                // keeps the composer's position consistent.
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) $composer).skipping()) {
                    Modifier baseModifier = (Modifier) this.first;
                    FillElement element = androidx.compose.foundation.layout.c.c;
                    // The caller's Modifier is chained with the shared FillElement and then
                    // passed, with ThemeColors.background and ShapeHolder.defaultShape, to a
                    // further call; the same FillElement instance later sizes the inner column.
                    Modifier modifier2 = androidx.compose.foundation.a.b(baseModifier.then(element), ThemeColors.background, ShapeHolder.defaultShape);
                    ListState viewModel = (ListState) this.second;
                    Context context = (Context) this.third;
                    // Outer box node: the column, then the error or empty view, then the loading
                    // view all become its children before its final end(true).
                    MeasurePolicy measurePolicy = BoxLayoutKt.boxMeasurePolicy(AlignmentCompanion.topStart, false);
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    // The key hash and current locals are read before startNode so they describe
                    // this node's position; the hash is written to the node only when inserting or
                    // when it differs from the remembered value.
                    int hashCode = composerImpl.compoundKeyHash;
                    Density density = composerImpl.currentLocals();
                    Modifier modifier3 = UiUtils.applyRememberedModifier($composer, modifier2);
                    NodeFactory nodeFactory = ComposeNodeFactories.constructor;
                    // startNode must come before either createNode on first insertion or useNode
                    // on recomposition, and the setter calls that follow apply to whichever node
                    // that step selected.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ViewInteropLambda viewInteropLambda = ComposeNodeFactories.setMeasurePolicy;
                    // Measure policy, locals, key hash and modifier are written through
                    // ComposeNodes.set in the same order for every node built in this class.
                    ComposeNodes.set($composer, viewInteropLambda, measurePolicy);
                    ViewInteropLambda viewInteropLambda2 = ComposeNodeFactories.setLocals;
                    ComposeNodes.set($composer, viewInteropLambda2, density);
                    ViewInteropLambda viewInteropLambda3 = ComposeNodeFactories.setCompositeKeyHash;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
                        MiscUtil.applyCompositeKeyHash(hashCode, composerImpl, hashCode, viewInteropLambda3);
                    }
                    ViewInteropLambda viewInteropLambda4 = ComposeNodeFactories.setModifier;
                    ComposeNodes.set($composer, viewInteropLambda4, modifier3);
                    ModifierCompanion companion3 = Modifier.Companion;
                    companion3.then(element);
                    // The column stacks the search bar above the discovery list, aligned to top
                    // and start.
                    RememberedCache columnMeasurePolicy = ComposeCaches.columnMeasurePolicy(SpacingArrangements.top, AlignmentCompanion.start, $composer, 0);
                    int hashCode2 = composerImpl.compoundKeyHash;
                    Density composableDensity = composerImpl.currentLocals();
                    Modifier applyRememberedModifier = UiUtils.applyRememberedModifier($composer, element);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodes.set($composer, viewInteropLambda, columnMeasurePolicy);
                    ComposeNodes.set($composer, viewInteropLambda2, composableDensity);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode2)) {
                        MiscUtil.applyCompositeKeyHash(hashCode2, composerImpl, hashCode2, viewInteropLambda3);
                    }
                    ComposeNodes.set($composer, viewInteropLambda4, applyRememberedModifier);
                    // The search callback is remembered inside its own replace group. A new
                    // ActionFunctionReference bound to viewModel.onSearchClick is made only when
                    // viewModel changed instance or the slot still holds the SharedDefaults.empty
                    // sentinel, so recompositions with the same viewModel hand searchBar the same
                    // callback object.
                    composerImpl.startReplaceGroup(5004770);
                    boolean searchChanged = composerImpl.changedInstance(viewModel);
                    Object value = composerImpl.rememberedValue();
                    CompositionStrategy compositionStrategy = SharedDefaults.empty;
                    if (searchChanged || value == compositionStrategy) {
                        ActionFunctionReference searchReference = new ActionFunctionReference(0, viewModel, ListState.class, "onSearchClick", "onSearchClick()V", 0, 10);
                        composerImpl.updateRememberedValue(searchReference);
                        value = searchReference;
                    }
                    composerImpl.end(false);
                    Function0 onSearch = (Function0) value;
                    // Same remember pattern for onClassClick, keyed again on the viewModel
                    // instance; its own replace group keeps its slot apart from the search
                    // callback.
                    composerImpl.startReplaceGroup(5004770);
                    boolean classChanged = composerImpl.changedInstance(viewModel);
                    Object value2 = composerImpl.rememberedValue();
                    if (classChanged || value2 == compositionStrategy) {
                        value2 = new ActionFunctionReference(0, viewModel, ListState.class, "onClassClick", "onClassClick()V", 0, 11);
                        composerImpl.updateRememberedValue(value2);
                    }
                    Function0 onClass = (Function0) value2;
                    composerImpl.end(false);
                    AppUtils.searchBar(onSearch, onClass, $composer, 0);
                    // The list gets the viewModel itself and a modifier built on the bare
                    // companion, not on the caller's Modifier.
                    AppUtils.discoveryList(viewModel, ColumnModifiers.fillRemaining(companion3), $composer, 0);
                    // Closes the column node, so the overlays below are emitted as siblings of the
                    // column inside the outer box.
                    composerImpl.end(true);
                    // Overlay choice: the error view wins whenever error is true; otherwise the
                    // empty view shows only when empty is true and loading is false; otherwise an
                    // empty group is emitted. Each branch uses its own group key, so Compose keeps
                    // their slots apart when the choice changes.
                    SnapshotState errorState = viewModel.error;
                    SnapshotState loadingState = viewModel.loading;
                    if ((Boolean) errorState.getValue()) {
                        composerImpl.startReplaceGroup(-1344545090);
                        // Strings come from the captured Context rather than from a Compose string
                        // resource lookup.
                        String title = context.getString(R.string.discovery_error_title);
                        String description = context.getString(R.string.discovery_error_message);
                        String actionText = context.getString(R.string.discovery_retry);
                        composerImpl.startReplaceGroup(5004770);
                        boolean refreshChanged = composerImpl.changedInstance(viewModel);
                        Object value3 = composerImpl.rememberedValue();
                        // The retry callback bound to viewModel.refresh is remembered per branch,
                        // so the error and empty views each keep their own reference.
                        if (refreshChanged || value3 == compositionStrategy) {
                            value3 = new ActionFunctionReference(0, viewModel, ListState.class, "refresh", "refresh()V", 0, 12);
                            composerImpl.updateRememberedValue(value3);
                        }
                        Function0 action = (Function0) value3;
                        composerImpl.end(false);
                        StateViewsKt.errorState(title, null, description, actionText, action, $composer, 0, 2);
                        composerImpl.end(false);
                    } else if ((Boolean) viewModel.empty.getValue() && !(Boolean) loadingState.getValue()) {
                        composerImpl.startReplaceGroup(-1344153188);
                        String title2 = context.getString(R.string.discovery_empty_title);
                        String description2 = context.getString(R.string.discovery_empty_message);
                        String actionText2 = context.getString(R.string.discovery_retry);
                        composerImpl.startReplaceGroup(5004770);
                        boolean refreshChanged2 = composerImpl.changedInstance(viewModel);
                        Object value4 = composerImpl.rememberedValue();
                        if (refreshChanged2 || value4 == compositionStrategy) {
                            value4 = new ActionFunctionReference(0, viewModel, ListState.class, "refresh", "refresh()V", 0, 13);
                            composerImpl.updateRememberedValue(value4);
                        }
                        Function0 action2 = (Function0) value4;
                        composerImpl.end(false);
                        StateViewsKt.emptyState(title2, null, description2, actionText2, action2, $composer, 0, 2);
                        composerImpl.end(false);
                    } else {
                        // Even with no overlay, a group is opened and closed so the group
                        // structure keeps the same shape across recompositions.
                        composerImpl.startReplaceGroup(-1343814916);
                        composerImpl.end(false);
                    }
                    composerImpl.startReplaceGroup(-1844463489);
                    // Checked independently of the overlay choice above, so with error true,
                    // loading true and no items, both the error view and the loading view are
                    // emitted.
                    if ((Boolean) loadingState.getValue() && viewModel.items.isEmpty()) {
                        String title3 = context.getString(R.string.discovery_loading_title);
                        StateViewsKt.loadingState(title3, null, context.getString(R.string.discovery_loading_message), $composer, 0, 2);
                    }
                    composerImpl.end(false);
                    // Closes the outer box node opened at the start of this case.
                    composerImpl.end(true);
                } else {
                    ((ComposerImpl) $composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer2 = (Composer) p1;
                int changed = ((Number) p2).intValue();
                MutableState isVerticalMaterial = (MutableState) this.third;
                MutableState selectedLanguage = (MutableState) this.second;
                // Inputs for the filter button: first holds the change callback, and second and
                // third hold the two state holders the click callback is built with.
                Function2 onFilterChange = (Function2) this.first;
                if ((changed & 3) != 2 || !((ComposerImpl) $composer2).skipping()) {
                    ComposerImpl composerImpl2 = (ComposerImpl) $composer2;
                    composerImpl2.startReplaceGroup(-1746271574);
                    // All three changed calls are joined with the non-short-circuit |, so each one
                    // runs on every recomposition and records its value even when an earlier one
                    // already reported a change.
                    boolean anyChanged = composerImpl2.changed(onFilterChange) | composerImpl2.changed(selectedLanguage) | composerImpl2.changed(isVerticalMaterial);
                    Object value5 = composerImpl2.rememberedValue();
                    if (anyChanged || value5 == SharedDefaults.empty) {
                        // The click callback is rebuilt only when any of the three inputs changed
                        // or the slot holds the SharedDefaults.empty sentinel; otherwise the
                        // remembered object is reused.
                        value5 = new DelegatingFunction2(onFilterChange, selectedLanguage, isVerticalMaterial, 10);
                        composerImpl2.updateRememberedValue(value5);
                    }
                    Function0 onOpenDialog = (Function0) value5;
                    composerImpl2.end(false);
                    // The button's content is the shared ComposableLambdas.iconContent, so the
                    // only per-instance input is the remembered click callback.
                    Intrinsics.button(onOpenDialog, null, false, null, null, null, ComposableLambdas.iconContent, composerImpl2, 805306368, 510);
                } else {
                    ((ComposerImpl) $composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $composer3 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) $composer3).skipping()) {
                    ModifierCompanion modifierCompanion = Modifier.Companion;
                    Modifier weight = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f);
                    float padding = 22;
                    Modifier f = androidx.compose.foundation.layout.a.j(weight, padding, padding);
                    // Dialog inputs: first is the title text, second the cancel callback and third
                    // the confirm callback.
                    String title4 = (String) this.first;
                    Function0 onCancel = (Function0) this.second;
                    Function0 onConfirm = (Function0) this.third;
                    // Column whose children (the title text, a 24-unit spacer and the button row)
                    // are centred horizontally.
                    RememberedCache columnMeasurePolicy2 = ComposeCaches.columnMeasurePolicy(SpacingArrangements.top, AlignmentCompanion.centerHorizontally, $composer3, 48);
                    ComposerImpl composerImpl3 = (ComposerImpl) $composer3;
                    int hashCode3 = composerImpl3.compoundKeyHash;
                    Density composableDensity2 = composerImpl3.currentLocals();
                    Modifier applyRememberedModifier2 = UiUtils.applyRememberedModifier($composer3, f);
                    NodeFactory nodeFactory2 = ComposeNodeFactories.constructor;
                    composerImpl3.startNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(nodeFactory2);
                    } else {
                        composerImpl3.useNode();
                    }
                    ViewInteropLambda viewInteropLambda5 = ComposeNodeFactories.setMeasurePolicy;
                    ComposeNodes.set($composer3, viewInteropLambda5, columnMeasurePolicy2);
                    ViewInteropLambda viewInteropLambda6 = ComposeNodeFactories.setLocals;
                    ComposeNodes.set($composer3, viewInteropLambda6, composableDensity2);
                    ViewInteropLambda viewInteropLambda7 = ComposeNodeFactories.setCompositeKeyHash;
                    if (composerImpl3.inserting || !Intrinsics.areEqual(composerImpl3.rememberedValue(), hashCode3)) {
                        MiscUtil.applyCompositeKeyHash(hashCode3, composerImpl3, hashCode3, viewInteropLambda7);
                    }
                    ViewInteropLambda viewInteropLambda8 = ComposeNodeFactories.setModifier;
                    ComposeNodes.set($composer3, viewInteropLambda8, applyRememberedModifier2);
                    long textColor = ThemeColors.textPrimary;
                    long fontSize = TextUnits.sp(16);
                    FontWeight fontWeight = FontWeight.titleWeight;
                    // The title is drawn in textPrimary at 16 sp with titleWeight.
                    TextViews.text(title4, androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f), textColor, fontSize, fontWeight, 0L, null, new TextAlign(3), 0L,
                            0, false, 0, 0, null, $composer3, 199728, 0, 130512);
                    ComposeNodes.spacer($composer3, androidx.compose.foundation.layout.c.c(modifierCompanion, 24));
                    Modifier weight2 = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f);
                    // Row with 10 units between the two buttons; both buttons take weight 1.0, so
                    // each gets half of the width left after the gap.
                    RowMeasurePolicy rowMeasurePolicy = RowPolicies.rowMeasurePolicy(SpacingArrangements.spacedBy(10), AlignmentCompanion.top, $composer3, 6);
                    int hashCode4 = composerImpl3.compoundKeyHash;
                    Density composableDensity3 = composerImpl3.currentLocals();
                    Modifier applyRememberedModifier3 = UiUtils.applyRememberedModifier($composer3, weight2);
                    composerImpl3.startNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(nodeFactory2);
                    } else {
                        composerImpl3.useNode();
                    }
                    ComposeNodes.set($composer3, viewInteropLambda5, rowMeasurePolicy);
                    ComposeNodes.set($composer3, viewInteropLambda6, composableDensity3);
                    if (composerImpl3.inserting || !Intrinsics.areEqual(composerImpl3.rememberedValue(), hashCode4)) {
                        MiscUtil.applyCompositeKeyHash(hashCode4, composerImpl3, hashCode4, viewInteropLambda7);
                    }
                    ComposeNodes.set($composer3, viewInteropLambda8, applyRememberedModifier3);
                    String stringResource = ComposeStrings.stringResource($composer3, R.string.cancel_delete);
                    RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                    // The cancel button shows the cancel_delete string and calls onCancel; the
                    // confirm button shows user_draft_delete_confirm and calls onConfirm.
                    ViewUtils.outlinedButton(0, $composer3, onCancel, rowScope.weight(modifierCompanion, 1.0f, true), stringResource);
                    ViewUtils.filledButton(ComposeStrings.stringResource($composer3, R.string.user_draft_delete_confirm), rowScope.weight(modifierCompanion, 1.0f, true), false, null, onConfirm, $composer3,
                            0, 12);
                    // The first end(true) closes the button row and the second closes the column.
                    composerImpl3.end(true);
                    composerImpl3.end(true);
                } else {
                    ((ComposerImpl) $composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Inputs for the VIP header: first is the logged-in user, second an optional title
                // and third the hosting activity.
                VipContentActivity activity = (VipContentActivity) this.third;
                Composer $composer4 = (Composer) p1;
                int changed2 = ((Number) p2).intValue();
                LoginUserInfo user = (LoginUserInfo) this.first;
                if ((changed2 & 3) != 2 || !((ComposerImpl) $composer4).skipping()) {
                    String str = user.getName();
                    // A null user name or head icon becomes the empty string, so vipHeader never
                    // receives null for either.
                    String name = str == null ? "" : str;
                    String head_icon = user.getHead_icon();
                    String str2 = head_icon == null ? "" : head_icon;
                    String string_title = (String) this.second;
                    // A null captured title falls back to the buy_vip_enjoy_more_right string,
                    // looked up through AppStringsCompanion.
                    if (string_title == null) {
                        string_title = AppStringsCompanion.getString(R.string.buy_vip_enjoy_more_right);
                    }
                    // isVip is read from the activity field each time this body runs, not
                    // remembered.
                    boolean isVip = activity.isVip;
                    ComposerImpl composerImpl4 = (ComposerImpl) $composer4;
                    // Back and detail callbacks are remembered keyed on the activity instance. A
                    // new ScreenActionFunction bound to finish or routeToVipDetail is made only
                    // when the activity instance changed or the slot still holds the sentinel.
                    composerImpl4.startReplaceGroup(5004770);
                    boolean backChanged = composerImpl4.changedInstance(activity);
                    Object value6 = composerImpl4.rememberedValue();
                    CompositionStrategy compositionStrategy4 = SharedDefaults.empty;
                    if (backChanged || value6 == compositionStrategy4) {
                        ScreenActionFunction finishAction = new ScreenActionFunction(0, activity, VipContentActivity.class, "finish", "finish()V", 0, 18);
                        composerImpl4.updateRememberedValue(finishAction);
                        value6 = finishAction;
                    }
                    composerImpl4.end(false);
                    Function0 onBack = (Function0) value6;
                    composerImpl4.startReplaceGroup(5004770);
                    boolean detailChanged = composerImpl4.changedInstance(activity);
                    Object value7 = composerImpl4.rememberedValue();
                    if (detailChanged || value7 == compositionStrategy4) {
                        ScreenActionFunction detailAction = new ScreenActionFunction(0, activity, VipContentActivity.class, "routeToVipDetail", "routeToVipDetail()V",
                                0, 19);
                        composerImpl4.updateRememberedValue(detailAction);
                        value7 = detailAction;
                    }
                    Function0 onDetail = (Function0) value7;
                    composerImpl4.end(false);
                    PurchaseComponentsKt.vipHeader(name, str2, string_title, isVip, onBack, onDetail, composerImpl4, 0);
                } else {
                    ((ComposerImpl) $composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer5 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) $composer5).skipping()) {
                    ModifierCompanion padding2 = Modifier.Companion;
                    Modifier f2 = androidx.compose.foundation.layout.a.i(padding2, 12);
                    float spacing = 10;
                    SpacedArrangement verticalArrangement2 = SpacingArrangements.spacedBy(spacing);
                    // Panel inputs: first runs the create entry, second the narrate card and third
                    // the talk card.
                    Function0 onCreate = (Function0) this.first;
                    Function0 onNarrate = (Function0) this.second;
                    Function0 onTalk = (Function0) this.third;
                    // Outer column with 10 units between its two rows, aligned to start.
                    RememberedCache columnMeasurePolicy4 = ComposeCaches.columnMeasurePolicy(verticalArrangement2, AlignmentCompanion.start, $composer5, 6);
                    ComposerImpl composerImpl6 = (ComposerImpl) $composer5;
                    int hashCode5 = composerImpl6.compoundKeyHash;
                    Density composableDensity4 = composerImpl6.currentLocals();
                    Modifier applyRememberedModifier4 = UiUtils.applyRememberedModifier($composer5, f2);
                    NodeFactory nodeFactory3 = ComposeNodeFactories.constructor;
                    composerImpl6.startNode();
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(nodeFactory3);
                    } else {
                        composerImpl6.useNode();
                    }
                    ViewInteropLambda viewInteropLambda9 = ComposeNodeFactories.setMeasurePolicy;
                    ComposeNodes.set($composer5, viewInteropLambda9, columnMeasurePolicy4);
                    ViewInteropLambda viewInteropLambda10 = ComposeNodeFactories.setLocals;
                    ComposeNodes.set($composer5, viewInteropLambda10, composableDensity4);
                    ViewInteropLambda viewInteropLambda11 = ComposeNodeFactories.setCompositeKeyHash;
                    if (composerImpl6.inserting || !Intrinsics.areEqual(composerImpl6.rememberedValue(), hashCode5)) {
                        MiscUtil.applyCompositeKeyHash(hashCode5, composerImpl6, hashCode5, viewInteropLambda11);
                    }
                    ViewInteropLambda viewInteropLambda12 = ComposeNodeFactories.setModifier;
                    ComposeNodes.set($composer5, viewInteropLambda12, applyRememberedModifier4);
                    Modifier weight3 = androidx.compose.foundation.layout.c.b(padding2, 1.0f);
                    // First row, vertically centred: the title text takes weight 1.0 and fills the
                    // width left beside the create entry.
                    RowMeasurePolicy rowMeasurePolicy5 = RowPolicies.rowMeasurePolicy(SpacingArrangements.start, AlignmentCompanion.centerVertically, $composer5, 48);
                    int hashCode6 = composerImpl6.compoundKeyHash;
                    Density composableDensity5 = composerImpl6.currentLocals();
                    Modifier applyRememberedModifier5 = UiUtils.applyRememberedModifier($composer5, weight3);
                    composerImpl6.startNode();
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(nodeFactory3);
                    } else {
                        composerImpl6.useNode();
                    }
                    ComposeNodes.set($composer5, viewInteropLambda9, rowMeasurePolicy5);
                    ComposeNodes.set($composer5, viewInteropLambda10, composableDensity5);
                    if (composerImpl6.inserting || !Intrinsics.areEqual(composerImpl6.rememberedValue(), hashCode6)) {
                        MiscUtil.applyCompositeKeyHash(hashCode6, composerImpl6, hashCode6, viewInteropLambda11);
                    }
                    ComposeNodes.set($composer5, viewInteropLambda12, applyRememberedModifier5);
                    String stringResource3 = ComposeStrings.stringResource($composer5, R.string.home_create_title);
                    long textColor2 = ThemeColors.textPrimary;
                    long fontSize2 = TextUnits.sp(14);
                    FontWeight fontWeight2 = FontWeight.labelWeight;
                    RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                    Modifier weight4 = rowScope.weight(padding2, 1.0f, true);
                    TextViews.text(stringResource3, weight4, textColor2, fontSize2, fontWeight2, 0L, null, null, 0L, 2, false, 1, 0, null, $composer5, 199680, 3120, 120784);
                    DialogItemsKt.createEntry(onCreate, $composer5, 0);
                    // Closes the first row, so the second row opens as the column's next child.
                    composerImpl6.end(true);
                    Modifier weight5 = androidx.compose.foundation.layout.c.b(padding2, 1.0f);
                    // Second row: two action cards with 10 units between them.
                    RowMeasurePolicy rowMeasurePolicy6 = RowPolicies.rowMeasurePolicy(SpacingArrangements.spacedBy(spacing), AlignmentCompanion.top, $composer5, 6);
                    int hashCode7 = composerImpl6.compoundKeyHash;
                    Density composableDensity6 = composerImpl6.currentLocals();
                    Modifier applyRememberedModifier6 = UiUtils.applyRememberedModifier($composer5, weight5);
                    composerImpl6.startNode();
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(nodeFactory3);
                    } else {
                        composerImpl6.useNode();
                    }
                    ComposeNodes.set($composer5, viewInteropLambda9, rowMeasurePolicy6);
                    ComposeNodes.set($composer5, viewInteropLambda10, composableDensity6);
                    if (composerImpl6.inserting || !Intrinsics.areEqual(composerImpl6.rememberedValue(), hashCode7)) {
                        MiscUtil.applyCompositeKeyHash(hashCode7, composerImpl6, hashCode7, viewInteropLambda11);
                    }
                    ComposeNodes.set($composer5, viewInteropLambda12, applyRememberedModifier6);
                    String stringResource4 = ComposeStrings.stringResource($composer5, R.string.one_click_promo_animation);
                    String stringResource5 = ComposeStrings.stringResource($composer5, R.string.ai_narrate_hint);
                    // talkColors is allocated here but filled only after the narrate card is
                    // built.
                    Color[] talkColors = new Color[2];
                    long accent = ThemeColors.accent;
                    BrushCompanion brushCompanion = Brush.Companion;
                    Color[] narrateColors = new Color[2];
                    long j7 = ThemeColors.gradientStart;
                    narrateColors[0] = new Color(j7);
                    long j10 = ThemeColors.gradientEnd;
                    narrateColors[1] = new Color(j10);
                    // The narrate card's gradient runs from gradientStart to gradientEnd, while
                    // its colour argument is the accent colour.
                    GradientBrush brush = BrushCompanion.linearGradient(brushCompanion, ArrayUtils.listOf(narrateColors));
                    // Weights 1.08 and 0.92 sum to 2.0, so after the 10-unit gap the narrate card
                    // gets 1.08 / 2.0 = 54% of the row width and the talk card 46%; both are 66
                    // units high.
                    Modifier scale = rowScope.weight(padding2, 1.08f, true);
                    float height = 66;
                    // Clicking the narrate card calls onNarrate; it shows the
                    // one_click_promo_animation title with the ai_narrate_hint text and the
                    // ic_btn_yjcp image.
                    DialogItemsKt.actionCard(stringResource4, stringResource5, R.mipmap.ic_btn_yjcp, accent, brush, scale, height, onNarrate, $composer5, 1572864);
                    String stringResource6 = ComposeStrings.stringResource($composer5, R.string.ai_talk_label_cn);
                    String stringResource7 = ComposeStrings.stringResource($composer5, R.string.ai_talk_hint);
                    talkColors[0] = new Color(accent);
                    // The talk card's gradient starts at the accent colour and ends at a fixed
                    // ARGB value converted through ColorUtils.fromArgb; its colour argument is
                    // textPrimary, and clicking it calls onTalk.
                    long talkEnd = ColorUtils.fromArgb(4294114300L);
                    talkColors[1] = new Color(talkEnd);
                    DialogItemsKt.actionCard(stringResource6, stringResource7, R.mipmap.ai_dialog, textColor2, BrushCompanion.linearGradient(brushCompanion, ArrayUtils.listOf(talkColors)), rowScope.weight(padding2, 0.92f, true), height, onTalk, $composer5,
                            1572864);
                    // The two end(true) calls close the second row and then the outer column.
                    composerImpl6.end(true);
                    composerImpl6.end(true);
                } else {
                    ((ComposerImpl) $composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
