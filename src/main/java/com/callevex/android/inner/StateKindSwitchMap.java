package com.callevex.android.inner;

// Maps StateKind ordinals to the case labels of a switch over StateKind
public abstract class StateKindSwitchMap {
    public static final int[] $SwitchMap$com$play$android$inner$StateKind;

    static {
        // Sized from StateKind.values(). StateKind needs at least three constants, or static
        // initialisation throws. Unmapped slots stay 0.
        int[] mapping = new int[StateKind.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$play$android$inner$StateKind = mapping;
    }
}
