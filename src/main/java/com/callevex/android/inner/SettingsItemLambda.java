/*
 * Three-argument composable lambda that takes a receiver scope, a Composer and a packed
 * changed-flags int. Its kind selects one of ten small UI pieces: a floating button, error and
 * empty panels, a bordered tip row, a refresh button, an empty message, an icon state panel, a
 * retry button, a load-more entry and a back header. Every piece is wired to the single captured
 * onClick. Each branch first checks the receiver for null, then returns early when the flags and
 * the composer allow skipping. Only then does it emit its content.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.FoundationModifiers;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import com.brinotia.pieces.R;

public final class SettingsItemLambda implements Function3 {
    public final int kind;
    /**
     * The only captured callback; every branch hands it to whatever it draws as the click action.
     */
    public final Function0 onClick;

    public SettingsItemLambda(int i, Function0 producer) {
        this.kind = i;
        this.onClick = producer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Kotlin's check throws a NullPointerException naming the receiver if it is null.
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // Skipping is considered only when bit 4 (16) is set and bit 0 (1) is clear: 16
                // and 18 qualify, while 17 and 0 do not. Even then the early return needs
                // isSkipping to be true.
                if ((intValue & 17) == 16) {
                    final ComposerImpl composerImpl7 = (ComposerImpl) composer;
                    if (composerImpl7.isSkipping()) {
                        // Keeps the previous output for this group and emits nothing new.
                        composerImpl7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Passes 0 as the flag word.
                AllClassesCollector.floatingButton(this.onClick, composer, 0);
                return Unit.INSTANCE;
            case 1:
                SharedInstanceHolder2 item2 = (SharedInstanceHolder2) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if ((intValue2 & 17) == 16) {
                    final ComposerImpl composerImpl8 = (ComposerImpl) composer2;
                    if (composerImpl8.isSkipping()) {
                        composerImpl8.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Cases 1 and 2 differ only in the title string and the panel function. Both use a
                // full-width, 220-high modifier, the same body and retry strings, and flag words
                // 48 and 0.
                StatePanels.errorPanel(AllClassesCollector.stringResource(composer2, R.string.material_error_title), SizeKt.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 220), AllClassesCollector.stringResource(composer2, R.string.material_empty_message), AllClassesCollector.stringResource(composer2, R.string.material_retry), this.onClick, composer2, 48, 0);
                return Unit.INSTANCE;
            case 2:
                SharedInstanceHolder2 item3 = (SharedInstanceHolder2) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item3, "$this$item");
                if ((intValue3 & 17) == 16) {
                    final ComposerImpl composerImpl9 = (ComposerImpl) composer3;
                    if (composerImpl9.isSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                StatePanels.emptyPanel(AllClassesCollector.stringResource(composer3, R.string.material_empty_title), SizeKt.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 220), AllClassesCollector.stringResource(composer3, R.string.material_empty_message), AllClassesCollector.stringResource(composer3, R.string.material_retry), this.onClick, composer3, 48, 0);
                return Unit.INSTANCE;
            case 3:
                LazyItemScope item4 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item4, "$this$item");
                if ((intValue4 & 17) == 16) {
                    final ComposerImpl composerImpl10 = (ComposerImpl) composer4;
                    if (composerImpl10.isSkipping()) {
                        composerImpl10.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ModifierCompanion companion = Modifier.Companion;
                // One radius value feeds both the clip and the border, so their rounded corners
                // match.
                float cornerRadius = 18;
                // The chain goes fillMaxWidth, clip to rounded 18, palette3 background, a width-1
                // border in palette9 at 35% alpha, then padding 12 and 10. Clipping comes before
                // the background so the fill follows the rounded shape. Padding comes last, so it
                // insets the row's content inside the decoration.
                Modifier a = PaddingKt.padding(UiUtils.withBorder(FoundationModifiers.background(DrawModifiers.clip(SizeKt.fillMaxWidth(companion, 1.0f), CornerShapes.rounded(cornerRadius)), ComposeComponentsKt.palette3, ShapeDefaults.RectangleShape), 1, ColorUtils.copyWithAlpha(ComposeComponentsKt.palette9, 0.35f), CornerShapes.rounded(cornerRadius)), 12, 10);
                // Children are laid out from the start and centered vertically.
                MeasurePolicy rowMeasurePolicy = RowLayouts.rowMeasurePolicy(SpacingArrangements.Start, AlignmentCompanion.CenterVertically, composer4, 48);
                ComposerImpl composerImpl11 = (ComposerImpl) composer4;
                // The hash is read before the node is created; it is compared with the remembered
                // value below.
                int hash = composerImpl11.compositeKeyHash;
                Density density = composerImpl11.getDensity();
                Modifier composed = UiUtils.composeModifier(composer4, a);
                CompositionLocalDefault2 nodeConstructor = ComposeNodeFactories.Constructor;
                // On first composition (inserting) a new node is built through the constructor; on
                // recomposition the existing node is reused.
                composerImpl11.startReusableNode();
                if (composerImpl11.inserting) {
                    composerImpl11.createNode(nodeConstructor);
                } else {
                    composerImpl11.useNode();
                }
                // The measure policy and density are set on the node before the modifier.
                NodeUtils.setNodeValue(composer4, ComposeNodeFactories.SetMeasurePolicy, rowMeasurePolicy);
                NodeUtils.setNodeValue(composer4, ComposeNodeFactories.SetDensity, density);
                ViewInteropLambda viewInteropLambda = ComposeNodeFactories.UpdateBlock;
                // The update block runs on insertion or when the remembered value differs from the
                // current hash; otherwise it is skipped.
                if (composerImpl11.inserting || !Intrinsics.areEqual(composerImpl11.rememberedValue(), Integer.valueOf(hash))) {
                    TextBinder.configureTarget(hash, composerImpl11, hash, viewInteropLambda);
                }
                NodeUtils.setNodeValue(composer4, ComposeNodeFactories.SetModifier, composed);
                String tips = AllClassesCollector.stringResource(composer4, R.string.ai_narrate_operation_tips);
                long tipsColor = ComposeComponentsKt.palette5;
                long tipsSize = TextUnits.sp(13);
                // The weight is the constant 1.0, which passes this check.
                if (!(1.0f > 0.0)) {
                    String message = MessageBuilder.build("invalid weight ", "; must be greater than zero", 1.0f);
                    throw new IllegalArgumentException(message.toString());
                }
                // The weight of 1.0 is capped at Float.MAX_VALUE and fill is true, so the tip text
                // takes the remaining row width and pushes the close text to the end.
                TextComponents.text(tips, new LayoutWeightElement(!(1.0f > Float.MAX_VALUE) ? 1.0f : Float.MAX_VALUE, true), tipsColor, tipsSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 3456, 0, 131056);
                String close = AllClassesCollector.stringResource(composer4, R.string.close);
                long closeColor = ComposeComponentsKt.palette6;
                long closeSize = TextUnits.sp(12);
                // The close text is the only clickable part of the row; tapping it runs onClick.
                TextComponents.text(close, FoundationModifiers.clickable(7, this.onClick, companion, null, false), closeColor, closeSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 3456, 0, 131056);
                // Comes after both texts so they are emitted inside the row node started above.
                composerImpl11.endReplaceableGroup(true);
                return Unit.INSTANCE;
            case 4:
                LazyItemScope item5 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item5, "$this$item");
                if ((intValue5 & 17) == 16) {
                    final ComposerImpl composerImpl12 = (ComposerImpl) composer5;
                    if (composerImpl12.isSkipping()) {
                        composerImpl12.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ContentRenderer.refreshButton(this.onClick, composer5, 0);
                return Unit.INSTANCE;
            case 5:
                LazyItemScope item6 = (LazyItemScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item6, "$this$item");
                if ((intValue6 & 17) == 16) {
                    final ComposerImpl composerImpl13 = (ComposerImpl) composer6;
                    if (composerImpl13.isSkipping()) {
                        composerImpl13.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // No modifier is passed; the empty-record text and onClick go with flag word 48.
                ContentRenderer.emptyMessage(AllClassesCollector.stringResource(composer6, R.string.pidan_record_empty), null, this.onClick, composer6, 48);
                return Unit.INSTANCE;
            case 6:
                // The receiver here has a different type from the list-item cases; the check below
                // uses its name as shown.
                LayoutWeightModifiers PidanStatePanel = (LayoutWeightModifiers) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(PidanStatePanel, "$this$PidanStatePanel");
                if ((intValue7 & 17) == 16) {
                    final ComposerImpl composerImpl14 = (ComposerImpl) composer7;
                    if (composerImpl14.isSkipping()) {
                        composerImpl14.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The same empty-task string is used as the icon panel's text and again as the
                // visible caption below it.
                Painter painter = ImageResources.painterResource(R.mipmap.no_task, composer7, 0);
                String emptyText = AllClassesCollector.stringResource(composer7, R.string.pidan_task_empty);
                ModifierCompanion companion5 = Modifier.Companion;
                // The icon is sized 64, with flag words 384 and 120.
                StatePanels.iconPanel(painter, emptyText, SizeKt.size(companion5, 64), null, null, 0.0f, composer7, 384, 120);
                NodeUtils.spacer(composer7, SizeKt.height(companion5, 10));
                // The caption is 15sp in the subtitle color and body weight.
                TextComponents.text(AllClassesCollector.stringResource(composer7, R.string.pidan_task_empty), null, ThemeColors.SubtitleColor, TextUnits.sp(15), FontWeights.bodyWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 199680, 0, 131026);
                NodeUtils.spacer(composer7, SizeKt.height(companion5, 12));
                // The refresh button below the caption carries its own label string and the
                // captured onClick.
                IntUtils.refreshButton(AllClassesCollector.stringResource(composer7, R.string.pidan_task_refresh), this.onClick, composer7, 0);
                return Unit.INSTANCE;
            case 7:
                LazyItemScope item7 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item7, "$this$item");
                if ((intValue8 & 17) == 16) {
                    final ComposerImpl composerImpl15 = (ComposerImpl) composer8;
                    if (composerImpl15.isSkipping()) {
                        composerImpl15.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                IntUtils.retryButton(this.onClick, composer8, 0);
                return Unit.INSTANCE;
            case 8:
                LazyItemScope item8 = (LazyItemScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item8, "$this$item");
                if ((intValue9 & 17) == 16) {
                    final ComposerImpl composerImpl16 = (ComposerImpl) composer9;
                    if (composerImpl16.isSkipping()) {
                        composerImpl16.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ContentRenderer.loadMore(this.onClick, composer9, 0);
                return Unit.INSTANCE;
            // Every kind above 8 lands here and draws the back header.
            default:
                LazyItemScope item9 = (LazyItemScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item9, "$this$item");
                if ((intValue10 & 17) == 16) {
                    ComposerImpl composerImpl17 = (ComposerImpl) composer10;
                    if (composerImpl17.isSkipping()) {
                        composerImpl17.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                PurchaseComponentsKt.BackHeader(this.onClick, composer10, 0);
                return Unit.INSTANCE;
        }
    }
}
