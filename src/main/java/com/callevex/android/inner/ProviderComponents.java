/*
 * Builds a Jetpack Compose bottom sheet for choosing between two voice providers, plus a static
 * helper that makes a block-sized byte array for a Cipher. voiceProviderSheet draws a surface
 * whose content lambda receives the selected provider and both callbacks. voiceProviderContent
 * lays out a header with the title and an X label wired to onDismiss, followed by one
 * voiceProviderOption per provider. Each composable works the same way: it builds a dirty mask of
 * changed arguments, skips its body when nothing changed and the composer allows skipping, and
 * registers a restart callback at the end. Selection flows out through a remembered onSelected
 * lambda per option.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import android.text.TextUtils;

import com.brinotia.pieces.R;

import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * 语音提供商弹窗。
 **/
public abstract class ProviderComponents {

    /**
     * Returns a block-sized array. It starts as SecureRandom bytes and is XORed byte by byte with
     * the second half of a scratch buffer twice the block size. That buffer is filled from value's
     * code points masked to seven bits, and its second-half entries are ANDed with buffer[0].
     */
    public static byte[] generateIv(Cipher cipher, String value) {
        SecureRandom secureRandom = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        // TextUtils.isEmpty treats null as empty too, so a null or empty value is replaced with
        // the text of a random double. This keeps the modulo below from dividing by zero.
        if (!TextUtils.isEmpty(value)) {
        } else {
            value = String.valueOf(secureRandom.nextDouble());
        }

        byte[] buffer = new byte[blockSize * 2];
        byte[] result = new byte[blockSize];
        secureRandom.nextBytes(result);
        for (int i = 1; i < buffer.length; ++i) {
            // Characters are reused cyclically: with a 16-byte block and a 5-character value,
            // index 7 reads character 7 % 5 = 2.
            buffer[i] = (byte) (value.codePointAt(i % value.length()) & 127);
            if (i >= blockSize) {
                buffer[i] = (byte) (buffer[0] & buffer[i]);
            }
        }

        for (int i = 0; i < blockSize; ++i) {
            result[i] ^= buffer[blockSize + i];
        }
        return result;
    }

