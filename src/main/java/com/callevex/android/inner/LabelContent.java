/*
 * Composable that hosts a platform view showing the label. The factory callback is created once
 * and kept for good. The update callback is rebuilt only when the label changes, so a new label
 * reaches the view through a fresh update.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class LabelContent implements TwoArgFunction {
    public final String $label;

    public LabelContent(String str) {
        this.$label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips all work when the changed mask's low two bits are 2 and the composer is skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            final String str = this.$label;

            // Builds the modifier: two calls with 1.0f, a clip to uniformCorners(8), then a call
            // taking ThemeColors.surface and AppShapes.rectShape.
            Modifier modifier = androidx.compose.foundation.a.b(DrawModifiers.clip(androidx.compose.foundation.layout.a.d(androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0f), 1.0f), CornerShapes.uniformCorners(8)), ThemeColors.surface, AppShapes.rectShape);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startGroup(1849434622);
            Object factory = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            // There is no changed check here, so the factory is built only when the slot is empty
            // and never depends on the label.
            if (factory == SharedDefaults.defaultDispatcher) {
                factory = new IndexedLambda(19);
                composerImpl.updateRememberedValue(factory);
            }
            composerImpl.endGroup(false);
            composerImpl.startGroup(5004770);
            boolean changed = composerImpl.changed(str);
            Object update = composerImpl.rememberedValue();
            // changed(str) makes a different label rebuild ImageLoadingLambda(str, 7), so the view
            // never keeps a callback that holds an old label.
            if (changed || update == SharedDefaults.defaultDispatcher) {
                update = new ImageLoadingLambda(str, 7);
                composerImpl.updateRememberedValue(update);
            }
            composerImpl.endGroup(false);
            // The factory, modifier and update callback go to the viewinterop helper; 6 and 0 are
            // the masks passed along.
            androidx.compose.ui.viewinterop.a.a((Function1) factory, modifier, (Function1) update, composerImpl, 6, 0);
        }
        return Unit.INSTANCE;
    }

}
