/*
 * Draws a trade record screen as a tree of composable functions written directly against the
 * composer. Each function opens a restart group with its own fixed key and skips its body when the
 * change bits show no argument changed and the composer is skipping. Most of them emit layout
 * nodes in a fixed order: start the node, create or reuse it, then set its properties.
 * TradeRecordDetail lays out an optional image, the official label, a headline and
 * TradeRecordContent, which stacks InfoRow label and value pairs taken from the TradeRecordResp.
 * Each function ends by storing a lambda holding its arguments, so the composer can rerun that
 * function alone.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.alnedex.android.direct.service.api.trade.TradeRecordResp;
import com.brinotia.pieces.R;

public abstract class TradeRecordUi {
    /**
     * Draws one row with a label and its value. Per-argument change bits are 2 (unchanged) or 4
     * (changed) for the label, and 16 or 32 for the value; the value is compared only when the
     * caller left its 48 bits at 0.
     */
    public static final void InfoRow(String label, String value, ComposerApi composer, int changed) {
        ComposerRuntime composerImpl = (ComposerRuntime) composer;
        composerImpl.startRestartGroup(-754125960);
        int dirty = changed | (composerImpl.changed(label) ? 4 : 2);
        int dirty2 = (changed & 48) == 0 ? dirty | (composerImpl.changed(value) ? 32 : 16) : dirty;
        // Mask 19 picks bit 0 plus the two unchanged bits, and 18 means the label (2) and the
        // value (16) are both unchanged with bit 0 clear. Example: label unchanged and value
        // changed gives 2|32, which masks to 2, so the body runs.
        if ((dirty2 & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            EmptyModifier modifierCompanion = UiModifier.Companion;
            UiModifier rowModifier = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f), 38);
            VerticalAlign centerVertically = UiAlignments.centerVertically;
            RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composerImpl, 48);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            UiModifier applyRememberedModifier = ComposeUi.materializeModifier(composerImpl, rowModifier);
            NodeConstructor constructor = UiNodeOps.constructor;
            // The node is started first, then created on insertion or reused on recomposition. The
            // property setters must come after this so they apply to that node.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setMeasurePolicy, rowPolicy);
            LayoutSupport.set(composerImpl, UiNodeOps.setLocals, locals);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            // The composite key hash is written only on insertion or when it differs from the
            // remembered value, so an equal hash causes no update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                KeyHashes.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setModifier, applyRememberedModifier);
            long labelColor = Palette.mutedText;
            long labelSize = TextUnits.sp(13);
            // The label passes only its own bits (dirty2 & 14), so the text can skip when the
            // label is unchanged.
            TextViews.text(label, androidx.compose.foundation.layout.c.l(modifierCompanion, 92), labelColor, labelSize, null, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, (dirty2 & 14) | 3120, 3120, 120816);
            long valueColor = Palette.bodyText;
            long valueSize = TextUnits.sp(13);
            float weight = 1.0f;
            if (!(1.0f > 0.0)) {
                String message = TextFormats.withFloat("invalid weight ", "; must be greater than zero", 1.0f);
                throw new IllegalArgumentException(message.toString());
            }
            // The value's bits sit at 16/32 and shift down by 3 into the text's first slot:
            // unchanged 16 becomes 2 and changed 32 becomes 4. The weight of 1 with fill set lets
            // the value take the row width the label leaves.
            TextViews.text(value, new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), valueColor, valueSize, null, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, ((dirty2 >> 3) & 14) | 3072, 3120, 120816);
            // This end(true) closes the row node started above; every startNode needs a matching
            // end.
            composerImpl.end(true);
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the caller's original changed bits, not the dirty mask, so
            // a rerun rebuilds the mask from the same inputs.
            endRestartGroup.block = new ComposeLambda3(label, value, changed, 4);
        }
    }

    /**
     * Stacks five InfoRows in a column: a fixed success status, then pay type, description,
     * createTime and order id taken from the response.
     */
    public static final void TradeRecordContent(TradeRecordResp data, String createTime, ComposerApi composer, int changed) {
        ComposerRuntime composerImpl = (ComposerRuntime) composer;
        composerImpl.startRestartGroup(395724879);
        // The response is tested with changedInstance and createTime with changed. createTime is
        // only tested when the caller left its 48 bits empty.
        int dirty = (composerImpl.changedInstance(data) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(createTime) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            UiModifier columnModifier = androidx.compose.foundation.layout.c.b(UiModifier.Companion, 1.0f);
            VerticalArrangement topArrangement = Arrangements.top;
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(topArrangement, UiAlignments.centerHorizontally, composerImpl, 0);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            UiModifier applyRememberedModifier = ComposeUi.materializeModifier(composerImpl, columnModifier);
            NodeConstructor constructor = UiNodeOps.constructor;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setMeasurePolicy, columnPolicy);
            LayoutSupport.set(composerImpl, UiNodeOps.setLocals, locals);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                KeyHashes.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setModifier, applyRememberedModifier);
            // Every row except the time row passes 0, so InfoRow compares each label and value
            // itself.
            InfoRow(ResourceText.stringResource(composerImpl, R.string.trade_status), ResourceText.stringResource(composerImpl, R.string.trade_success), composerImpl, 0);
            InfoRow(ResourceText.stringResource(composerImpl, R.string.trade_pay_success), data.getPayType(), composerImpl, 0);
            InfoRow(ResourceText.stringResource(composerImpl, R.string.payment_instructions), data.getDesc(), composerImpl, 0);
            // dirty & 112 carries createTime's 16 or 32 bit into InfoRow's value slot, so InfoRow
            // trusts that bit instead of comparing the time again.
            InfoRow(ResourceText.stringResource(composerImpl, R.string.trade_time), createTime, composerImpl, dirty & 112);
            InfoRow(ResourceText.stringResource(composerImpl, R.string.order_id), data.getId(), composerImpl, 0);
            composerImpl.end(true);
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambda3(data, createTime, changed, 3);
        }
    }

    /**
     * Shows a bordered card holding the retry error text. With no arguments to track, it runs its
     * body whenever changed is non-zero or the composer is not skipping.
     */
    public static final void ErrorMessage(ComposerApi composer, int changed) {
        ComposerRuntime composerImpl = (ComposerRuntime) composer;
        composerImpl.startRestartGroup(-929527889);
        if (changed != 0 || !composerImpl.getSkipping()) {
            UiModifier fullWidth = androidx.compose.foundation.layout.c.b(UiModifier.Companion, 1.0f);
            float radius = 18;
            // The clip and the border use the same corner radius 18, so their outlines match. The
            // border is 1 wide and drawn in the border color at 0.82 alpha.
            UiModifier boxModifier = androidx.compose.foundation.layout.a.i(ComposeUi.border(androidx.compose.foundation.a.b(ClipModifiers.clip(fullWidth, CornerShapes.uniformCorners(radius)), Palette.cardBackground, BackgroundShapes.rectangle), 1, ColorOps.copyWithAlpha(Palette.cardBorder, 0.82f), CornerShapes.uniformCorners(radius)), 28);
            LayoutPolicy boxPolicy = BoxPolicies.boxPolicy(UiAlignments.topStart, false);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            UiModifier applyRememberedModifier = ComposeUi.materializeModifier(composerImpl, boxModifier);
            NodeConstructor constructor = UiNodeOps.constructor;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setMeasurePolicy, boxPolicy);
            LayoutSupport.set(composerImpl, UiNodeOps.setLocals, locals);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                KeyHashes.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setModifier, applyRememberedModifier);
            String message = ResourceText.stringResource(composerImpl, R.string.data_error_please_retry);
            long color = Palette.mutedText;
            long size = TextUnits.sp(14);
            TextViews.text(message, null, color, size, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 130546);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Only changed is stored in the restart lambda, since this function takes no other
            // input.
            endRestartGroup.block = new IntRestartLambda(changed, 7);
        }
    }

    /**
     * Validates the two callbacks, then hands every argument to a ResultContentLambda that is
     * wrapped as a composable lambda with a fixed key; this function emits no layout node of its
     * own.
     */
    public static final void TradeRecordScreen(TradeRecordResp tradeRecordResp, Integer imageId, String headline, String createTime, String extra, Function0 onBack, Function0 onDownloadAuth, ComposerApi composer, int changed) {
        ComposerRuntime composerImpl;
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onDownloadAuth, "onDownloadAuth");
        ComposerRuntime composerImpl2 = (ComposerRuntime) composer;
        composerImpl2.startRestartGroup(-1953222914);
        // Each of the seven arguments adds one of two bits. 599186 is the sum of the seven
        // unchanged bits (2, 16, 128, 1024, 8192, 65536, 524288), and 599187 adds bit 0. The skip
        // therefore needs every unchanged bit set and bit 0 clear.
        if ((((composerImpl2.changedInstance(tradeRecordResp) ? 4 : 2) | changed | (composerImpl2.changed(imageId) ? 32 : 16) | (composerImpl2.changed(headline) ? 256 : 128) | (composerImpl2.changed(createTime) ? 2048 : 1024) | (composerImpl2.changed(extra) ? 16384 : 8192) | (composerImpl2.changedInstance(onBack) ? 131072 : 65536) | (composerImpl2.changedInstance(onDownloadAuth) ? 1048576 : 524288)) & 599187) == 599186 && composerImpl2.getSkipping()) {
            composerImpl2.skipToGroupEnd();
            composerImpl = composerImpl2;
        } else {
            composerImpl = composerImpl2;
            ComposableSupport.wrapContent(ComposableSupport.composableLambda(1203275252, new ResultContentLambda(onBack, tradeRecordResp, imageId, headline, createTime, extra, onDownloadAuth), composerImpl2), composerImpl, 6);
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda takes all seven arguments plus the caller's changed bits, so the
            // whole screen can be rerun with the same inputs.
            endRestartGroup.block = new TradeRecordScreenLambda(tradeRecordResp, imageId, headline, createTime, extra, onBack, onDownloadAuth, changed);
        }
    }

    /**
     * Draws the top bar: a back icon button that calls onBack, followed by the detail title in the
     * title color at 18 sp and strong weight.
     */
    public static final void DetailTopBar(Function0 onBack, ComposerApi composer, int changed) {
        ComposerRuntime composerImpl = (ComposerRuntime) composer;
        composerImpl.startRestartGroup(1654189561);
        int dirty = (composerImpl.changedInstance(onBack) ? 4 : 2) | changed;
        // Only onBack is tracked. Mask 3 equal to 2 means it is unchanged with bit 0 clear; any
        // other value, or a composer that is not skipping, runs the body.
        if ((dirty & 3) != 2 || !composerImpl.getSkipping()) {
            EmptyModifier modifierCompanion = UiModifier.Companion;
            UiModifier rowModifier = androidx.compose.foundation.layout.c.c(InsetModifiers.insetsPadding(androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f)), 52);
            RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, UiAlignments.centerVertically, composerImpl, 48);
            int i = composerImpl.compoundKeyHash;
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            UiModifier applyRememberedModifier = ComposeUi.materializeModifier(composerImpl, rowModifier);
            NodeConstructor constructor = UiNodeOps.constructor;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setMeasurePolicy, rowPolicy);
            LayoutSupport.set(composerImpl, UiNodeOps.setLocals, locals);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i)) {
                KeyHashes.updateCompositeKeyHash(i, composerImpl, i, setCompositeKeyHash);
            }
            LayoutSupport.set(composerImpl, UiNodeOps.setModifier, applyRememberedModifier);
            // onBack's own bits (dirty & 14) go to the icon button, so it can skip when the
            // callback is unchanged.
            ComposeUi.iconButton(onBack, androidx.compose.foundation.layout.c.i(modifierCompanion, 44), false, null, IconContents.back, composerImpl, (dirty & 14) | 196656);
            String title = ResourceText.stringResource(composerImpl, R.string.record_detail_title);
            long color = Palette.titleText;
            long size = TextUnits.sp(18);
            FontWeightValue strong = FontWeightValue.strong;
            TextViews.text(title, null, color, size, strong, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, 199680, 3120, 120786);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActionInvoker(onBack, changed, 4);
        }
    }

    /**
     * Builds the record card: a column holding a row of the optional image and the official label,
     * then the headline in 32 sp strong text, then TradeRecordContent.
     */
    public static final void TradeRecordDetail(TradeRecordResp tradeRecordResp, Integer imageId, String headline, String createTime, ComposerApi composer, int changed) {
        ComposerRuntime composerImpl = (ComposerRuntime) composer;
        composerImpl.startRestartGroup(-471089952);
        // The four argument slots are response 2/4, imageId 16/32, headline 128/256 and createTime
        // 1024/2048. 1170 is the sum of the four unchanged bits, and 1171 adds bit 0.
        int dirty = changed | (composerImpl.changedInstance(tradeRecordResp) ? 4 : 2) | (composerImpl.changed(imageId) ? 32 : 16) | (composerImpl.changed(headline) ? 256 : 128) | (composerImpl.changed(createTime) ? 2048 : 1024);
        if ((dirty & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            EmptyModifier modifierCompanion = UiModifier.Companion;
            UiModifier fullWidth = androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0f);
            float radius = 18;
            UiModifier cardModifier = androidx.compose.foundation.layout.a.j(ComposeUi.border(androidx.compose.foundation.a.b(ClipModifiers.clip(fullWidth, CornerShapes.uniformCorners(radius)), Palette.cardBackground, BackgroundShapes.rectangle), 1, ColorOps.copyWithAlpha(Palette.cardBorder, 0.82f), CornerShapes.uniformCorners(radius)), 16, radius);
            HorizontalAlign startHorizontally = UiAlignments.startHorizontally;
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, startHorizontally, composerImpl, 48);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            LocalMap locals = composerImpl.currentCompositionLocalMap();
            UiModifier applyRememberedModifier = ComposeUi.materializeModifier(composerImpl, cardModifier);
            NodeConstructor constructor = UiNodeOps.constructor;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            LayoutSupport.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            LayoutSupport.set(composerImpl, setLocals, locals);
            NodeSetter setCompositeKeyHash = UiNodeOps.setCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                KeyHashes.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = UiNodeOps.setModifier;
            LayoutSupport.set(composerImpl, setModifier, applyRememberedModifier);
            VerticalAlign centerVertically = UiAlignments.centerVertically;
            RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composerImpl, 48);
            // The row is a second node nested in the column. It reuses the same constructor and
            // setters but reads the key hash and locals again instead of reusing the column's
            // values.
            int compoundKeyHash2 = composerImpl.compoundKeyHash;
            LocalMap locals2 = composerImpl.currentCompositionLocalMap();
            UiModifier applyRememberedModifier2 = ComposeUi.materializeModifier(composerImpl, modifierCompanion);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutSupport.set(composerImpl, setMeasurePolicy, rowPolicy);
            LayoutSupport.set(composerImpl, setLocals, locals2);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash2)) {
                KeyHashes.updateCompositeKeyHash(compoundKeyHash2, composerImpl, compoundKeyHash2, setCompositeKeyHash);
            }
            LayoutSupport.set(composerImpl, setModifier, applyRememberedModifier2);
            // A replace group wraps the optional image so the group structure stays the same
            // whether imageId is null or not. With null, neither the image nor the spacer is
            // emitted.
            composerImpl.startReplaceGroup(-739069806);
            if (imageId != null) {
                // (dirty >> 3) & 14 moves imageId's 16/32 bits down to ViewHost's first slot,
                // giving 2 or 4.
                ViewHost(imageId.intValue(), composerImpl, (dirty >> 3) & 14);
                LayoutSupport.spacer(composerImpl, androidx.compose.foundation.layout.c.l(modifierCompanion, 12));
            }
            composerImpl.end(false);
            String officialLabel = ResourceText.stringResource(composerImpl, R.string.pieces_official);
            long titleColor = Palette.titleText;
            long labelSize = TextUnits.sp(15);
            FontWeightValue emphasis = FontWeightValue.emphasis;
            TextViews.text(officialLabel, null, titleColor, labelSize, emphasis, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, 199680, 3120, 120786);
            // This end closes the row, so the headline and the content below become children of
            // the column rather than of the row.
            composerImpl.end(true);
            long headlineSize = TextUnits.sp(32);
            FontWeightValue strong = FontWeightValue.strong;
            UiModifier headlinePadding = androidx.compose.foundation.layout.a.m(modifierCompanion, 0.0f, 24, 0.0f, 20, 5);
            int shifted = dirty >> 6;
            // shifted & 14 brings the headline's 128/256 bits down to 2/4 for the text's first
            // slot; the same shifted value is reused for the next call.
            TextViews.text(headline, headlinePadding, titleColor, headlineSize, strong, 0L, null, null, 0L, 0, false, 1, 0, null, composerImpl, (shifted & 14) | 199728, 3072, 122832);
            // The response keeps its slot (dirty & 14), and createTime's 1024/2048 bits shift
            // right by 6 into its 16/32 slot in TradeRecordContent. For example, 2048 >> 6 = 32,
            // which marks createTime as changed.
            TradeRecordContent(tradeRecordResp, createTime, composerImpl, (dirty & 14) | (shifted & 112));
            // Closes the column node opened for the card.
            composerImpl.end(true);
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FragmentLambdaHolder(tradeRecordResp, imageId, headline, createTime, changed, 5);
        }
    }

    /**
     * Passes a remembered factory callback, a remembered update callback and a clipped modifier to
     * the view-interop helper for the given image id.
     */
    public static final void ViewHost(int imageId, ComposerApi composer, int changed) {
        ComposerRuntime composerImpl = (ComposerRuntime) composer;
        composerImpl.startRestartGroup(2027593633);
        int dirty;
        // imageId is compared only when the caller left its 6 bits empty. TradeRecordDetail always
        // fills them with 2 or 4, so for that caller the passed bits are used as they are.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInt(imageId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            UiModifier modifier = androidx.compose.foundation.a.b(ClipModifiers.clip(androidx.compose.foundation.layout.c.i(UiModifier.Companion, 44), CornerShapes.defaultShape), Palette.imageBackground, BackgroundShapes.rectangle);
            composerImpl.startReplaceGroup(1849434622);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            // The factory is created once, when the slot still holds the empty marker on first
            // composition, and is reused afterwards because nothing else replaces it.
            if (rememberedValue == empty) {
                rememberedValue = new IndexHolder(14);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            SingleArgFunction factory = (SingleArgFunction) rememberedValue;
            composerImpl.end(false);
            composerImpl.startReplaceGroup(5004770);
            // The update callback is recreated whenever the image id changes
            boolean idChanged = (dirty & 14) == 4;
            Object rememberedValue2 = composerImpl.rememberedValue();
            // The empty-marker test covers a freshly composed slot. idChanged is true only for the
            // changed value 4, so an unchanged 2 keeps the stored callback.
            if (idChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ViewFactoryLambda(imageId, 1);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            SingleArgFunction update = (SingleArgFunction) rememberedValue2;
            composerImpl.end(false);
            androidx.compose.ui.viewinterop.a.a(factory, modifier, update, composerImpl, 6, 0);
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps imageId and the caller's bits, so this host can be rerun
            // alone.
            endRestartGroup.block = new GroupLambda(imageId, changed, 1);
        }
    }
}
