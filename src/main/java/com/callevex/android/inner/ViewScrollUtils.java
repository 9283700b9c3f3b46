/*
 * Reads the platform scroll friction once, at class load. rememberScrollState caches a
 * ProviderHolder in the composer's slot and rebuilds it whenever the current density changes.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.Composer;
import android.view.ViewConfiguration;

public abstract class ViewScrollUtils 
{
    /**
     * Read once when the class loads, so later changes to the platform value are not seen.
     */
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final ProviderHolder rememberScrollState(Composer composer) {
        CompositionLocalKey key = UiLocals.density;
        ComposerImplementation impl = (ComposerImplementation) composer;
        Measurer measurer = (Measurer) impl.consume(key);
        // changed() runs on every pass so the composer reads its slots in the same order each
        // time; it also records the new density.
        boolean changed = impl.changed(measurer.getDensity());
        Object value = impl.rememberedValue();
        // reuse the remembered value unless the density changed
        if (!changed) {
            Composer.Companion.getClass();
            // EMPTY marks a slot with no stored value yet, so the first composition falls through
            // and builds one.
            if (value != ComposerCompanion.EMPTY) {
                return (ProviderHolder) value;
            }
        }
        ViewActionDelegate delegate = new ViewActionDelegate(measurer);
        value = new ProviderHolder(delegate);
        // The stored holder is the one the next pass returns, unless density changes again.
        impl.updateRememberedValue(value);
        return (ProviderHolder) value;
    }
}
