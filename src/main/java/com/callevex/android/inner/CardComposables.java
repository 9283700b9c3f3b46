/*
 * Draws a full-width info card in Compose: a layout node padded by 4 holds a surface with 8
 * rounded corners in the card colour, whose content shows the subtitle, followed by a title label
 * at 11sp with a 13sp line height. The node is emitted and its properties are set through the
 * composer directly. A recompose block holding both strings is registered at the end. A separate
 * helper tests whether a class is primitive, String or a boxed type.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
public abstract class CardComposables {
    public static final void renderInfoCard(final String title, final String subtitle, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(264904342);
        // Change bits, on top of the caller's mask i: the title adds 4 if f reports it changed and
        // 2 otherwise, and the subtitle adds 32 or 16.
        int changed = i | (composerImpl.f(title) ? 4 : 2) | (composerImpl.f(subtitle) ? 32 : 16);
        // Example: when both are unchanged the bits are 2|16 = 18, and with bit 0 of i clear the
        // mask test matches, so if z() is also true, N() runs instead of any content.
        if ((changed & 19) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier m = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.b(companion, 1.0f), 4);
            SpacingArrangement arrangement = SpacingArrangements.Center;
            CachedPolicy rememberCache = ComposeCaches.rememberCache(arrangement, ShapeFactory.defaultShape, composerImpl, 0);
            int keyHash = composerImpl.P;
            CompositionValues locals = composerImpl.m();
            Modifier materialized = UiUtils.resolveModifier(composerImpl, m);
            ComposeConstants.Companion.getClass();
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.nodeFactory;
            composerImpl.W();
            if (composerImpl.O) {
                composerImpl.l(compositionLocalDefault2);
            } else {
                composerImpl.f0();
            }
            NodeUpdater.set(composerImpl, ComposeNodeFactories.measurePolicySetter, rememberCache);
            NodeUpdater.set(composerImpl, ComposeNodeFactories.localsSetter, locals);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.keyHashSetter;
            // The key hash is written only when O is set or when the stored value I() differs from
            // the current hash.
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), Integer.valueOf(keyHash))) {
                TextBinder.configureTarget(keyHash, composerImpl, keyHash, viewInteropLambda);
            }
            NodeUpdater.set(composerImpl, ComposeNodeFactories.modifierSetter, materialized);
            SurfaceComposables.surface(androidx.compose.foundation.layout.c.b(companion, 1.0f), CornerShapes.uniformCorners(8),
                    ThemeColors.cardColor, 0L, 0, 1, null,
                    ViewUtils.rememberLambda(-1684085849, new SubtitleContent(subtitle), composerImpl), composerImpl, 12804102, 72);
            long textColor = ThemeColors.textColor;
            long titleSize = ValueConversions.sp(11);
            Color2.Companion.getClass();
            Color2 weight = Color2.standard;
            long lineHeight = ValueConversions.sp(13);
            TextComposables.label(title, androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.c.b(companion, 1.0f), 0.0f, 6, 0.0f, 0.0f, 13),
                    textColor, titleSize, weight, 0L, null, null,
                    lineHeight, 2, false, 1, 0, null, composerImpl, (changed & 14) | 0x30c30, 3126, 119760);
            composerImpl.q(true);
        }
        ScopeUpdateRecord s = composerImpl.s();
        if (s != null) {
            // The block is replaced only when s() returns a record; it captures i and both
            // strings.
            s.block = new RecomposeLambda(i, 3, title, subtitle);
        }
    }

    /**
     * True for any primitive class, including void.class, and for String and the nine boxed types
     * listed below, Integer through Void; any other class, including Number or Object, gives
     * false.
     */
    public static boolean isPrimitiveOrWrapper(Class cls) {
        if (cls.isPrimitive()) {
            return true;
        }
        if (!cls.equals(String.class) && !cls.equals(Integer.class) && !cls.equals(Long.class) && !cls.equals(Double.class) && !cls.equals(Float.class) && !cls.equals(Boolean.class) && !cls.equals(Short.class) && !cls.equals(Character.class) && !cls.equals(Byte.class) && !cls.equals(Void.class)) {
            return false;
        }
        return true;
    }
}
