/*
 * Holds four shared OptionSpec constants, one for each pairing of a boolean flag with either no
 * strategy or ViewCompositionStrategies.defaultStrategy.
 */
package com.callevex.android.inner;

public abstract class DefaultOptionHolder {
    public static final OptionSpec defaultTrue = new OptionSpec(null, true);
    public static final OptionSpec defaultFalse = new OptionSpec(null, false);
    public static final OptionSpec secureTrue = new OptionSpec(ViewCompositionStrategies.defaultStrategy, true);
    public static final OptionSpec secureFalse = new OptionSpec(ViewCompositionStrategies.defaultStrategy, false);
}