    /**
     * Draws the sheet surface in the sheet background color, with 24-unit top corners and square
     * bottom corners; the content is a composable lambda holding the provider and both callbacks.
     */
    public static final void voiceProviderSheet(VoiceProvider selectedProvider, Function1 onSelect, BooleanProvider onDismiss, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(selectedProvider, "selectedProvider");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        ComposerImpl g = (ComposerImpl) composer;
        g.startRestartGroup(1583054310);
        // Each argument gets a bit pair: 4 or 2 for the provider, 32 or 16 for onSelect, 256 or
        // 128 for onDismiss. With nothing changed the bits are 2|16|128 = 146; a new provider
        // gives 4|16|128 = 148.
        int dirty = changed | (g.changed(selectedProvider.ordinal()) ? 4 : 2) | (g.changedInstance(onSelect) ? 32 : 16) | (g.changedInstance(onDismiss) ? 256 : 128);
        // 147 keeps the low bit and each unchanged bit, so 146 passes only when the low bit is
        // clear and no argument changed; 148 & 147 = 144, so the body runs.
        if ((dirty & 147) == 146 && g.skipping()) {
            g.skipToGroupEnd();
        } else {
            Shape shape = SurfaceDefaults.rememberShape(6, g, 2);
            long surfaceColor = ThemeColors.sheetBackground;
            float corner = 24;
            // dirty >> 6 & 14 moves onDismiss's bits (128 or 256) down to 2 or 4, the slot of the
            // surface's first argument, which is onDismiss.
            SurfaceDefaults.surface(onDismiss, null, shape, 0.0F, CornerShapes.cornersWithDefaults(corner, corner, 0.0F, 0.0F, 12), surfaceColor, 0, 0.0F, 0, null, null, null, ViewUtils.composableLambda(1421059203, new ProviderContentLambda(selectedProvider, onSelect, onDismiss, 2), g), g, dirty >> 6 & 14, 4042);
        }

        // A returned restart scope gets a callback holding the original arguments and changed
        // value, so only this function is re-run when it is invalidated.
        ScopeUpdateRecord endRestartGroup = g.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.snapshot = new DispatchFunction(selectedProvider, onSelect, onDismiss, changed, 10);
        }
    }

    public static final void recordPackageLookup(PackageScope receiver, LookupLocation from, ScopeOwner scopeOwner, Name name) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(scopeOwner, "scopeOwner");
        Intrinsics.checkNotNullParameter(name, "name");
        String packageFqName = ((PackageScopeOwner) scopeOwner).fragment.fqName.path;
        Intrinsics.checkNotNullExpressionValue(name.asString(), "asString(...)");
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
    }

    /**
     * Lays out the sheet body as a column: a header row with the title and an X label wired to
     * onDismiss, a spacer, one option per provider, and a closing spacer.
     */
    public static final void voiceProviderContent(String title, VoiceProvider selectedType, Function1 onSelected, BooleanProvider onDismiss, Composer composer, int changed) {
        ComposerImpl g = (ComposerImpl) composer;
        g.startRestartGroup(-1864264579);
        // Bit pairs: title 4/2, selectedType 32/16, onSelected 256/128, onDismiss 2048/1024.
        int dirty = changed | (g.changed(title) ? 4 : 2) | (g.changed(selectedType.ordinal()) ? 32 : 16) | (g.changedInstance(onSelected) ? 256 : 128) | (g.changedInstance(onDismiss) ? 2048 : 1024);
        // 1171 keeps the low bit and every unchanged bit; 1170 means no argument changed and the
        // low bit is clear, so the previous output is kept.
        if ((dirty & 1171) == 1170 && g.skipping()) {
            g.skipToGroupEnd();
        } else {
            ModifierCompanion base = Modifier.Companion;
            Modifier fullWidth = androidx.compose.foundation.layout.c.b(base, 1.0F);
            float corner = 24;
            Modifier padded = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.a.b(MatrixUtils.clip(fullWidth,
                    CornerShapes.cornersWithDefaults(corner, corner, 0.0F, 0.0F, 12)), ThemeColors.sheetBackground, ArgChecks.defaultBorder), 20, 18);
            TopArrangement arrangement = SpacingArrangements.top;
            // The measure policy, key hash, density scope and materialized modifier are gathered
            // before the node is emitted, then applied in this same order for each node below.
            MeasurePolicy srvPolicy = ComposeCaches.columnMeasurePolicy(arrangement, ShapeFactory.start, g, 0);
            int compiledKey = g.compoundKeyHash;
            ProviderScope linker = g.density();
            Modifier modifier = ModifierMaterializer.materialize(g, padded);
            ConstantsHolder.Companion.getClass();
            CompositionLocalDefault2 updater = ComposeNodeFactories.constructor;
            g.endDefaults();
            // A new layout node is created only while inserting; otherwise the composer passes
            // over the existing group and only the setters below run.
            if (g.inserting) {
                g.createNode(updater);
            } else {
                g.skipCurrentGroup();
            }

            ViewInteropLambda applierFactory = ComposeNodeFactories.setMeasurePolicy;
            LazyKt.set(g, applierFactory, srvPolicy);
            ViewInteropLambda pxConverter = ComposeNodeFactories.setLocalMap;
            LazyKt.set(g, pxConverter, linker);
            ViewInteropLambda consumer = ComposeNodeFactories.setCompositeKeyHash;
            // The key hash is written only for a new node, or when the remembered value differs,
            // so an unchanged node skips that update.
            if (g.inserting || !Intrinsics.areEqual(g.rememberedValue(), compiledKey)) {
                TextBinder.configureTarget(compiledKey, g, compiledKey, consumer);
            }

            ViewInteropLambda modifierSetter = ComposeNodeFactories.setModifier;
            LazyKt.set(g, modifierSetter, modifier);
            Modifier rowModifier = androidx.compose.foundation.layout.c.b(base, 1.0F);
            // The header row uses spaceBetween and centers its children vertically, pushing the
            // title and the X label to opposite ends.
            BoxMeasurePolicy rowPolicy = RowKt.rowMeasure(SpacingArrangements.spaceBetween, ShapeFactory.centerVertically, g, 54);
            int rowKey = g.compoundKeyHash;
            ProviderScope linker1 = g.density();
            Modifier rowMaterialized = ModifierMaterializer.materialize(g, rowModifier);
            g.endDefaults();
            if (g.inserting) {
                g.createNode(updater);
            } else {
                g.skipCurrentGroup();
            }

            LazyKt.set(g, applierFactory, rowPolicy);
            LazyKt.set(g, pxConverter, linker1);
            if (g.inserting || !Intrinsics.areEqual(g.rememberedValue(), rowKey)) {
                TextBinder.configureTarget(rowKey, g, rowKey, consumer);
            }

            LazyKt.set(g, modifierSetter, rowMaterialized);
            long primaryBg = ThemeColors.textPrimary;
            long interval = TextUnits.sp(17);
            Color2.Companion.getClass();
            Color2 internal = Color2.semiBold;
            Modifier modifier_1 = null;
            boolean horizontalC = false;
            long contentBg = 0;
            // dirty & 14 forwards the title's change bits to Text, whose first argument is the
            // title.
            TextKt.Text(title, modifier_1, primaryBg, interval, internal, contentBg, null, null, 0L, 2, horizontalC, 1, 0, null, g, dirty & 14 | 199680, 3120, 120786);
            long secondaryBg = ThemeColors.textSecondary;
            long arrowContentBg = TextUnits.sp(16);
            Modifier modifier_arrow = androidx.compose.foundation.layout.c.i(base, 40);
            float closeCorner = 12;
            // The X label's modifier is built around onDismiss and a clip to 12-unit uniform
            // corners.
            Modifier closeModifier = androidx.compose.foundation.layout.a.m(androidx.compose.foundation.a.e(7, onDismiss,
                    MatrixUtils.clip(modifier_arrow, CornerShapes.uniformCorners(closeCorner)), null, false), 0.0F, 9, 0.0F, 0.0F, 13);
            TextKt.Text("X", closeModifier, secondaryBg, arrowContentBg, internal, contentBg, null, null, 0L, 0, horizontalC, 1, 0, null, g, 199686, 3072, 122832);
            // Closes the header row node; the column stays open until the last endGroup(true) in
            // this body.
            g.endGroup(true);
            LazyKt.spacer(g, androidx.compose.foundation.layout.c.c(base, closeCorner));

            // An option is marked selected only when selectedType equals its provider, so at most
            // one of the two is selected.
            boolean selectedAliyun = selectedType == VoiceProvider.ALIYUN;
            g.startReplaceableGroup(5004770);
            // (dirty & 896) == 256 holds only when onSelected changed. The lambda is rebuilt then,
            // or on first composition when the slot holds the empty sentinel; otherwise the
            // remembered one is reused.
            boolean changedSelected = (dirty & 896) == 256;
            Object lambdaSelectedAliyun = g.rememberedValue();
            EmptyMarker empty = EmptySentinel.empty;
            if (changedSelected || lambdaSelectedAliyun == empty) {
                lambdaSelectedAliyun = new ProviderLambda(onSelected, 8);
                g.updateRememberedValue(lambdaSelectedAliyun);
            }

            g.endGroup(false);
            // Both options use group key 5004770. They differ only in their string resources,
            // their selection state and the integer given to ProviderLambda: 8 here, 9 for the
            // second.
            voiceProviderOption(R.string.voice_provider_aliyun, R.string.voice_provider_aliyun_desc, selectedAliyun, (BooleanProvider) lambdaSelectedAliyun, g, 0);

            boolean selectedTts = selectedType == VoiceProvider.INDEX_TTS;
            g.startReplaceableGroup(5004770);
            boolean changedSelectedTts = (dirty & 896) == 256;
            Object lambdaSelectedTts = g.rememberedValue();
            if (changedSelectedTts || lambdaSelectedTts == empty) {
                lambdaSelectedTts = new ProviderLambda(onSelected, 9);
                g.updateRememberedValue(lambdaSelectedTts);
            }

            g.endGroup(false);
            voiceProviderOption(R.string.voice_provider_indextts, R.string.voice_provider_indextts_desc, selectedTts, (BooleanProvider) lambdaSelectedTts, g, 0);
            LazyKt.spacer(g, androidx.compose.foundation.layout.c.c(base, 28));
            // Closes the column node opened at the start of the body.
            g.endGroup(true);
        }

        // Stores a restart callback with the original four arguments and changed value whenever
        // the composer hands back a scope.
        ScopeUpdateRecord endRestartGroup = g.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.snapshot = new BuyTypeDialogBinder(title, selectedType, onSelected, onDismiss, changed);
        }
    }

    /**
     * Draws one provider card: a row whose modifier is built around onSelected, with its
     * background chosen by selected, holding a control and a column with the title and description
     * from string resources.
     */
    public static final void voiceProviderOption(int titleRes, int descriptionRes, boolean selected, BooleanProvider onSelected, Composer composer, int changed) {
        ComposerImpl g = (ComposerImpl) composer;
        g.startRestartGroup(276438199);
        // Bit pairs: titleRes 4/2, descriptionRes 32/16, selected 256/128, onSelected 2048/1024.
        // If only selected flipped, dirty is 2|16|256|1024 = 1298, and 1298 & 1171 = 1042, not
        // 1170, so the body runs.
        int dirty = changed | (g.changed(titleRes) ? 4 : 2) | (g.changed(descriptionRes) ? 32 : 16) | (g.changed(selected) ? 256 : 128) | (g.changedInstance(onSelected) ? 2048 : 1024);
        if ((dirty & 1171) == 1170 && g.skipping()) {
            g.skipToGroupEnd();
        } else {
            ModifierCompanion base = Modifier.Companion;
            Modifier fullWidth = androidx.compose.foundation.layout.c.b(base, 1.0F);
            float corner = 14;
            // Selected cards use selectedBackground; the rest use cardBackground.
            long bgColor = selected ? ThemeColors.selectedBackground : ThemeColors.cardBackground;
            Modifier padded = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.a.e(7, onSelected,
                    androidx.compose.foundation.a.b(MatrixUtils.clip(fullWidth, CornerShapes.uniformCorners(corner)), bgColor, ArgChecks.defaultBorder), null, false), corner, 12);
            VerticalAlignment vertical = ShapeFactory.centerVertically;
            BoxMeasurePolicy rowPolicy = RowKt.rowMeasure(SpacingArrangements.start, vertical, g, 48);
            int compiledKey = g.compoundKeyHash;
            ProviderScope linker = g.density();
            Modifier rowModifier = ModifierMaterializer.materialize(g, padded);
            ConstantsHolder.Companion.getClass();
            CompositionLocalDefault2 updater = ComposeNodeFactories.constructor;
            g.endDefaults();
            if (g.inserting) {
                g.createNode(updater);
            } else {
                g.skipCurrentGroup();
            }

            ViewInteropLambda applierFactory = ComposeNodeFactories.setMeasurePolicy;
            LazyKt.set(g, applierFactory, rowPolicy);
            ViewInteropLambda pxConverter = ComposeNodeFactories.setLocalMap;
            LazyKt.set(g, pxConverter, linker);
            ViewInteropLambda consumer = ComposeNodeFactories.setCompositeKeyHash;
            if (g.inserting || !Intrinsics.areEqual(g.rememberedValue(), compiledKey)) {
                TextBinder.configureTarget(compiledKey, g, compiledKey, consumer);
            }

            ViewInteropLambda modifierSetter = ComposeNodeFactories.setModifier;
            LazyKt.set(g, modifierSetter, rowModifier);
            long trackColor = ThemeColors.accent;
            long checkedTextColor = ThemeColors.textSecondary;
            long disabledColor = Shape2.unspecified;

            // Default control colors are built once per theme object and cached in colorCache, so
            // later cards reuse them. Theme entries 26 and 19 give the selected and unselected
            // defaults, and both disabled defaults are entry 18 at 0.38 alpha.
            ThemeContext theme = (ThemeContext) g.consume(ThemeLocals.localColorScheme);
            SwitchColors cached = theme.colorCache;
            if (cached == null) {
                float defaultSize = SwitchDimens.defaultSize;
                long selectedDefault = ThemeLocals.colorOf(theme, 26);
                long unselectedDefault = ThemeLocals.colorOf(theme, 19);
                long disabledSelectedDefault = Shape2.withAlpha(ThemeLocals.colorOf(theme, 18), 0.38F);
                long disabledUnselectedDefault = Shape2.withAlpha(ThemeLocals.colorOf(theme, 18), 0.38F);
                cached = new SwitchColors(selectedDefault, unselectedDefault, disabledSelectedDefault, disabledUnselectedDefault);
                theme.colorCache = cached;
            }

            // 16L marks an unspecified color: fall back to the theme defaults
            long selectedColor = trackColor != 16L ? trackColor : cached.selectedColor;
            long unselectedColor = checkedTextColor != 16L ? checkedTextColor : cached.unselectedColor;
            long disabledSelectedColor = disabledColor != 16L ? disabledColor : cached.disabledSelectedColor;
            long disabledUnselectedColor = disabledColor != 16L ? disabledColor : cached.disabledUnselectedColor;
            // dirty >> 6 & 126 shifts selected's bits (128/256 to 2/4) and onSelected's bits
            // (1024/2048 to 16/32) into the control's first two argument slots.
            SelectionControls.control(selected, onSelected, null, false, new SwitchColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor), g, dirty >> 6 & 126);
            Modifier columnModifier = androidx.compose.foundation.layout.a.m(base, 4, 0.0F, 0.0F, 0.0F, 14);
            // The text column beside the control is emitted with the same node steps as the row.
            MeasurePolicy textPolicy = ComposeCaches.columnMeasurePolicy(SpacingArrangements.top, ShapeFactory.start, g, 0);
            int compiledKey2 = g.compoundKeyHash;
            ProviderScope linker1 = g.density();
            Modifier textModifier = ModifierMaterializer.materialize(g, columnModifier);
            g.endDefaults();
            if (g.inserting) {
                g.createNode(updater);
            } else {
                g.skipCurrentGroup();
            }

            LazyKt.set(g, applierFactory, textPolicy);
            LazyKt.set(g, pxConverter, linker1);
            if (g.inserting || !Intrinsics.areEqual(g.rememberedValue(), compiledKey2)) {
                TextBinder.configureTarget(compiledKey2, g, compiledKey2, consumer);
            }

            LazyKt.set(g, modifierSetter, textModifier);
            String title = BaseFragment3.stringResource(g, titleRes);
            long primaryBg = ThemeColors.textPrimary;
            long titleContent = TextUnits.sp(14);
            Color2.Companion.getClass();
            Color2 companion_c = Color2.medium;
            TextKt.Text(title, null, primaryBg, titleContent, companion_c, 0L, null, null, 0L, 2, false, 1, 0, null, g, 199680, 3120, 120786);
            LazyKt.spacer(g, androidx.compose.foundation.layout.c.c(base, 2));
            // The description is drawn in textSecondary, the same color passed as the control's
            // unselected color.
            TextKt.Text(BaseFragment3.stringResource(g, descriptionRes), null, checkedTextColor, TextUnits.sp(12), null, 0L, null, null, TextUnits.sp(16), 0, false, 0, 0, null, g, 3072, 6, 130034);
            // The first endGroup closes the text column and the second closes the card row, so the
            // spacer after them sits outside the card.
            g.endGroup(true);
            g.endGroup(true);
            LazyKt.spacer(g, androidx.compose.foundation.layout.c.c(base, 8));
        }

        // Hands a returned scope a callback that holds the original resources, selection, listener
        // and changed value.
        ScopeUpdateRecord endRestartGroup = g.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.snapshot = new ProviderItemLambda(titleRes, descriptionRes, selected, onSelected, changed);
        }
    }
}
