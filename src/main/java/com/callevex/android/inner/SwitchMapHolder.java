/*
 * Fills the table once when the class loads, sized to the number of RenderMode constants.
 */
package com.callevex.android.inner;

// Ordinal lookup table for switches over RenderMode.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$play$android$inner$RenderMode;

    static {
        int[] switchMap = new int[RenderMode.values().length];
        try {
            // Only NORMAL gets case 1, and other constants stay 0, the default branch; if NORMAL
            // is absent at run time, the NoSuchFieldError is ignored and its entry is left unset.
            switchMap[RenderMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$play$android$inner$RenderMode = switchMap;
    }
}
