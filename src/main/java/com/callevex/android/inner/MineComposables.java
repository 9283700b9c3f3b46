/*
 * Builds the Compose UI for the Mine screen: MineScreen lays out a gradient column with a
 * fade-and-slide entrance, always shows the user header, and adds the asset section only when the
 * state reports a logged-in user. Every function follows the same pattern. It opens a restart
 * group, packs per-parameter change flags into $dirty, and skips when nothing changed. Otherwise
 * it emits a layout node and its children, then stores a recompose lambda that captures the
 * original arguments. Smaller helpers draw a label/value column, a bordered hosted-view box, a
 * text chip, and an icon button with an optional badge.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.FillElement;

import com.brinotia.pieces.R;

import java.util.List;

public abstract class MineComposables {

    /**
     * Parameters map to 3-bit change slots in changed and $dirty, starting at bit 1: state is slot
     * 0, modifier is slot 1, and the six callbacks fill slots 2 through 7 in declaration order.
     * Bit 0 is the force-recompose flag.
     */
    public static final void MineScreen(MineUiState state,
                           Modifier modifier,
                           Function0 onUserClick,
                           Function0 onSettingClick,
                           Function0 onVipClick,
                           Function0 onTransactionClick,
                           Function0 onCashClick,
                           Function0 onPeggClick,
                           Composer composer,
                           int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onUserClick, "onUserClick");
        Intrinsics.checkNotNullParameter(onSettingClick, "onSettingClick");
        Intrinsics.checkNotNullParameter(onVipClick, "onVipClick");
        Intrinsics.checkNotNullParameter(onTransactionClick, "onTransactionClick");
        Intrinsics.checkNotNullParameter(onCashClick, "onCashClick");
        Intrinsics.checkNotNullParameter(onPeggClick, "onPeggClick");
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(700793716);
        // State is always compared here, whatever the caller's bits say; 4 means different and 2
        // means same. OR-ing 48 writes the static pattern into the modifier slot, so the modifier
        // never counts as changed.
        int $dirty = ($composer.changed((Object) state) ? 4 : 2) | changed | 48;
        // A callback is compared only when the caller left its slot undetermined (both bits of 384
        // clear); otherwise the caller's known bits are kept. The same test repeats for each later
        // callback with its mask shifted left by 3.
        if ((changed & 384) == 0) {
            if ($composer.changedInstance(onUserClick)) {
                $dirty |= 256;
            } else {
                $dirty |= 128;
            }
        }
        if ((changed & 3072) == 0) {
            if ($composer.changedInstance(onSettingClick)) {
                $dirty |= 2048;
            } else {
                $dirty |= 1024;
            }
        }
        if ((changed & 24576) == 0) {
            if ($composer.changedInstance(onVipClick)) {
                $dirty |= 16384;
            } else {
                $dirty |= 8192;
            }
        }
        if ((changed & 196608) == 0) {
            if ($composer.changedInstance(onTransactionClick)) {
                $dirty |= 131072;
            } else {
                $dirty |= 65536;
            }
        }
        if ((changed & 1572864) == 0) {
            if ($composer.changedInstance(onCashClick)) {
                $dirty |= 1048576;
            } else {
                $dirty |= 524288;
            }
        }
        if ((changed & 12582912) == 0) {
            if ($composer.changedInstance(onPeggClick)) {
                $dirty |= 8388608;
            } else {
                $dirty |= 4194304;
            }
        }
        Modifier recomposeModifier;
        // 4793490 is the sum of the same bit of all eight slots
        // (2+16+128+1024+8192+65536+524288+4194304); the extra low bit in the mask is the force
        // flag. The body is skipped only when every slot reads same or static, recomposition is
        // not forced, and the composer allows skipping.
        if (($dirty & 4793491) == 4793490 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            // On a skip the incoming modifier is carried into the recompose lambda unchanged.
            recomposeModifier = modifier;
        } else {
            ModifierCompanion modifier$ = Modifier.Companion;
            $composer.startReplaceableGroup(1849434622);
            // Remember pattern: read the slot, and on first composition (the slot holds the empty
            // sentinel) create and store the value. Later passes get the same MutableState back,
            // so the visibility flag survives recomposition.
            Object it$iv = $composer.rememberedValue();
            CompositionStrategy emptyValue = SharedDefaults.empty;
            if (it$iv == emptyValue) {
                // Starts false, so the first frame uses the hidden animation targets.
                it$iv = StateHolderFactory.mutableStateOf(Boolean.FALSE, SparseStateHolder.structural);
                $composer.updateRememberedValue(it$iv);
            }
            ObservableValue contentVisible$delegate = (MutableState) it$iv;
            $composer.endGroup(false);
            $composer.startReplaceableGroup(5004770);
            Object it$iv2 = $composer.rememberedValue();
            if (it$iv2 == emptyValue) {
                // The effect block is built once and captures the visibility state; this group has
                // no keys, so it is never rebuilt.
                it$iv2 = new ProxyCollectLambda(contentVisible$delegate, null, 5);
                $composer.updateRememberedValue(it$iv2);
            }
            EffectBlock function2 = (EffectBlock) it$iv2;
            $composer.endGroup(false);
            // The key is the single unit instance, which never changes between passes, so
            // recomposition alone does not present a new key to the effect.
            ComposeEffects.launchedEffect($composer, function2, UnitValue.instance);
            float f = 0.0f;
            // Worked example: while the flag is false the alpha target is 0 and the rise target is
            // 18; once it becomes true they switch to 1 and 0, and each value animates toward its
            // new target.
            float alphaTarget = ((Boolean) contentVisible$delegate.getValue()).booleanValue() ? 1.0f : 0.0f;
            ObservableValue contentAlpha = ComposeAnimations.animateFloat(alphaTarget, ViewFactory.tweenSpec(220, 6, null), "mineHeaderAlpha", $composer, 3120, 20);
            // The rise animation gets its own tween built with 260, where alpha used 220, and its
            // own label so the two animations stay distinct.
            ObservableValue contentRise = ComposeAnimations.animateFloat(!((Boolean) contentVisible$delegate.getValue()).booleanValue() ? 18.0f : f, ViewFactory.tweenSpec(260, 6, null), "mineHeaderSlide", $composer, 3120, 20);
            Modifier fillWidth = androidx.compose.foundation.layout.c.b(modifier$, 1.0f);
            $composer.startReplaceableGroup(-1633490746);
            // Uses | rather than || so both changed calls run on every pass and record their
            // values; short-circuiting would leave the second check unrecorded whenever the first
            // returned true.
            boolean invalid = $composer.changed((Object) contentAlpha) | $composer.changed((Object) contentRise);
            Object it$iv3 = $composer.rememberedValue();
            // The layer block is rebuilt on first composition or when either animated state object
            // is reported changed; otherwise the remembered block is reused.
            if (invalid || it$iv3 == emptyValue) {
                it$iv3 = new DrawAgainAction(contentAlpha, 27, contentRise);
                $composer.updateRememberedValue(it$iv3);
            }
            UnaryCallback layerBlock = (UnaryCallback) it$iv3;
            $composer.endGroup(false);
            Modifier mO1 = androidx.compose.ui.graphics.a.a(fillWidth, layerBlock);
            BrushStyleCompanion brushStyleCompanion = BrushStyle.Companion;
            Color2[] color2Arr = new Color2[2];
            long j = ThemeColors.primary;
            color2Arr[0] = new Color2(j);
            long j2 = ThemeColors.secondary;
            color2Arr[1] = new Color2(j2);
            // Background is a two-stop gradient from the theme primary color to the theme
            // secondary color.
            Modifier mO12 = androidx.compose.foundation.a.a(mO1, BrushStyleCompanion.gradient(brushStyleCompanion, ListsKt.listOf(color2Arr)));
            float f2 = Dimens.screenPadding;
            float f3 = Dimens.screenPadding;
            // 8 is used twice: as the last value of the following call, next to the screen padding
            // and 12, and as the column's spacedBy gap.
            float y = 8;
            Modifier modifierM6 = androidx.compose.foundation.layout.a.l(mO12, f2, 12, f3, y);
            SpacedArrangement vertical = SpacingArrangements.spacedBy(y);
            Alignment2 alignment = ShapeFactory.horizontalCenter;
            // Children are spaced 8 apart and centered horizontally; the 6 passes flags for the
            // arrangement and alignment arguments.
            ColumnPolicy zColumnMeasurePolicy = ComposeCaches.columnMeasurePolicy(vertical, alignment, $composer, 6);
            // The compound key hash and current composition locals are read before the node is
            // emitted, so they can be applied to it below.
            int i = $composer.compoundKeyHash;
            Density density = $composer.getCurrentCompositionLocalMap();
            Modifier modifierM = ModifierMaterializer.materialize($composer, modifierM6);
            NodeFactory $this$skipToGroupEnd$iv$iv$iv = ComposeNodeFactories.constructor;
            // Emits the column node: a new node is created only while inserting, and on
            // recomposition the existing node is reused.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode($this$skipToGroupEnd$iv$iv$iv);
            } else {
                $composer.useNode();
            }
            // The measure policy, locals and modifier setters run on every pass. The key hash is
            // applied only when inserting or when the remembered hash differs from the current
            // one.
            LazyKt.set($composer, ComposeNodeFactories.setMeasurePolicy, zColumnMeasurePolicy);
            LazyKt.set($composer, ComposeNodeFactories.setLocalMap, density);
            NodeUpdater function22 = ComposeNodeFactories.setCompositeKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), i)) {
                TextBinder.applyKeyHash(i, $composer, i, function22);
            }
            LazyKt.set($composer, ComposeNodeFactories.setModifier, modifierM);
            // Rebuilds the header's changed flags. State keeps slot 0 (mask 14), and shifting
            // right by 3 drops the modifier slot, so onUserClick, onSettingClick and onVipClick
            // land in the header's slots 1 to 3 (masks 112, 896, 7168). Example: onUserClick
            // reported same (128) becomes 16, the header's same value for slot 1.
            int i2 = ($dirty >> 3) & 112;
            int i3 = ($dirty >> 3) & 896;
            int i4 = ($dirty & 14) | i2 | i3;
            MineUserHeader(state, onUserClick, onSettingClick, onVipClick, $composer, ($dirty >> 3) & 7168 | i4);
            // The conditional section sits in its own replaceable group, so the groups around it
            // keep the same shape whether or not the section is emitted.
            $composer.startReplaceableGroup(-953348958);
            if (state.loggedIn) {
                // Shifting by 12 moves slots 5, 6 and 7 (the transaction, cash and pegg callbacks)
                // into slots 1, 2 and 3 of the asset section, while state keeps slot 0. Example:
                // onTransactionClick reported same (65536) becomes 16.
                int i7 = $dirty >> 12;
                MineAssetSection(state, onTransactionClick, onCashClick, onPeggClick, $composer, (i7 & 112) | ($dirty & 14) | (i7 & 896) | (i7 & 7168));
            }
            $composer.endGroup(false);
            // The true form ends the node group opened by startReusableNode; the false calls above
            // end the replaceable groups.
            $composer.endGroup(true);
            // After a full pass the recompose lambda receives Modifier.Companion rather than the
            // incoming modifier.
            recomposeModifier = modifier$;
        }
        // When a scope comes back, the stored lambda re-invokes the screen with the captured
        // arguments and the caller's original changed bits, not $dirty.
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.snapshot = new MineScreenRecompose(state, recomposeModifier, onUserClick, onSettingClick, onVipClick, onTransactionClick, onCashClick, onPeggClick, changed);
        }
    }

    /**
     * Header card: state is slot 0 and the three callbacks fill slots 1 to 3. Unlike MineScreen,
     * state is compared only when the caller's slot bits (mask 6) are clear.
     */
    public static final void MineUserHeader(MineUiState state,
                               Function0 onUserClick,
                               Function0 onSettingClick,
                               Function0 onVipClick,
                               Composer composer,
                               int changed) {
        int $dirty;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1161522303);
        if ((changed & 6) == 0) {
            $dirty = changed | ($composer.changed((Object) state) ? 4 : 2);
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            if ($composer.changedInstance(onUserClick)) {
                $dirty |= 32;
            } else {
                $dirty |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if ($composer.changedInstance(onSettingClick)) {
                $dirty |= 256;
            } else {
                $dirty |= 128;
            }
        }
        if ((changed & 3072) == 0) {
            if ($composer.changedInstance(onVipClick)) {
                $dirty |= 2048;
            } else {
                $dirty |= 1024;
            }
        }
        // 1170 = 2+16+128+1024, the same bit of all four slots; skipping needs all of them set,
        // the force bit clear, and a composer that allows skipping.
        if (($dirty & 1171) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier modifierB = androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0f);
            CornerShape rect = CornerShapes.uniformCorners(Radii.card);
            long surfaceColor = ThemeColors.surface;
            float dp = 0;
            // Draws a surface-colored card with the card corner radius and an outline color at
            // 0.72 alpha. Its content lambda captures onUserClick, state, onVipClick and
            // onSettingClick in that order, with a trailing 0 where the asset section passes 1.
            ComposeBorderHelper.drawBorderLayer(modifierB, rect, surfaceColor, 0L, dp, dp, GlUtils.stroke(Color2.copyWithAlpha(ThemeColors.outline, 0.72f), 1), ViewExtensions.composableLambda(1835101722, new ContentLambda(onUserClick, state, onVipClick, onSettingClick, 0), $composer), $composer, 12804102, 8);
        }
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // The same recompose class serves the asset section; the trailing 1 here versus 0
            // there is the only argument that tells them apart.
            scopeEndRestartGroup.snapshot = new MineUserHeaderRecompose(state, onUserClick, onSettingClick, onVipClick, changed, 1);
        }
    }

    /**
     * Asset card, reached from MineScreen only for logged-in users. It mirrors MineUserHeader's
     * slot layout, with the transaction, cash and pegg callbacks in slots 1 to 3.
     */
    public static final void MineAssetSection(MineUiState state,
                                         Function0 onTransactionClick,
                                         Function0 onCashClick,
                                         Function0 onPeggClick,
                                         Composer composer,
                                         int changed) {
        int $dirty;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(381628514);
        if ((changed & 6) == 0) {
            $dirty = changed | ($composer.changed((Object) state) ? 4 : 2);
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            if ($composer.changedInstance(onTransactionClick)) {
                $dirty |= 32;
            } else {
                $dirty |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if ($composer.changedInstance(onCashClick)) {
                $dirty |= 256;
            } else {
                $dirty |= 128;
            }
        }
        if ((changed & 3072) == 0) {
            if ($composer.changedInstance(onPeggClick)) {
                $dirty |= 2048;
            } else {
                $dirty |= 1024;
            }
        }
        // Same skip rule as the header: all four slots must read same or static.
        if (($dirty & 1171) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier modifierB = androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0f);
            CornerShape rect = CornerShapes.uniformCorners(Radii.card);
            long surfaceColor = ThemeColors.surface;
            float dp = 0;
            // Same card styling as the header. The content lambda receives onCashClick first, then
            // state, onTransactionClick and onPeggClick, with a trailing 1.
            ComposeBorderHelper.drawBorderLayer(modifierB, rect, surfaceColor, 0L, dp, dp, GlUtils.stroke(Color2.copyWithAlpha(ThemeColors.outline, 0.72f), 1), ViewExtensions.composableLambda(1490750631, new ContentLambda(onCashClick, state, onTransactionClick, onPeggClick, 1), $composer), $composer, 12804102, 8);
        }
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.snapshot = new MineUserHeaderRecompose(state, onTransactionClick, onCashClick, onPeggClick, changed, 0);
        }
    }

    /**
     * Slots follow meaning, not argument position: label is slot 0, value is slot 1, modifier is
     * slot 2. All three are compared on every pass without consulting the caller's slot bits.
     */
    public static final void LabelValueRow(int changed,
                              Composer composer,
                              Modifier modifier,
                              String label,
                              String value) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(781159869);
        int $dirty = changed | ($composer.changed((Object) label) ? 4 : 2) | ($composer.changed((Object) value) ? 32 : 16) | ($composer.changed((Object) modifier) ? 256 : 128);
        // 147 = 1+2+16+128: the force bit plus the same bit for each of the three slots.
        if (($dirty & 147) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Alignment2 start = ShapeFactory.start;
            // Column arranged from the top with children aligned to the start; the given modifier
            // becomes the column's own modifier below.
            ColumnPolicy zSpaceBetweenMeasurePolicy = ComposeCaches.columnMeasurePolicy(SpacingArrangements.top, start, $composer, 48);
            int i = $composer.compoundKeyHash;
            Density density = $composer.getCurrentCompositionLocalMap();
            Modifier modifierR = ModifierMaterializer.materialize($composer, modifier);
            NodeFactory function0 = ComposeNodeFactories.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(function0);
            } else {
                $composer.useNode();
            }
            LazyKt.set($composer, ComposeNodeFactories.setMeasurePolicy, zSpaceBetweenMeasurePolicy);
            LazyKt.set($composer, ComposeNodeFactories.setLocalMap, density);
            NodeUpdater function22 = ComposeNodeFactories.setCompositeKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), i)) {
                TextBinder.applyKeyHash(i, $composer, i, function22);
            }
            LazyKt.set($composer, ComposeNodeFactories.setModifier, modifierR);
            long entryTextColor = ThemeColors.textPrimary;
            long entryFontSize = ResultKt.sp(18);
            long labelEm = ResultKt.sp(22);
            FontWeights labelWeight = FontWeights.strong;
            // Label text uses the primary text color, sp 18 and 22, and the strong weight; its
            // slot 0 flags come straight from $dirty & 14.
            TextLayout.text(label, null, entryTextColor, entryFontSize, labelWeight, 0L, null, null, labelEm, 2, false, 1, 0, null, $composer, $dirty & 14 | 199680, 3126, 119762);
            long greyText = ThemeColors.textSecondary;
            long greyFontSize = ResultKt.sp(11);
            long valueEm = ResultKt.sp(14);
            // Value text uses the secondary color with sp 11 and 14, plus a fresh modifier built
            // with 4. ($dirty >> 3) & 14 moves value's slot 1 flags into the text call's slot 0.
            TextLayout.text(value, androidx.compose.foundation.layout.a.m(Modifier.Companion, 0.0f, 4, 0.0f, 0.0f, 13), greyText, greyFontSize, null, 0L, null, null, valueEm, 2, false, 1, 0, null, $composer, ($dirty >> 3) & 14 | 3120, 3126, 119792);
            $composer.endGroup(true);
        }
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // Captures the caller's changed bits; the trailing 2 is a fixed argument of the shared
            // recompose class.
            scopeEndRestartGroup.snapshot = new DispatchFunction(label, value, modifier, changed, 2);
        }
    }

    /**
     * Only viewPath (slot 0) and resId (slot 1) are compared here.
     */
    public static final void HostedViewContainer(String viewPath,
                                            Modifier modifier,
                                            Composer composer,
                                            int resId,
                                            int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1988632329);
        int $dirty = changed | ($composer.changed((Object) viewPath) ? 4 : 2) | ($composer.changed(resId) ? 32 : 16);
        if (($dirty & 147) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            CornerShape clip = CornerShapes.defaultShape;
            Modifier z = UiUtils.clip(modifier, clip);
            // Background gradient with three stops: the base color, the accent at 0.18 alpha, then
            // the fade color.
            Color2[] color2Arr = new Color2[3];
            long baseColor = Color2.base;
            color2Arr[0] = new Color2(baseColor);
            long j = Color2.copyWithAlpha(ThemeColors.accent, 0.18f);
            color2Arr[1] = new Color2(j);
            long j2 = Color2.fade;
            color2Arr[2] = new Color2(j2);
            List list = ListsKt.listOf(color2Arr);
            // The border is width 1 in the base color at 0.9 alpha and follows the same clip
            // shape; the outer call then receives 4.
            Modifier modifierN = androidx.compose.foundation.layout.a.i(ModifierMaterializer.border(androidx.compose.foundation.a.a(z, new ScrollLambda(list)), 1, Color2.copyWithAlpha(baseColor, 0.9f), clip), 4);
            ArrangementAlign boxMeasurePolicy = BoxLayouts.boxMeasurePolicy(ShapeFactory.center, false);
            int id$iv5 = $composer.compoundKeyHash;
            Density density$iv$iv = $composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv$iv = ModifierMaterializer.materialize($composer, modifierN);
            NodeFactory $this$skipToGroupEnd$iv$iv$iv$iv$iv = ComposeNodeFactories.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode($this$skipToGroupEnd$iv$iv$iv$iv$iv);
            } else {
                $composer.useNode();
            }
            LazyKt.set($composer, ComposeNodeFactories.setMeasurePolicy, boxMeasurePolicy);
            LazyKt.set($composer, ComposeNodeFactories.setLocalMap, density$iv$iv);
            NodeUpdater function22 = ComposeNodeFactories.setCompositeKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), id$iv5)) {
                TextBinder.applyKeyHash(id$iv5, $composer, id$iv5, function22);
            }
            LazyKt.set($composer, ComposeNodeFactories.setModifier, modifier$iv$iv);
            FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
            Modifier modifierZ = UiUtils.clip(fillMaxSize, clip);
            $composer.startReplaceableGroup(1849434622);
            Object viewFactory$iv = $composer.rememberedValue();
            CompositionStrategy emptyValue = SharedDefaults.empty;
            // The view factory is created once with no keys, so this composition slot keeps
            // reusing it.
            if (viewFactory$iv == emptyValue) {
                viewFactory$iv = new ArityLambda(7);
                $composer.updateRememberedValue(viewFactory$iv);
            }
            UnaryCallback function12 = (UnaryCallback) viewFactory$iv;
            $composer.endGroup(false);
            $composer.startReplaceableGroup(-1633490746);
            // The update callback is rebuilt only when resId's slot reads different (32 within
            // mask 112) or viewPath's reads different (4 within mask 14). Example: a new resId
            // with the same path gives 1|0, so a fresh callback captures the new id; slots
            // reported same or static keep the old callback.
            int invalid = (($dirty & 112) == 32 ? 1 : 0) | (($dirty & 14) == 4 ? 1 : 0);
            Object it$iv$iv3 = $composer.rememberedValue();
            if (invalid != 0 || it$iv$iv3 == emptyValue) {
                it$iv$iv3 = new AlbumIdClickListener(resId, 5, viewPath);
                $composer.updateRememberedValue(it$iv$iv3);
            }
            UnaryCallback function13 = (UnaryCallback) it$iv$iv3;
            $composer.endGroup(false);
            // Hands the remembered factory, the full-size clipped modifier and the update callback
            // to the interop call.
            androidx.compose.ui.viewinterop.a.a(function12, modifierZ, function13, $composer, 6, 0);
            $composer.endGroup(true);
        }
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // The recompose lambda captures resId, the caller's bits, the modifier and viewPath.
            scopeEndRestartGroup.snapshot = new HostedViewRecompose(resId, changed, 0, modifier, viewPath);
        }
    }

    /**
     * Text chip: text is slot 0 and onClick is slot 1, so the skip test uses 19 = 1+2+16.
     */
    public static final void ClickableTextItem(String text,
                                  Function0 onClick,
                                  Composer composer,
                                  int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1054847040);
        int $dirty = ($composer.changed((Object) text) ? 4 : 2) | changed | ($composer.changedInstance(onClick) ? 32 : 16);
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Blank text renders nothing.
            if (StringUtils2.isBlank(text)) {
                // The early exit must end the restart group itself and store its own recompose
                // lambda, because return bypasses the shared ending below and would leave the
                // group opened above unbalanced. It differs from the normal path only by the
                // trailing 0 versus 1.
                RecomposeScope blankScope = $composer.endRestartGroup();
                if (blankScope != null) {
                    blankScope.snapshot = new ClickableTextRecompose(changed, 0, onClick, text);
                }
                return;
            }
            // The modifier is built inside out: the call with 32, a clip with 10-percent corners,
            // the chip brush background, the click handler, then the outermost call with 12 and 2.
            Modifier mO = androidx.compose.foundation.layout.a.k(12, 0.0f, 2, androidx.compose.foundation.a.e(7, onClick, androidx.compose.foundation.a.a(UiUtils.clip(androidx.compose.foundation.layout.c.c(Modifier.Companion, 32), CornerShapes.percentCorners(10)), ViewExtensions.chipBrush()), null, false));
            ArrangementAlign alignment = BoxLayouts.boxMeasurePolicy(ShapeFactory.center, false);
            int i = $composer.compoundKeyHash;
            Density currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifierB = ModifierMaterializer.materialize($composer, mO);
            NodeFactory function0 = ComposeNodeFactories.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(function0);
            } else {
                $composer.useNode();
            }
            LazyKt.set($composer, ComposeNodeFactories.setMeasurePolicy, alignment);
            LazyKt.set($composer, ComposeNodeFactories.setLocalMap, currentCompositionLocalMap);
            NodeUpdater function2 = ComposeNodeFactories.setCompositeKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), i)) {
                TextBinder.applyKeyHash(i, $composer, i, function2);
            }
            LazyKt.set($composer, ComposeNodeFactories.setModifier, modifierB);
            long primaryText = Color2.base;
            long smallFontSize = ResultKt.sp(12);
            long lineHeight = ResultKt.sp(15);
            FontWeights textWeight = FontWeights.strong;
            // The label is drawn in the base color at sp 12 and 15 with the strong weight; its
            // slot 0 flags come from $dirty & 14.
            TextLayout.text(text, null, primaryText, smallFontSize, textWeight, 0L, null, null, lineHeight, 2, false, 1, 0, null, $composer, $dirty & 14 | 200064, 3126, 119762);
            $composer.endGroup(true);
        }
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.snapshot = new ClickableTextRecompose(changed, 1, onClick, text);
        }
    }

    /**
     * Slot 0 holds the fixed setting-icon resource, compared like an argument; label, selected and
     * onClick take slots 1 to 3.
     */
    public static final void MenuItemIcon(String label,
                             boolean selected,
                             Function0 onClick,
                             Composer composer,
                             int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(25383352);
        int $dirty = changed | ($composer.changed(R.mipmap.ic_user_setting) ? 4 : 2) | ($composer.changed((Object) label) ? 32 : 16)
                | ($composer.changed(selected) ? 256 : 128) | ($composer.changedInstance(onClick) ? 2048 : 1024);
        // 1170 again: resource, label, selected and onClick must all read same or static to skip.
        if (($dirty & 1171) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifier$iv = Modifier.Companion;
            Modifier modifierI = androidx.compose.foundation.layout.c.i(modifier$iv, 40);
            CornerShape clip = CornerShapes.defaultShape;
            Modifier modifierZ = UiUtils.clip(modifierI, clip);
            // The button fill is the theme primary at 0.86 alpha, drawn with the plain shape
            // inside the default clip; the click handler wraps the result.
            long menuLabelColor = Color2.copyWithAlpha(ThemeColors.primary, 0.86f);
            Shape2 cornerRadius2 = BasicShapes.plain;
            Modifier modifierE = androidx.compose.foundation.a.e(7, onClick, androidx.compose.foundation.a.b(modifierZ, menuLabelColor, cornerRadius2), null, false);
            ArrangementAlign alignership = BoxLayouts.boxMeasurePolicy(ShapeFactory.center, false);
            int id$iv5 = $composer.compoundKeyHash;
            Density density$iv$iv = $composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv22 = ModifierMaterializer.materialize($composer, modifierE);
            NodeFactory function0 = ComposeNodeFactories.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(function0);
            } else {
                $composer.useNode();
            }
            LazyKt.set($composer, ComposeNodeFactories.setMeasurePolicy, alignership);
            LazyKt.set($composer, ComposeNodeFactories.setLocalMap, density$iv$iv);
            NodeUpdater function2 = ComposeNodeFactories.setCompositeKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), id$iv5)) {
                TextBinder.applyKeyHash(id$iv5, $composer, id$iv5, function2);
            }
            LazyKt.set($composer, ComposeNodeFactories.setModifier, modifier$iv22);
            // The painter receives the resource slot ($dirty & 14); the icon call receives label's
            // slot 1 flags unchanged (mask 112) plus 384, and a modifier built with 20.
            IconView.icon(ImageLoader.painterResource(R.mipmap.ic_user_setting, $composer, $dirty & 14), label, androidx.compose.foundation.layout.c.i(modifier$iv, 20), null, null, 0.0f, $composer, ($dirty & 112) | 384, 120);
            // The badge sits in a replaceable group, so toggling selected adds or removes it
            // without shifting the surrounding groups.
            $composer.startReplaceableGroup(282695625);
            if (selected) {
                BoxAlignment topEnd = ShapeFactory.topEnd;
                float badgeOffset = 5;
                // The badge is aligned top end, built with 5 passed twice and 7, clipped with the
                // default shape, and filled with the badge color.
                BoxLayouts.emptyBox(androidx.compose.foundation.a.b(UiUtils.clip(androidx.compose.foundation.layout.c.i(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.b.a.a(modifier$iv, topEnd), 0.0f, badgeOffset, badgeOffset, 0.0f, 9), 7), clip), ThemeColors.badge, cornerRadius2), $composer, 0);
            }
            $composer.endGroup(false);
            $composer.endGroup(true);
        }
        RecomposeScope scopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // The recompose lambda captures only the caller's bits, onClick, label and selected;
            // the icon resource is a constant, so it is not captured.
            scopeEndRestartGroup.snapshot = new OperationInvoker(changed, 3, onClick, label, selected);
        }
    }

}
