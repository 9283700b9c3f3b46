/*
 * Compose UI for an empty or loading state, plus DESede helpers and a float packer. DraftsContent
 * picks content by SelectionState ordinal: 0 shows EmptyIcon, a progress indicator; 1 shows
 * EmptyStateContent, an icon in a rounded white box with title text and a field wired to the click
 * handler; 2 shows nothing. Hidden returns before any node is made. Each composable opens a
 * restart group, may skip when flags say nothing changed, and at the end stores a lambda in the
 * restart scope so it can be called again with the same arguments.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;

import com.brinotia.pieces.R;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class EmptyStateUi {
    public static final void EmptyStateContent(final String title, final String subtitle, final Function0 onClick, Composer composer, final int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The integer identifies this group. The endRestartGroup at the bottom runs on both the
        // skip path and the draw path, so the group is always closed.
        composerImpl.startRestartGroup(1162781653);
        // Each parameter has a 3-bit slot in i: mask 6 for title, 48 for subtitle and 384 for
        // onClick. An empty slot means the caller gave no change info, so the composer is asked.
        // Title gets 4 if changed and 2 if not, subtitle 32 or 16, onClick 256 or 128.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(title) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changed(subtitle) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        // Mask 147 covers bit 0 and the "unchanged" bit of each slot. The result equals 146 only
        // when every parameter is marked unchanged and bit 0 is clear. Even then the body is
        // skipped only if the composer is skipping.
        if ((i2 & 147) == 146 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            FlexParentData startAlignment = SpacingArrangements.StartAlignment;
            ModifierCompanion companion = Modifier.Companion;
            Modifier paddingModifier = androidx.compose.foundation.layout.a.m(companion, 0.0f, 0.0f, 0.0f, 72, 7);
            CacheHolder rememberCache = ComposeCaches.rememberCache(startAlignment, AlignmentCompanion.topStart, composerImpl, 54);
            int i3 = composerImpl.compoundKeyHash;
            PersistentCompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier materialize = UiUtils.materialize(composerImpl, paddingModifier);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.Constructor;
            composerImpl.startReusableNode();
            // The layout node follows a fixed order. On first insertion a new node is created,
            // otherwise the existing one is reused. Then the measure policy, composition locals,
            // key hash and modifier are set, and the children follow.
            if (composerImpl.inserting) {
                composerImpl.createNode(compositionLocalDefault2);
            } else {
                composerImpl.useNode();
            }
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.SetMeasurePolicy;
            LazyKt.setValue(composerImpl, viewInteropLambda, rememberCache);
            ViewInteropLambda viewInteropLambda2 = ComposeNodeFactories.SetDensity;
            LazyKt.setValue(composerImpl, viewInteropLambda2, currentCompositionLocalMap);
            ViewInteropLambda viewInteropLambda3 = ComposeNodeFactories.SetCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
                TextBinder.configureTarget(i3, composerImpl, i3, viewInteropLambda3);
            }
            ViewInteropLambda viewInteropLambda4 = ComposeNodeFactories.SetModifier;
            LazyKt.setValue(composerImpl, viewInteropLambda4, materialize);
            // Inner box: an 86-unit square clipped to the default corner shape, with white at 0.92
            // alpha behind it, and its content centred.
            Modifier clipped = MatrixUtils.clip(androidx.compose.foundation.layout.c.i(companion, 86), CornerShapes.defaultShape);
            Color2.Companion.getClass();
            Modifier background = androidx.compose.foundation.a.b(clipped, Color2.copyWithAlpha(Color2.White, 0.92f), ArgChecks.defaultShape);
            MeasurePolicy boxMeasure = BoxLayoutKt.boxMeasure(AlignmentCompanion.center, false);
            int i4 = composerImpl.compoundKeyHash;
            PersistentCompositionLocalMap currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap();
            Modifier backgroundMod = UiUtils.materialize(composerImpl, background);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(compositionLocalDefault2);
            } else {
                composerImpl.useNode();
            }
            LazyKt.setValue(composerImpl, viewInteropLambda, boxMeasure);
            LazyKt.setValue(composerImpl, viewInteropLambda2, currentCompositionLocalMap2);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i4)) {
                TextBinder.configureTarget(i4, composerImpl, i4, viewInteropLambda3);
            }
            LazyKt.setValue(composerImpl, viewInteropLambda4, backgroundMod);
            IconKt.show(CharClassifier.painterResource(R.drawable.ic_request_is_empty, composerImpl, 0), null, androidx.compose.foundation.layout.c.i(companion, 42), null, null, 0.0f, composerImpl, 432, 120);
            // Closes the inner box node. The spacer, title, spacer and field that follow belong to
            // the outer column.
            composerImpl.end(true);
            LazyKt.spacer(composerImpl, androidx.compose.foundation.layout.c.c(companion, 16));
            long j = ThemeColors.g;
            long fontSize = ResultKt.toDp(14);
            long lineHeight = ResultKt.toDp(20);
            // Title's change bits (i2 & 14) are passed straight through in slot 0. Font size 14
            // and line height 20 are converted with toDp.
            TextDisplay.show(title, null, j, fontSize, null, 0L, null, new TextDefaults(3), lineHeight, 2, false, 2, 0, null, composerImpl, (i2 & 14) | 3072, 3126, 119282);
            LazyKt.spacer(composerImpl, androidx.compose.foundation.layout.c.c(companion, 18));
            // i5 moves subtitle's bits from slot 1 down to slot 0. (i2 << 6) & 57344 moves
            // onClick's bits from slot 2 to slot 4, which is bits 13 to 15, matching onClick's
            // position as textField's fifth argument.
            int i5 = (i2 >> 3) & 14;
            ViewExtensions.textField(subtitle, androidx.compose.foundation.layout.c.c(companion, 48), false, androidx.compose.foundation.layout.a.a(22, 2), onClick, composerImpl, i5 | 3120 | ((i2 << 6) & 57344), 4);
            composerImpl.end(true);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the original i, not the computed i2, so the next call
            // works out the change bits again.
            endRestartGroup.snapshot = new EmptyStateContentLambda(title, subtitle, onClick, i, 2);
        }
    }

    public static final void EmptyIcon(Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(603478702);
        // There are no parameters, so skipping depends only on i being 0 and the composer
        // skipping.
        if (i == 0 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            FlexParentData startAlignment = SpacingArrangements.StartAlignment;
            ModifierCompanion companion = Modifier.Companion;
            Modifier paddingModifier = androidx.compose.foundation.layout.a.m(companion, 0.0f, 0.0f, 0.0f, 72, 7);
            CacheHolder rememberCache = ComposeCaches.rememberCache(startAlignment, AlignmentCompanion.topStart, composerImpl, 54);
            int i2 = composerImpl.compoundKeyHash;
            PersistentCompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier materialize = UiUtils.materialize(composerImpl, paddingModifier);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(compositionLocalDefault2);
            } else {
                composerImpl.useNode();
            }
            LazyKt.setValue(composerImpl, ComposeNodeFactories.SetMeasurePolicy, rememberCache);
            LazyKt.setValue(composerImpl, ComposeNodeFactories.SetDensity, currentCompositionLocalMap);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i2)) {
                TextBinder.configureTarget(i2, composerImpl, i2, viewInteropLambda);
            }
            LazyKt.setValue(composerImpl, ComposeNodeFactories.SetModifier, materialize);
            ProgressIndicator.draw(androidx.compose.foundation.layout.c.i(companion, 34), ThemeColors.i, 3, 0L, 0, composerImpl, 390, 24);
            composerImpl.end(true);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.snapshot = new SwitchFunction(i, 22);
        }
    }

    public static final void DraftsContent(final SelectionState uiState, String title, String desc, final Function0 onCreateClick, Composer composer, final int i) {
        int i2;
        String title2 = title;
        String desc2 = desc;
        Intrinsics.checkNotNullParameter(onCreateClick, "onCreateClick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(330143381);
        if ((i & 6) == 0) {
            // uiState is compared by its ordinal, so two states with the same ordinal count as
            // unchanged.
            i2 = (composerImpl.changedInt(uiState.ordinal()) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The title and desc slots get 16 and 128 without asking the composer. These are the same
        // "unchanged" values EmptyStateContent assigns.
        if ((i & 48) == 0) {
            i2 |= 16;
        }
        if ((i & 384) == 0) {
            i2 |= 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImpl.changedInstance(onCreateClick) ? 2048 : 1024;
        }
        // 1171 covers bit 0 plus the unchanged bit of four slots. 1170 means all four are
        // unchanged.
        if ((i2 & 1171) == 1170 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When bit 0 of i is clear, or the defaults are invalid, a null title or desc is
            // replaced by a string resource. Otherwise the defaults group is skipped.
            if ((i & 1) == 0 || composerImpl.defaultsInvalid()) {
                if (title2 == null) {
                    title2 = ResourceStrings.stringResource(composerImpl, R.string.drafts_null_desc);
                }
                if (desc2 == null) {
                    desc2 = ResourceStrings.stringResource(composerImpl, R.string.go_make_work_manuscript);
                }
            } else {
                composerImpl.skipToGroupEnd();
            }
            // drop the change bits of the defaulted title and desc parameters
            int i4 = i2 & ~1008;
            composerImpl.endDefaults();
            // Hidden ends the restart group early with restart variant 0, without creating any
            // layout node.
            if (uiState == SelectionState.Hidden) {
                RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.snapshot = new DraftsContentLambda(uiState, title2, desc2, onCreateClick, i, 0);
                    return;
                }
                return;
            }
            ModifierCompanion companion = Modifier.Companion;
            FillElement fillElement = androidx.compose.foundation.layout.c.c;
            companion.then(fillElement);
            // A box that fills the space, with ThemeColors.a at 0.94 alpha as background and its
            // content centred.
            Modifier k = androidx.compose.foundation.layout.a.k(28, 0.0f, 2, androidx.compose.foundation.a.b(fillElement, Color2.copyWithAlpha(ThemeColors.a, 0.94f), ArgChecks.defaultShape));
            MeasurePolicy boxMeasure = BoxLayoutKt.boxMeasure(AlignmentCompanion.center, false);
            int i3 = composerImpl.compoundKeyHash;
            PersistentCompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier materialize = UiUtils.materialize(composerImpl, k);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(compositionLocalDefault2);
            } else {
                composerImpl.useNode();
            }
            LazyKt.setValue(composerImpl, ComposeNodeFactories.SetMeasurePolicy, boxMeasure);
            LazyKt.setValue(composerImpl, ComposeNodeFactories.SetDensity, currentCompositionLocalMap);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
                TextBinder.configureTarget(i3, composerImpl, i3, viewInteropLambda);
            }
            LazyKt.setValue(composerImpl, ComposeNodeFactories.SetModifier, materialize);
            int ordinal = uiState.ordinal();
            // Each branch opens a replaceable group with its own key, so the state chosen decides
            // which group is present under the box.
            if (ordinal == 0) {
                composerImpl.startReplaceableGroup(685637806);
                EmptyIcon(composerImpl, 0);
                composerImpl.end(false);
            } else if (ordinal == 1) {
                composerImpl.startReplaceableGroup(685639831);
                // i4 has the title and desc bits cleared. Shifting right by 3 drops uiState's
                // slot, so onCreateClick's bits (1024/2048) become 128/256, EmptyStateContent's
                // onClick slot. Its title and subtitle slots stay empty, so it asks the composer
                // itself.
                EmptyStateContent(title2, desc2, onCreateClick, composerImpl, (i4 >> 3) & 1022);
                composerImpl.end(false);
            } else if (ordinal != 2) {
                composerImpl.startReplaceableGroup(685636321);
                composerImpl.end(false);
                // An ordinal above 2 closes its group and then throws.
                throw new IllegalBranchException(0);
            } else {
                composerImpl.startReplaceableGroup(685645983);
                composerImpl.end(false);
            }
            composerImpl.end(true);
            RecomposeScope endRestartGroup2 = composerImpl.endRestartGroup();
            if (endRestartGroup2 != null) {
                endRestartGroup2.snapshot = new DraftsContentLambda(uiState, title2, desc2, onCreateClick, i, 1);
                return;
            }
            return;
        }
        RecomposeScope endRestartGroup3 = composerImpl.endRestartGroup();
        if (endRestartGroup3 != null) {
            endRestartGroup3.snapshot = new DraftsContentLambda(uiState, title2, desc2, onCreateClick, i, 1);
        }
    }

    /**
     * DESede in CBC mode with PKCS5 padding. The key bytes come from String.getBytes in the
     * platform default charset, and the IV from CipherHelper.deriveIv. Mode 1 is
     * Cipher.ENCRYPT_MODE. Any exception, such as an invalid key length, returns null instead of
     * throwing.
     */
    public static byte[] desEncrypt(String key, String ivText, byte[] data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher instance = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            instance.init(1, secretKeySpec, new IvParameterSpec(CipherHelper.deriveIv(instance, ivText)));
            return instance.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Mirrors desEncrypt with mode 2 (Cipher.DECRYPT_MODE). A wrong key, IV or padding leads to an
     * exception, and that yields null.
     */
    public static byte[] desDecrypt(String key, String ivText, byte[] data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher instance = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            instance.init(2, secretKeySpec, new IvParameterSpec(CipherHelper.deriveIv(instance, ivText)));
            return instance.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * f's raw bits go in the high 32 bits and f2's in the low 32. The mask on f2 stops a negative
     * int from sign-extending over f. Example: f = 1.0f and f2 = 0.0f give 0x3F80000000000000.
     */
    public static final long packFloats(float f, float f2) {
        return Float.floatToRawIntBits(f2) & 4294967295L | ((long) Float.floatToRawIntBits(f) << 32);
    }
}
