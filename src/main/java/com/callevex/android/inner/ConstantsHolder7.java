/*
 * Holds a singleton instance and one shared ViewCompositionStrategies built with the value 28.
 */
package com.callevex.android.inner;

public final class ConstantsHolder7 {
    public static final ConstantsHolder7 INSTANCE = new ConstantsHolder7();
    public static final ViewCompositionStrategies DEFAULT_CONFIG = new ViewCompositionStrategies(28);
}
