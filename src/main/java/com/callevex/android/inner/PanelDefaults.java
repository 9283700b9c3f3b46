/*
 * Compose functions for a panel: panelContent renders a PanelState through StateBox with a
 * remembered semantics lambda, and panelMarker draws a box sized by the two constants. Both open a
 * keyed restart group, skip when their inputs are reported unchanged, and leave a restart lambda
 * holding the original arguments.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public abstract class PanelDefaults {
    public static final float DEFAULT_ELEVATION;
    public static final float DEFAULT_RADIUS;

    static {
        DEFAULT_ELEVATION = 25;
        // 25 * 2 / 2.4142137 gives about 20.71.
        DEFAULT_RADIUS = DEFAULT_ELEVATION * 2.0F / 2.4142137F;
    }

    public static final void panelContent(PanelState panelState, Modifier modifier, long color, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1776202187);
        // Bit 4 or 2 reports whether panelState changed, and 32 or 16 does the same for modifier;
        // 0x80 and the caller's bits are merged in.
        int dirty = (composerImpl.changed(panelState) ? 4 : 2) | changed | (composerImpl.changed(modifier) ? 32 : 16) | 0x80;
        // Mask 147 keeps bits 1, 2, 16 and 128; a result of 146 means both arguments are
        // unchanged, 128 is set and bit 1 is clear, and only then may the body be skipped.
        if ((dirty & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When the caller's bit 1 is clear or defaults are invalid, the passed color is
            // replaced by a fixed value.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                dirty &= -897;
                color = 9205357640488583168L;
            } else {
                composerImpl.skipToGroupEnd();
                dirty &= -897;
            }
            composerImpl.endDefaults();
            // Keeps panelState's two bits; a value of 4 means it changed.
            int stateDirty = dirty & 14;
            boolean recompute = stateDirty == 4;
            Object remembered = composerImpl.rememberedValue();
            // The semantics lambda is rebuilt when panelState changed or nothing is remembered
            // yet; otherwise the stored one is reused.
            if (!recompute) {
                Composer.Companion.getClass();
                recompute = remembered == ComposerDefaults.EMPTY;
            }
            if (recompute) {
                remembered = new PanelStateLambda(panelState, 2);
                composerImpl.updateRememberedValue(remembered);
            }
            Modifier semantics = SemanticsModifiers.semantics(modifier, false, (UnaryFunction) remembered);
            TimeResolver.Companion.getClass();
            StateBox.render(panelState, AlignmentCompanion.DEFAULT, ViewExtensions.composableLambda(-1653527038, new SizedBoxContent(color, semantics), composerImpl), (Composer) composerImpl, stateDirty | 432);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.snapshot = new PanelContentRestart(panelState, modifier, color, changed);
        }
    }

    public static final void panelMarker(int changed, int defaults, Composer composer, Modifier modifier) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(694251107);
        int dirty = changed;
        // Bit 1 of defaults means modifier was not supplied, so its bits are forced to 6 and it
        // becomes Modifier.Companion below.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= composerImpl.changed(modifier) ? 4 : 2;
        }
        // The body runs unless modifier is reported unchanged (dirty & 3 equals 2) and the
        // composer is skipping.
        if ((dirty & 3) != 2 || !composerImpl.getSkipping()) {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            LazyKt.box(composerImpl, UiUtils.withLayoutElement(androidx.compose.foundation.layout.c.j(modifier, DEFAULT_RADIUS, DEFAULT_ELEVATION), ComposeLambda2.drawBlock));
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart keeps the original changed and defaults values, not dirty, so a later
            // recomposition applies the same defaulting.
            scope.snapshot = new PanelMarkerRestart(modifier, changed, defaults);
        }
    }
}
