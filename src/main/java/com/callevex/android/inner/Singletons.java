/*
 * Holds shared final static instances, among them one of Singletons itself, all created when the
 * class first initializes.
 */
package com.callevex.android.inner;

public final class Singletons {
    public static final Singletons instance = new Singletons();
    public static final ViewCompositionStrategies compositionStrategies = new ViewCompositionStrategies(29);
    public static final EasingCurve easingCurve = new EasingCurve(0);
    public static final IndexedInstance indexedInstance = new IndexedInstance(0);
    public static final FixedScale fixedScale = new FixedScale();

}
