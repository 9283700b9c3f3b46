/*
 * Static lookup table, built once at class load and sized to the number of Variance constants,
 * that maps index 1 to 1, index 0 to 2 and index 2 to 3.
 */
package com.callevex.android.inner;

public abstract class DiySwitchMap {
    public static final int[] $SwitchMap$com$play$android$inner$Variance;

    static {
        int[] is = new int[Variance.values().length];
        // Each write has its own try, so a NoSuchFieldError skips just that entry and leaves it 0.
        try {
            Variance variance = Variance.INVARIANT;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$play$android$inner$Variance = is;
    }
}
