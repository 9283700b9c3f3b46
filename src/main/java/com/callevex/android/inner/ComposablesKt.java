/*
 * Three composable functions that build a small title header and a progress bar. Each follows the
 * same protocol: open a restart group, fold the caller's change mask and its own comparisons into
 * one mask, and skip the whole body when nothing changed and the composer allows skipping.
 * Otherwise it emits content, then registers a restart lambda so that only this function reruns on
 * recomposition. drawTitleSection emits a column holding drawAndroidView with its defaults, then
 * an optional title and an optional time text. Function objects that never change are created once
 * and kept in the composer's remembered slots.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.FillElement;

public abstract class ComposablesKt {
    public static final void drawAndroidView(Modifier modifier, float imageHeight, float imageWidth, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1339917137);
        // i2 is the default mask: bit 1 for modifier, 2 for imageHeight, 4 for imageWidth. Each
        // parameter owns a 3-bit slot in i3 (bits 1-3, 4-6, 7-9). Values 4/32/256 mean changed,
        // 2/16/128 mean unchanged, and 6/48/384 are set for a defaulted parameter.
        int i4 = i2 & 1;
        int i3;
        if (i4 != 0) {
            i3 = i | 6;
        } else {
            i3 = (composerImpl.changed(modifier) ? 4 : 2) | i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else {
            // A nonzero slot in i means the caller already knows this parameter's state, so no
            // comparison is made.
            if ((i & 48) == 0) {
                i3 |= composerImpl.changedFloat(imageHeight) ? 32 : 16;
            }
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else {
            if ((i & 384) == 0) {
                i3 |= composerImpl.changedFloat(imageWidth) ? 256 : 128;
            }
        }
        // 147 keeps bit 0 and the low bit of each slot. 146 means every slot has its low bit set
        // and bit 0 is clear, so no parameter is marked changed. Example: if only imageHeight
        // changed, its slot is 32 and bit 16 is clear, so the body runs.
        if ((i3 & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are Modifier.Companion, height 216 and width 170.
            if (i4 != 0) {
                modifier = Modifier.Companion;
            }
            if (i5 != 0) {
                imageHeight = 216;
            }
            if (i6 != 0) {
                imageWidth = 170;
            }
            Modifier sizedModifier = androidx.compose.foundation.layout.c.j(modifier, imageHeight, imageWidth);
            composerImpl.startReplaceGroup(1849434622);
            Object factory = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            SentinelValue empty = ComposerDefaults.empty;
            // The sentinel marks an empty slot. The function object is built on first composition
            // only and the same instance is read back later, so the argument passed below stays
            // identical across recompositions.
            if (factory == empty) {
                factory = new SceneUiFunction(4);
                composerImpl.updateRememberedValue(factory);
            }
            Function1 function1 = (Function1) factory;
            composerImpl.end(false);
            // A second group with the same key holds its own function object. The two groups must
            // keep this order so that each read gets back the object it stored.
            composerImpl.startReplaceGroup(1849434622);
            Object update = composerImpl.rememberedValue();
            if (update == empty) {
                update = new SceneUiFunction(5);
                composerImpl.updateRememberedValue(update);
            }
            Function1 function12 = (Function1) update;
            composerImpl.end(false);
            androidx.compose.ui.viewinterop.a.a(function1, sizedModifier, function12, composerImpl, 390, 0);
        }
        // A null scope means there is nothing to restart. Otherwise the scope reruns this function
        // with the same arguments and masks.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLayoutLambda(modifier, imageHeight, imageWidth, i, i2);
        }
    }

    public static final void drawTitleSection(String title, Modifier modifier, String time, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(title, "title");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1943273066);
        int i3;
        // title has no default bit, so only its comparison slot (bits 1-3) is filled, and only
        // when the caller left it unknown.
        if ((i & 6) == 0) {
            i3 = (composerImpl.changed(title) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // time has no default either, while modifier uses bit 2 of i2 to fall back to
        // Modifier.Companion.
        if ((i & 384) == 0) {
            i3 |= composerImpl.changed(time) ? 256 : 128;
        }
        if ((i3 & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (i4 != 0) {
                modifier = Modifier.Companion;
            }
            Modifier fullWidth = androidx.compose.foundation.layout.c.b(modifier, 1.0f);
            TimeResolver.Companion.getClass();
            // Measure policy built from centered spacing and columnAlignment.
            ColumnPolicy columnPolicy = ComposeCaches.rememberCache(SpacingArrangements.Center, AlignmentCompanion.columnAlignment, composerImpl, 48);
            int i5 = composerImpl.compoundKeyHash;
            Density density = composerImpl.currentLocalMap();
            Modifier materialized = UiUtils.materializeModifier(composerImpl, fullWidth);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.nodeConstructor;
            // Opens the layout node: a new node is created while inserting, and the existing one
            // is reused otherwise. The updates that follow set its policy, locals, key hash and
            // modifier, and end(true) closes it.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(compositionLocalDefault2);
            } else {
                composerImpl.useNode();
            }
            LazyKt.updateNode(composerImpl, ComposeNodeFactories.setMeasurePolicy, columnPolicy);
            LazyKt.updateNode(composerImpl, ComposeNodeFactories.setLocalMap, density);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.setKeyHash;
            // The key hash is written only on insert or when the remembered value differs from it.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i5)) {
                MiscUtil.configureTarget(i5, composerImpl, i5, viewInteropLambda);
            }
            LazyKt.updateNode(composerImpl, ComposeNodeFactories.setModifier, materialized);
            // Mask 7 marks all three parameters as defaulted, so the image gets
            // Modifier.Companion, 216 and 170.
            drawAndroidView(null, 0.0f, 0.0f, composerImpl, 0, 7);
            // Each optional text sits in its own replace group, so adding or removing the title
            // does not shift the slots of the time text after it.
            composerImpl.startReplaceGroup(-982266366);
            if (!StringUtils2.isBlank(title)) {
                long j = ThemeColors.primaryText;
                long l = ResultKt.toSp(16);
                TextWeight weight = TextWeight.titleWeight;
                // (i3 & 14) passes title's slot to the text's first parameter unchanged.
                TextComposables.text(title, null, j, l, weight, 0L, null, new ColorDefaults(3), 0L,
                        2, false, 1, 0, null, composerImpl, (i3 & 14) | 0x30c00, 3120, 120274);
            }
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-982254737);
            // A null or blank time leaves out both the 6-unit spacer and the text.
            if (time != null && !StringUtils2.isBlank(time)) {
                LazyKt.spacer(composerImpl, androidx.compose.foundation.layout.c.c(Modifier.Companion, 6));
                long j2 = ThemeColors.secondaryText;
                long l2 = ResultKt.toSp(13);
                // Shifting by 6 moves time's slot from bits 7-9 down to bits 1-3. A changed time
                // gives 256 >> 6 = 4, the changed flag for the text's first parameter.
                TextComposables.text(time, null, j2, l2, null, 0L, null, new ColorDefaults(3), 0L,
                        2, false, 2, 0, null, composerImpl, ((i3 >> 6) & 14) | 0xc00, 3120, 120306);
            }
            composerImpl.end(false);
            composerImpl.end(true);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TitleSectionRestart(title, modifier, time, i, i2, 0);
        }
    }

    public static final void drawProgressBar(float f, Modifier modifier, float f2, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2068933136);
        // progress and f2 are always compared here, while the middle slot is always 48.
        int i2 = (composerImpl.changedFloat(f) ? 4 : 2) | i | 48 | (composerImpl.changedFloat(f2) ? 256 : 128);
        if ((i2 & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            modifier = Modifier.Companion;
            // Out-of-range input is clamped: 1.3 becomes 1.0 and -0.2 becomes 0.0.
            float progress = MathUtils.clamp(f, 0.0f, 1.0f);
            FillElement fillElement = androidx.compose.foundation.layout.c.c;
            modifier.getClass();
            TimeResolver.Companion.getClass();
            MeasurePolicy boxPolicy = BoxLayoutKt.rememberBoxPolicy(AlignmentCompanion.boxAlignment, false);
            int i4 = composerImpl.compoundKeyHash;
            Density density = composerImpl.currentLocalMap();
            Modifier materialized = UiUtils.materializeModifier(composerImpl, fillElement);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.nodeConstructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(compositionLocalDefault2);
            } else {
                composerImpl.useNode();
            }
            LazyKt.updateNode(composerImpl, ComposeNodeFactories.setMeasurePolicy, boxPolicy);
            LazyKt.updateNode(composerImpl, ComposeNodeFactories.setLocalMap, density);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.setKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i4)) {
                MiscUtil.configureTarget(i4, composerImpl, i4, viewInteropLambda);
            }
            LazyKt.updateNode(composerImpl, ComposeNodeFactories.setModifier, materialized);
            composerImpl.startReplaceGroup(1849434622);
            Object factory = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            SentinelValue empty = ComposerDefaults.empty;
            if (factory == empty) {
                factory = new SceneUiFunction(3);
                composerImpl.updateRememberedValue(factory);
            }
            Function1 function1 = (Function1) factory;
            composerImpl.end(false);
            Alignment2 alignment2 = AlignmentCompanion.barAlignment;
            Modifier barModifier = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.a.a(modifier, alignment2), 1.0f), 80);
            composerImpl.startReplaceGroup(-1633490746);
            // (i2 & 896) == 256 means f2's slot says changed. The non-short-circuit | keeps
            // changedFloat(progress) called on every pass, which keeps the composer's stored value
            // in step. Example: f moving from 1.2 to 1.5 clamps to 1.0 both times, so the block is
            // reused unless f2 changed.
            boolean z = (i2 & 896) == 256 | composerImpl.changedFloat(progress);
            Object layerBlock = composerImpl.rememberedValue();
            if (z || layerBlock == empty) {
                layerBlock = new ProgressLayerBlock(progress, f2);
                composerImpl.updateRememberedValue(layerBlock);
            }
            Function1 function12 = (Function1) layerBlock;
            composerImpl.end(false);
            androidx.compose.ui.viewinterop.a.a(function1, androidx.compose.ui.graphics.a.a(barModifier, function12), null, composerImpl, 6, 4);
            composerImpl.end(true);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ProgressBarRestart(f, f2, i, modifier);
        }
    }
}
