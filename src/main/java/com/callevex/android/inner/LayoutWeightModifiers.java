/*
 * Appends a filling Compose layout weight of 1 to a given modifier chain, producing a new modifier
 * through then.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.LayoutWeightElement;

public final class LayoutWeightModifiers {
    public static final LayoutWeightModifiers INSTANCE = new LayoutWeightModifiers();

    // Applies a filling layout weight of 1
    public static Modifier weight(Modifier modifier) {
        float weight = 1.0f;
        boolean fill = true;
        // The positive-weight guard always passes for the fixed 1.0, so this method never throws.
        if (!(weight > 0.0d)) {
            throw new IllegalArgumentException("invalid weight " + weight + "; must be greater than zero".toString());
        }

        return modifier.then(new LayoutWeightElement(1.0f, fill));
    }
}
